package com.altazo.support.common.interfaces;

/**
 * Interface for fragments that can be displayed or hidden based on a user action.
 */
public interface IFragmentVisible {
	
	public boolean isFragmentVisible();

	/**
	 * Receives the new state when a user action shows or hides the fragment.
	 */
	public void onVisibilityChanged(boolean isVisible);
}
