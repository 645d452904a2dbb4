/*
 * Declares what a fragment exposes: color lookup, loading, fragment progress and pause state,
 * back-press and search hooks, a refresh hook and its owning SupportAppActivity.
 */
package com.altazo.support.common.interfaces;

import com.altazo.support.common.app.SupportAppActivity;

public interface IAppFragment {
	
	public int getColor(int id);
	
	
	public boolean isLoading();
	
	public boolean isLoaded();
	
	public int getFragmentProgress();
	
	public boolean isProgressVisible();
	public boolean isIndeterminateProgressVisible();
	public boolean isFragmentProgressVisible();
	
	public boolean onBackPressed();

	public boolean isPaused();
	
	/**
	 * Override the Activity search method with a Fragment specific implementation.
	 */
	public boolean onSearchRequested();

	public SupportAppActivity getAppActivity();
	
	public void onRefresh();
}
