/*
 * Callback that receives the id of the view acted on and that row's item.
 */
package com.altazo.sdk.widget;

public abstract class AltazoViewWrapperListener<T> {
	public abstract void OnAction(int viewIdThatListenedTo, T item);
}
