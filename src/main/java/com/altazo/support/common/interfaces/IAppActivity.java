/*
 * Declares what an activity exposes: color lookup, loading and progress state, a progress value
 * and a refresh hook.
 */
package com.altazo.support.common.interfaces;

public interface IAppActivity {
	
	public int getColor(int id);
	
	public boolean isLoading();
	
	public boolean isLoaded();
	
	public boolean isProgressVisible();
	public boolean isIndeterminateProgressVisible();
	
	public int getActivityProgress();
	
	public void onRefresh();

}
