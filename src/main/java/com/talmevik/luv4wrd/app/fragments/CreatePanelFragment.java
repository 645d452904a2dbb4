/*
 * Hosts a four-page ViewPager of selection panels for location, media, share and anonymous, under
 * a row of image buttons, and keeps buttons, pager and host activity in step. A button tap goes
 * through onPanelItemSelected and a swipe through the page-change listener. Both end in
 * updatePressedState, which marks one button selected and calls onPaneOpen to size the pager, tell
 * the current page it is visible and have the host refresh its menu. SectionsPagerAdapter builds
 * each page from values kept on CreateActivity. Each start begins with the pane collapsed.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.CreateActivity;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.app.SupportFragmentPagerAdapter;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.interfaces.IFragmentVisible;

import java.util.ArrayList;
import java.util.Locale;

public class CreatePanelFragment extends SupportAppFragment {

    /**
     * Page positions in the pager, also used as the switch cases in updatePressedState and in the
     * adapter. PANEL_ITEM_NONE matches no page and deselects every button.
     */
    public static final int PANEL_ITEM_NONE = -1;
    public static final int PANEL_ITEM_LOCATION = 0;
    public static final int PANEL_ITEM_MEDIA = 1;
    public static final int PANEL_ITEM_SHARE = 2;
    public static final int PANEL_ITEM_CHALLENGE = 3;
    /**
     * Number of pages. The collapse loop, the offscreen limit and the adapter rely on it matching
     * the four page constants above.
     */
    public static final int PANEL_COUNT = 4;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String IS_EDITING = "IsEditing";
    private static final String TO_EDIT = "ToEdit";

    /**
     * The host activity, set in onAttach and cleared in onDetach. Every call through it is
     * null-checked, so calls made while detached do nothing.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Created in onCreate, before onCreateView hands it to the pager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Filled from the arguments in onCreate. It stays null when no arguments were given.
     */
    private AlbumFullResponse toEdit = null;
    private boolean isEditing = false;

    /**
     * Assigned by ButterKnife.inject in onCreateView and null until then, so any method touching
     * these views needs the view to exist.
     */
    @InjectView(R.id.button_location)
    ImageButton button_location;
    @InjectView(R.id.button_media)
    ImageButton button_media;
    @InjectView(R.id.button_share)
    ImageButton button_share;
    @InjectView(R.id.button_challenge)
    ImageButton button_challenge;
    @InjectView(R.id.pager)
    ViewPager mViewPager;

    /**
     * TAG and VISIBLE belong to SupportAppFragment. VISIBLE is the simple class name followed by
     * the SS_isVisible string resource.
     */
    public CreatePanelFragment() {
        TAG = CreatePanelFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
    }

    /**
     * Stores both values under IS_EDITING and TO_EDIT so onCreate can restore them. toEdit may be
     * null.
     */
    public static CreatePanelFragment newInstance(boolean isEditing, AlbumFullResponse toEdit) {
        CreatePanelFragment fragment = new CreatePanelFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_EDITING, isEditing);
        args.putParcelable(TO_EDIT, toEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws for any activity that does not implement the listener, and the rethrown
        // exception names that activity.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay in place: not editing, and nothing to edit.
        if (getArguments() != null) {
            isEditing = BundleHelp.getBool(getArguments(), IS_EDITING, false);
            toEdit = BundleHelp.getParcelable(getArguments(), TO_EDIT, (AlbumFullResponse) null);
        }
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_create_panel, container, false);
        // Must run before any view below is used, because it fills the @InjectView fields.
        ButterKnife.inject(this, view);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // listen to page changes so we can toggle the pressed state of the pane buttons
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ignore
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls, so button state and pane opening
                // follow each page change.
                updatePressedState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }
        });

        // keep all panel pages alive while swiping between them
        mViewPager.setOffscreenPageLimit(PANEL_COUNT - 1);

        // set onClick listeners
        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button selects the page whose constant it passes. The other three listeners
                // follow the same pattern.
                onPanelItemSelected(PANEL_ITEM_LOCATION);
            }
        });

        button_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPanelItemSelected(PANEL_ITEM_MEDIA);
            }
        });

        button_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPanelItemSelected(PANEL_ITEM_SHARE);
            }
        });

        button_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPanelItemSelected(PANEL_ITEM_CHALLENGE);
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so this fragment calls nothing on an activity it has left.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start resets to a collapsed pane: buttons are cleared, pages are told they are
        // hidden and the host is asked to collapse.
        collapsePane();
    }

    public void onPaneCollapsed() {
        // PANEL_ITEM_NONE takes the default branch, which clears all buttons without reopening the
        // pane.
        updatePressedState(PANEL_ITEM_NONE);

        // notify fragments
        for (int i = 0; i < PANEL_COUNT; i++) {
            // Every page must implement IFragmentVisible or this cast throws. The null check
            // covers the location page, for which getItem returns null when no CreateActivity is
            // attached.
            IFragmentVisible fragment = (IFragmentVisible) mSectionsPagerAdapter.getItem(i);
            if (fragment != null) {
                fragment.onVisibilityChanged(false);
            }
        }

        if (mListener != null) {
            // Lets the host rebuild its options menu for the collapsed state.
            mListener.invalidateOptions();
        }
    }

    public void onPaneOpen(int height) {
        // The cast requires the pager's parent to be a LinearLayout. From updatePressedState the
        // height is the pager's current measured height, which pins the layout height at its
        // present size.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.height = height;
        mViewPager.setLayoutParams(lp);

        // notify current fragment
        int currentItem = mViewPager.getCurrentItem();
        // Only the page now showing is told that it became visible.
        IFragmentVisible fragment = (IFragmentVisible) mSectionsPagerAdapter.getItem(currentItem);
        if (fragment != null) {
            fragment.onVisibilityChanged(true);
        }

        if (mListener != null) {
            mListener.invalidateOptions();
        }
    }

    /**
     * The page showing before the change is read first so the host learns whether this was a
     * reselect. With media (1) showing, tapping media gives 1 == 1 and isReselect true, while
     * tapping share (2) gives false. Button state is updated directly as well as through the
     * page-change listener.
     */
    public void onPanelItemSelected(int panelItem) {

        // remember current item
        int currentItem = mViewPager.getCurrentItem();

        // set new current item
        mViewPager.setCurrentItem(panelItem);

        // update pressed state of buttons
        updatePressedState(panelItem);

        if (mListener != null) {
            mListener.onPanelItemSelected(panelItem, currentItem == panelItem);
        }
    }

    /* class for adapter used to switch the panel pages */
    public class SectionsPagerAdapter extends SupportFragmentPagerAdapter {

        /**
         * The superclass receives the pager field and PANEL_COUNT. Positions 0 to 3 map to the
         * PANEL_ITEM constants.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm, mViewPager, PANEL_COUNT);
        }

        /**
         * Builds a new page on each call, seeded from the fields the host CreateActivity holds at
         * that moment; the cast means the host must be a CreateActivity. With no activity,
         * location gives null, media gets a null audio path, share gets empty lists and all flags
         * false, and anonymous gets false. Any position outside 0 to 3 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            SupportAppFragment fragment = null;
            CreateActivity activity = (CreateActivity) getAppActivity();

            switch (position) {
                case (PANEL_ITEM_LOCATION):
                    if (activity != null) {
                        // The second argument is true only when the activity already holds a
                        // selected location. That same location is also passed as the last
                        // argument.
                        fragment = LocationSelectFragment.newInstance(true,
                                                                       activity.currentSelectedLocation != null,
                                                                       false,
                                                                       false,
                                                                       false,
                                                                       activity.currentSelectedLocation);
                    }
                    break;
                case (PANEL_ITEM_MEDIA):
                    fragment = MediaSelectFragment.newInstance(activity != null ? activity.currentAudioFilePath : null);
                    break;
                case (PANEL_ITEM_SHARE):
                    if (activity != null) {
                        fragment = ShareSelectFragment.newInstance(activity.currentConnections,
                                                                    activity.currentGroups,
                                                                    activity.currentShareFacebook,
                                                                    activity.currentShareTwitter,
                                                                    activity.currentShareInstagram,
                                                                    activity.currentShareEmail,
                                                                    activity.currentShareSMS);
                    }
                    else {
                        fragment = ShareSelectFragment.newInstance(new ArrayList<>(),
                                                                    new ArrayList<>(),
                                                                    false,
                                                                    false,
                                                                    false,
                                                                    false,
                                                                    false);
                    }
                    break;
                case (PANEL_ITEM_CHALLENGE):
                    if (activity != null) {
                        fragment = AnonymousSelectFragment.newInstance(activity.currentIsAnonymous);
                    }
                    else {
                        fragment = AnonymousSelectFragment.newInstance(false);
                    }
                    break;
            }
            return fragment;
        }

        /**
         * Titles are upper-cased in the default locale. Positions outside 0 to 3 get null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case (PANEL_ITEM_LOCATION):
                    return AppHelp.string(R.string.create_sectionLocation).toUpperCase(l);
                case (PANEL_ITEM_MEDIA):
                    return AppHelp.string(R.string.create_sectionMedia).toUpperCase(l);
                case (PANEL_ITEM_SHARE):
                    return AppHelp.string(R.string.create_sectionShare).toUpperCase(l);
                case (PANEL_ITEM_CHALLENGE):
                    return AppHelp.string(R.string.create_sectionAnonymous).toUpperCase(l);
            }
            return null;
        }
    }

    /* helper method to collapse the pane */
    private void collapsePane() {
        // This fragment's own buttons and pages are reset before the host is asked to collapse the
        // pane.
        onPaneCollapsed();
        if (mListener != null) {
            mListener.collapsePane();
        }
    }

    /* helper method to update the states of the pane buttons */
    private void updatePressedState(int position) {

        // For 0 to 3, exactly one button ends up selected and the pane is opened at the pager's
        // current height; for example, 2 selects share and deselects the other three. Any other
        // value, including PANEL_ITEM_NONE, deselects all four and leaves the pane as it is.
        switch (position) {
            case PANEL_ITEM_LOCATION:
                button_location.setSelected(true);
                button_media.setSelected(false);
                button_share.setSelected(false);
                button_challenge.setSelected(false);
                onPaneOpen(mViewPager.getHeight());
                break;
            case PANEL_ITEM_MEDIA:
                button_location.setSelected(false);
                button_media.setSelected(true);
                button_share.setSelected(false);
                button_challenge.setSelected(false);
                onPaneOpen(mViewPager.getHeight());
                break;
            case PANEL_ITEM_SHARE:
                button_location.setSelected(false);
                button_media.setSelected(false);
                button_share.setSelected(true);
                button_challenge.setSelected(false);
                onPaneOpen(mViewPager.getHeight());
                break;
            case PANEL_ITEM_CHALLENGE:
                button_location.setSelected(false);
                button_media.setSelected(false);
                button_share.setSelected(false);
                button_challenge.setSelected(true);
                onPaneOpen(mViewPager.getHeight());
                break;
            default:
                button_location.setSelected(false);
                button_media.setSelected(false);
                button_share.setSelected(false);
                button_challenge.setSelected(false);
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by collapsePane after this fragment has reset its buttons and pages.
         */
        public void collapsePane();
        /**
         * isReselect is true when the chosen page was already current.
         */
        public void onPanelItemSelected(int position, boolean isReselect);
        /**
         * Called after each pane open or collapse so the host can rebuild its options menu.
         */
        public void invalidateOptions();
    }
}
