/*
 * Adds flags that ViewPager touch handling and page selection read: the paging flag gates
 * intercepting and consuming touches, the child id names a nested pager to shield, and the
 * animation flag chooses an instant or animated page change.
 */
package com.altazo.support.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging and page change animation can be turned off, and which
 * can keep a nested ViewPager (given by its id) from having its touches intercepted.
 */
public class SupportViewPager extends ViewPager {

	/**
	 * Zero means no nested pager, and only a positive id is looked up.
	 */
	private int childId = 0;
	private boolean isPagingEnabled = true;
	private boolean disableAnimation;
	/**
	 * Only stored and returned, and no touch handling here reads it.
	 */
	private boolean isScrollable;

	public SupportViewPager(Context context) {
		super(context);
		disableAnimation = false;
		isScrollable = true;
	}

	/**
	 * Leaves disableAnimation at Java's default false, matching the other constructor.
	 */
	public SupportViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
		isScrollable = true;
	}

	public int getChildId() {
		return childId;
	}
	public boolean isDisableAnimation() {
		return disableAnimation;
	}
	
	public boolean isPagingEnabled() {
		return isPagingEnabled;
	}
	public boolean isScrollable() {
		return isScrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		if (isPagingEnabled) {
			if (childId > 0) {
				// Assumes the view with this id is a ViewPager, and any other type throws
				// ClassCastException.
				ViewPager child = (ViewPager) this.findViewById(childId);
				if (child != null){
					// Repeated on each intercept check, so this pager and its ancestors leave the
					// nested pager's touches to it.
					child.requestDisallowInterceptTouchEvent(true);
				}
			}
			return super.onInterceptTouchEvent(event);

		}

		// With paging off, nothing is intercepted, so touches reach the children.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isPagingEnabled) {
			return super.onTouchEvent(event);

		}

		return false;
	}

	public void setChildId(int id) {
		this.childId = id;
	}

	public void setDisableAnimation(boolean disableAnimation) {
		this.disableAnimation = disableAnimation;
	}

	public void setCurrentItem(int item) {
		if (disableAnimation){
			// For example, with disableAnimation true, setCurrentItem(2) jumps straight to page 2
			// without smooth scrolling.
			super.setCurrentItem(item, false);
		}else{
			super.setCurrentItem(item);
		}
	}

	public void setPagingEnabled(boolean enabled) {
		isPagingEnabled = enabled;
	}
	
	public void setScrollable(boolean isScrollable){
		this.isScrollable = isScrollable;
	}


}
