/*
 * Creates one view wrapper per newly inflated row by calling the stored class's accessible
 * no-argument constructor through reflection.
 */
package com.altazo.sdk.widget;

public class AltazoViewWrapperFactory<T, U extends AltazoViewWrapper<T>> {
	
	Class<U> viewWrapperClass;

	public AltazoViewWrapperFactory(Class<U> classToUse) {
		viewWrapperClass = classToUse;
	}
	
	public U createWrapper()
			throws InstantiationException, IllegalAccessException {
		return viewWrapperClass.newInstance();
	}
}
