/*
 * Extends FragmentPagerAdapter with a fixed page count and a lookup, by position, of pages already
 * added under the container view's id.
 */
package com.altazo.support.common.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

public class SupportFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final int mViewId;
    private final int mCount;

    /**
     * A null container gives NO_ID, which makes every lookup return null.
     */
    public SupportFragmentPagerAdapter(FragmentManager fm, View container, int count) {
        super(fm);
        mFragmentManager = fm;
        if(container != null)
            mViewId = container.getId();
        else
            mViewId = View.NO_ID;
        mCount = count;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    public Fragment findFragmentByPosition(int position) {
        // Rebuilds the tag FragmentPagerAdapter gives its pages. For container id 7 and position 2
        // that is android:switcher:7:2. Returns null if that page hasn't been added.
        return mViewId == View.NO_ID
                ? null
                : mFragmentManager.findFragmentByTag("android:switcher:" + mViewId + ":" + position);
    }
}
