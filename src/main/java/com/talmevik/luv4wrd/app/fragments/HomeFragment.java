/*
 * Runs a home screen with a header holding a filter spinner and a search field, and swaps a child
 * list fragment inside layout_fragment. Choosing a spinner item calls setFilter. setFilter builds
 * the child through HomeFilterPagerAdapter.getItem, stores the position in currentFilter and in
 * shared preferences, and marks the fragment loaded. onRefresh re-applies currentFilter.
 * searchToggled flips isSearching between spinner mode and a full-width search field; closing it
 * with cancelled false hands the typed text to the child HomeListFragment. The back key closes an
 * open search as cancelled, and the host activity must implement OnFragmentInteractionListener.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.WidgetHelp;

import java.util.Locale;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends SupportAppFragment
                        implements AdapterView.OnItemSelectedListener {

    // Declaration
    @InjectView(R.id.editText_search)
    EditText editText_search;

    @InjectView(R.id.layout_fragment)
    FrameLayout layout_fragment;

    @InjectView(R.id.imageButton_search)
    ImageButton imageButton_search;

    @InjectView(R.id.layout_homeFilters)
    LinearLayout layout_homeFilters;

    @InjectView(R.id.layout_search)
    LinearLayout layout_search;

    @InjectView(R.id.spinner_filters)
    Spinner spinner_filters;

    private OnFragmentInteractionListener mListener;
    /**
     * Position last passed to setFilter; onRefresh rebuilds the child fragment from it.
     */
    private int currentFilter = 0;
    /**
     * True while the search field is shown. It picks the branch searchToggled takes and decides
     * whether onBackPressed consumes the key.
     */
    private boolean isSearching = false;
    /**
     * Created in onCreateView and used only as a factory of child fragments through getItem in
     * setFilter.
     */
    private HomeFilterPagerAdapter adapter;



    /**
     * Fills the TAG and VISIBLE fields inherited from SupportAppFragment; VISIBLE is TAG with a
     * resource string appended.
     */
    public HomeFragment() {
        TAG = HomeFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
    }

    /**
     * Attaches an empty arguments bundle, so getArguments in onCreate is non-null for instances
     * made here.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails the cast, which is rethrown with
            // a message naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = true;
        if (isSearching) {
            searchToggled(true);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both inherited flags are assigned before super.onCreate runs.
        setHasOptionsMenu = true;
        menuRefresh = true;
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homefragment, container, false);
        // Must run before any injected field is touched below, or those fields are still null.
        ButterKnife.inject(this, view);

        // Created before the spinner listener and selection are set, so setFilter has an adapter
        // whenever onItemSelected reaches it.
        adapter = new HomeFilterPagerAdapter(getChildFragmentManager());

        imageButton_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search, or if it is already open, closes it and runs the query, since
                // cancelled is false.
                searchToggled(false);
            }
        });

        int homeFilterResource = R.array.home_filters;
        // Executive users get a different filter list. The adapter's getCount switches to the
        // matching count resource on the same check.
        if (AppHelp.isExecutive()) {
            homeFilterResource = R.array.home_filters_exec;
        }

        // Prepare list of filter options
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
                homeFilterResource, android.R.layout.simple_spinner_item);

        // Set dropdown layout style
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Add it to the drop down list
        spinner_filters.setAdapter(spinnerAdapter);

        // Registered before the restored selection is applied below.
        spinner_filters.setOnItemSelectedListener(this);

        // Preset the inital value to what was saved, or newest on first load
        spinner_filters.setSelection(AppHelp.preferences().getInt(
                AppHelp.string(R.string.key_current_filter),
                getInteger(R.integer.filter_newest)), true);

        // Set the search hint text
        editText_search.setHint(R.string.hint_search_home_fragment);
        editText_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Shows the search label on the keyboard action key for IME_ACTION_SEARCH.
        editText_search.setImeActionLabel(AppHelp.string(R.string.ime_action_label_search),
                EditorInfo.IME_ACTION_SEARCH);
        // Every editor action, including Enter on key down, goes through searchToggled(false). With
        // search open, that closes it and runs the query. Returning true consumes the event.
        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trace for a hardware Enter with search open: key down reaches searchToggled and
                // closes search with the query. Key up is consumed here, so search is not reopened
                // by the second event.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                searchToggled(false);
                return true;
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference taken in onAttach.
        mListener = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is used directly as the filter index that the adapter maps to a
        // child fragment.
        setFilter(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection, the fragment falls back to the filter_following position, not the
        // filter_newest default used on first load.
        setFilter(getInteger(R.integer.filter_following));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Replaces the child with a new instance for the same filter and writes the preference
        // again.
        setFilter(currentFilter);
    }

    @Override
    public boolean onSearchRequested() {
        // A system search request toggles search just like the search button and is reported as
        // handled.
        searchToggled(false);

        return true;
    }

    /**
     * cancelled only matters when closing. Opening ignores it, and a non-cancelled close runs the
     * search on the current text.
     */
    private void searchToggled(boolean cancelled) {
        if (isSearching) {
            // Turn search off
            WidgetHelp.closeKeyboard(getActivity(), true, true, true);

            // Show the spinner, hide the edit text
            layout_homeFilters.setVisibility(View.VISIBLE);
            editText_search.setVisibility(View.GONE);

            // The linear layout that contains the search nested in the header layout
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_search.getLayoutParams();

            // Shrink the search layout back to its content
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

            // Set the layout to its new setting
            layout_search.setLayoutParams(lp);

            // Cleared before the search call, so the fragment is already back in spinner mode when
            // the child receives the query.
            isSearching = false;

            if (!cancelled) {
                // This view shouldn't be null, but in case it is
                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.layout_fragment);
                // The child is cast to HomeListFragment, which holds for children placed by
                // setFilter, since getItem builds only HomeListFragment instances.
                if (fragment != null) {
                    ((HomeListFragment) fragment).onSearchPerform(WidgetHelp.getString(editText_search));
                }
            }
        } else {
            // Turn search on
            layout_homeFilters.setVisibility(View.GONE);
            editText_search.setVisibility(View.VISIBLE);
            // Focus is taken before the keyboard is opened at the end of this branch, so typing
            // goes into the search field.
            editText_search.requestFocus();

            // Get the parent linear layout
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_search.getLayoutParams();

            // Stretch the search layout to the full width
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;

            // Apply the updated layout
            layout_search.setLayoutParams(lp);

            isSearching = true;

            // Opened after the layout switch, with the search field passed as the keyboard target.
            WidgetHelp.openKeyboard(getActivity(), editText_search, true);
        }
    }

    /**
     * Replaces the child in layout_fragment with a new fragment for position and commits the
     * transaction. The position is then remembered and marked loaded.
     */
    private void setFilter(int position) {
        // Replace the current Home List with the one selected.
        getChildFragmentManager().beginTransaction().replace(
                R.id.layout_fragment, adapter.getItem(position)).commit();
        currentFilter = position;
        // Stored under key_current_filter, the key onCreateView reads to restore the spinner
        // selection.
        AppHelp.preferences().edit().putInt(
                AppHelp.string(R.string.key_current_filter),
                currentFilter).commit();
        setLoaded(true);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * An inner class, so getInteger and the executive check resolve through the enclosing
     * fragment.
     */
    public class HomeFilterPagerAdapter extends FragmentPagerAdapter {
        public HomeFilterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            final int count;
            // The count tracks the same executive check as the spinner's filter list, so both
            // sides use one variant.
            if (AppHelp.isExecutive()) {
                count = getInteger(R.integer.filter_count_exec);
            } else {
                count = getInteger(R.integer.filter_count);
            }

            return count;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment homeListFragment = null;
            // 0 marks an unknown position (resource ids are never 0)
            final int RES_TITLE;
            // position is compared against the filter integer resources in order, and the first
            // match picks the title. Example: a position equal to filter_trending yields
            // HomeListFragment.newInstance(R.string.title_trending, position).
            if (position == getInteger(R.integer.filter_newest)) {
                RES_TITLE = R.string.title_newest;
            } else if (position == getInteger(R.integer.filter_nearby)) {
                RES_TITLE = R.string.title_nearby;
            } else if (position == getInteger(R.integer.filter_trending)) {
                RES_TITLE = R.string.title_trending;
            } else if (position == getInteger(R.integer.filter_featured)) {
                RES_TITLE = R.string.title_featured;
            } else if (position == getInteger(R.integer.filter_followers)) {
                RES_TITLE = R.string.title_followers;
            } else if (position == getInteger(R.integer.filter_following)) {
                RES_TITLE = R.string.title_following;
            } else if (position == getInteger(R.integer.filter_luvs)) {
                RES_TITLE = R.string.text_like_name_plural;
            } else if (position == getInteger(R.integer.filter_pending)) {
                RES_TITLE = R.string.title_pending;
            } else {
                RES_TITLE = 0;
            }

            // A position matching no filter resource returns null instead of a fragment.
            if (RES_TITLE != 0) {
                homeListFragment = HomeListFragment.newInstance(RES_TITLE, position);
            }

            return homeListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = null;
            // Uses the same position-to-title mapping as getItem, upper-cased in the default
            // locale. A position with no match returns null.
            Locale l = Locale.getDefault();
            if (position == getInteger(R.integer.filter_newest)) {
                pageTitle = AppHelp.string(R.string.title_newest).toUpperCase(l);
            } else if (position == getInteger(R.integer.filter_nearby)) {
                pageTitle = AppHelp.string(R.string.title_nearby).toUpperCase(l);
            } else if (position == getInteger(R.integer.filter_trending)) {
                pageTitle = AppHelp.string(R.string.title_trending).toUpperCase(l);
            } else if (position == getInteger(R.integer.filter_featured)) {
                pageTitle = AppHelp.string(R.string.title_featured).toUpperCase(l);
            } else if (position == getInteger(R.integer.filter_followers)) {
                pageTitle = AppHelp.string(R.string.title_followers).toUpperCase(l);
            } else if (position == getInteger(R.integer.filter_following)) {
                pageTitle = AppHelp.string(R.string.title_following).toUpperCase(l);
            } else if (position == getInteger(R.integer.filter_luvs)) {
                pageTitle = AppHelp.string(R.string.text_like_name_plural).toUpperCase(l);
            } else if (position == getInteger(R.integer.filter_pending)) {
                pageTitle = AppHelp.string(R.string.title_pending).toUpperCase(l);
            }

            return pageTitle;
        }
    }
}
