package com.altazo.sdk.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

/**
 * Per-row holder created by reflection, so subclasses need an accessible no-argument constructor.
 * The adapters call injectView once per inflated view, then populateItem on every getView.
 */
public abstract class AltazoViewWrapper<T> {
	
	/**
	 * Call to inject the view - recommend forcing the user to call a constructor that takes a view parameter
	 * @param view the view to use for this item view
	 */
	public abstract void injectView(View view);

	/**
	 * The method to call to call to populate the item view
	 * @param context the context of the program
	 * @param position the index where this item is held in the adapter
	 * @param viewIdListeners the view listeners to add to specific view ids
	 * @param itemBundle the bundle associated with this item, if there is one
	 * @param item the item to populate with
	 */
	public abstract void populateItem(Context context, int position, T item, Map<Integer, AltazoViewWrapperListener<T>> viewIdListeners, Bundle itemBundle);

	/**
	 * The method to pre-populate the item view
	 * @param context the context of the program
	 * @param position the index where this item is held in the adapter
	 * @param item the item to populate with
	 */
	public abstract void prePopulateItem(Context context, int position, T item, Bundle itemBundle);
	
}
