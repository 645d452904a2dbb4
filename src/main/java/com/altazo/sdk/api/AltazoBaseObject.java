package com.altazo.sdk.api;

/**
 * @hide
 */
public class AltazoBaseObject {

	/** 
	 * Contains a string that can be printed to LogCat.
	 */
	protected String TAG = AltazoBaseObject.class.getSimpleName();
}
