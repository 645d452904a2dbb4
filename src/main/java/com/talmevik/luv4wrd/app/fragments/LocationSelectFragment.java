/*
 * Shows a paged list of locations from the Altazo location API, lets the user pick one, and
 * reports the pick to the hosting activity. newInstance stores the arguments, onCreate reads them,
 * onCreateView wires the views and listeners, and onStart calls enableUIElements, which may start
 * the first fetch. The search button, the keyboard action, refresh and load-more all lead into
 * performGetLocations. A fetch at offset 0 clears the list and bumps requestGeneration, so replies
 * to older searches are dropped. Each reply it accepts appends rows, restores or auto-picks the
 * checked row, and advances pagingStart by the returned count.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.CreateActivity;
import com.talmevik.luv4wrd.app.wrappers.LocationSelectWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.LocationSearchResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.WidgetHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocationSelectFragment extends SupportAppFragment implements AdapterView.OnItemClickListener {
    @InjectView(R.id.editText_search)           EditText                                      editText_search;
    @InjectView(R.id.frameLayout_map)           FrameLayout                                   layout_map;
    @InjectView(R.id.imageButton_search)        ImageButton                                   imageButton_search;
    @InjectView(R.id.layout_toggleLocation)     LinearLayout                                  layout_toggle;
    @InjectView(android.R.id.list)              LoadMoreListView                              mListView;
    @InjectView(android.R.id.empty)             TextView                                      textView_empty;
    @InjectView(R.id.textView_toggleTitle)      TextView                                      textView_toggleTitle;
    @InjectView(R.id.toggleButton_toggle)       ToggleButton                                  toggleButton_toggle;
    @InjectView(R.id.view_horizontalDivider)    View                                          view_horizontalDivider;
    /**
     * Bundle keys written by newInstance. Most are read in onCreate, but ARG_IS_CHECKED is read
     * only in onCreateView.
     */
    private static final String                   ARG_AUTO_SELECT_FIRST_IF_NONE_SELECTED = "Arg_Auto_Select_First_If_None_Selected";
    private static final String                   ARG_AUTO_START                         = "Arg_Auto_Start";
    private static final String                   ARG_CURRENT_LOCATION                   = "Arg_Current_Location";
    private static final String                   ARG_ENABLE_TOGGLE                      = "Arg_Enable_Toggle";
    private static final String                   ARG_IS_CHECKED                         = "Arg_Is_Checked";
    private static final String                   ARG_REQUEST_SEARCH_FOCUS               = "Arg_Request_Search_Focus";
    private boolean                               autoSelectFirstIfNoneSelected;
    private boolean                               autoStart;
    /**
     * Created in onCreate with an empty list, so it already exists when onCreateView wraps it for
     * the list view.
     */
    private AnimatedAltazoArrayAdapter<LocationResponse, LocationSelectWrapper> mAdapter;
    private LocationResponse                      selectedLocation                       = null;
    private boolean                               enableToggle;
    private OnFragmentInteractionListener         mListener;
    /**
     * 0x14 is 20 rows per request. pagingStart is the offset of the next page: after two full
     * pages it is 40.
     */
    private int                                   pagingLimit                            = 0x14;
    private int                                   pagingStart                            = 0x0;
    /**
     * Bumped by every fresh fetch at offset 0. Each callback captures the value current at its
     * start and ignores its reply if the counter has moved on since.
     */
    private int                                   requestGeneration                      = 0;
    private boolean                               requestSearchFocus;
    private int                                   selectionLocationPosition              = 0;

    public LocationSelectFragment() {
        // VISIBLE is built from TAG plus a string resource, so TAG must be set first.
        TAG = LocationSelectFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
    }

    /**
     * Fragment initialization
     *  showToggle determines if the toggle enabling the search is shown,
     *  toggleChecked is the initial state of that toggle,
     *  autoStart determines if searchLocations should be initiated,
     *  autoSelectFirstIfNoneSelected will select(check) the first item if none are selected,
     *  requestSearchFocus determines if the search field should request focus,
     *  currentLocation is the initially selected location.
     */
    public static LocationSelectFragment newInstance(boolean showToggle, boolean toggleChecked, boolean autoStart, boolean autoSelectFirstIfNoneSelected, boolean requestSearchFocus, LocationResponse currentLocation) {
        // currentLocation may be null; onCreate then reads back null, so nothing is preselected.
        LocationSelectFragment fragment = new LocationSelectFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ENABLE_TOGGLE, showToggle);
        args.putBoolean(ARG_IS_CHECKED, toggleChecked);
        args.putBoolean(ARG_AUTO_START, autoStart);
        args.putBoolean(ARG_AUTO_SELECT_FIRST_IF_NONE_SELECTED, autoSelectFirstIfNoneSelected);
        args.putBoolean(ARG_REQUEST_SEARCH_FOCUS, requestSearchFocus);
        args.putParcelable(ARG_CURRENT_LOCATION, currentLocation);
        fragment.setArguments(args);
        return fragment;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, with a message naming the
            // activity, instead of failing later on a selection.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before calling super.onCreate, so their values are already in
        // place during that call.
        setHasOptionsMenu = true;
        menuRefresh = true;
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // If an argument is missing, the toggle, auto-start and auto-select default to true, and
        // the search focus defaults to false.
        enableToggle = BundleHelp.getBool(args, ARG_ENABLE_TOGGLE, true);
        autoStart = BundleHelp.getBool(args, ARG_AUTO_START, true);
        autoSelectFirstIfNoneSelected = BundleHelp.getBool(args, ARG_AUTO_SELECT_FIRST_IF_NONE_SELECTED, true);
        requestSearchFocus = BundleHelp.getBool(args, ARG_REQUEST_SEARCH_FOCUS, false);
        selectedLocation = (LocationResponse) BundleHelp.getParcelable(args, ARG_CURRENT_LOCATION, null);
        mAdapter = new AnimatedAltazoArrayAdapter(getActivity(), new ArrayList<LocationResponse>(), R.layout.wrapper_singlechoice_subtitlesupport, LocationSelectWrapper.class);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The superclass adds its menu items only while this fragment is visible.
        if (isFragmentVisible()) {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locationselectfragment_list, container, false);
        ButterKnife.inject(this, view);
        // With the toggle hidden, enableUIElements forces every control on, so the list behaves as
        // if the toggle were checked.
        if (!enableToggle) {
            layout_toggle.setVisibility(View.GONE);
            view_horizontalDivider.setVisibility(View.GONE);
        } else {
            // setChecked runs before the listener is attached, so the initial state does not call
            // enableUIElements here; onStart applies it instead.
            toggleButton_toggle.setChecked(BundleHelp.getBool(getArguments(), ARG_IS_CHECKED, false));
            textView_toggleTitle.setText(R.string.text_set_location);
            toggleButton_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    enableUIElements(isChecked);
                }
            });
        }
        imageButton_search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                performSearch();
            }
        });
        // The animation adapter wraps mAdapter, so rows added to mAdapter show up in the list with
        // the swing-in effect.
        SwingLeftInAnimationAdapter swingLeftInAnimationAdapter = new SwingLeftInAnimationAdapter(mAdapter);
        swingLeftInAnimationAdapter.setAbsListView(mListView);
        mListView.setAdapter(swingLeftInAnimationAdapter);
        mListView.setOnItemClickListener(this);
        // Each load-more fetches the next page from the current pagingStart without clearing the
        // list.
        mListView.setOnLoadMoreListener(new MyListViewOnLoadMoreListener());
        textView_empty.setText(R.string.empty_location_select);
        mListView.setEmptyView(textView_empty);
        // The name of the preselected location is written into the field only when the field is
        // empty, so text already there is kept.
        if ((selectedLocation != null) && (TextUtils.isEmpty(WidgetHelp.getString(editText_search)))) {
            editText_search.setText(selectedLocation.getName());
        }
        editText_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText_search.setImeActionLabel(AppHelp.string(R.string.ime_action_label_search), EditorInfo.IME_ACTION_SEARCH);
        // Any editor action, including Enter (on key down), runs the search; returning true
        // consumes the event.
        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means an IME action such as the keyboard's search key. Hardware
                // Enter sends both a down and an up event, and only the down one searches, so a
                // single press searches once.
                if ((event == null) || (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    performSearch();
                }
                return true;
            }
        });
        return view;
    }

    public void onDetach() {
        super.onDetach();
        // With the listener cleared, row taps after detach update the state but notify no one.
        mListener = null;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because selectedLocation is now non-null, the following enableUIElements call only
        // enables the controls and starts no new fetch.
        selectedLocation = this.mAdapter.getItem(position);
        selectionLocationPosition = position;
        enableUIElements(true);
        if (mListener != null) {
            mListener.onLocationSelected(this.mAdapter.getItem(position));
        }
    }

    public void onRefresh() {
        super.onRefresh();
        // A refresh restarts at offset 0, which clears the list and invalidates replies still in
        // flight.
        pagingStart = 0x0;
        performGetLocations();
    }

    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    public void onStart() {
        super.onStart();
        // This syncs the controls with the toggle and may start the first fetch. The keyboard
        // opens only when focus is wanted, the field is enabled and the list is still empty.
        enableUIElements(toggleButton_toggle.isChecked());
        if ((editText_search.isEnabled()) && (requestSearchFocus)) {
            editText_search.requestFocus();
            if (mAdapter.getCount() == 0) {
                WidgetHelp.openKeyboard(getActivity(), editText_search, true);
            }
        }
    }

    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    public void setEmptyText(CharSequence emptyText) {
        // The text is set only if the empty view is a TextView; otherwise the call does nothing.
        View emptyView = mListView.getEmptyView();
        if ((emptyView instanceof TextView)) {
            ((TextView) emptyView).setText(emptyText);
        }
    }

    private void enableUIElements(boolean enable) {
        // With no toggle shown there is nothing to turn the controls off, so they are always
        // enabled.
        if (!enableToggle) {
            enable = true;
        }
        // The automatic load runs only when nothing is selected. With a preselected location, the
        // list stays empty until the user searches or refreshes.
        if ((enable) && (selectedLocation == null) && (autoStart)) {
            pagingStart = 0x0;
            performGetLocations();
        }
        textView_toggleTitle.setEnabled(enable);
        editText_search.setEnabled(enable);
        imageButton_search.setEnabled(enable);
        mListView.setEnabled(enable);
    }

    /**
     * The cast throws ClassCastException if the host is not a CreateActivity.
     */
    private CreateActivity getCreateActivity() {
        return (CreateActivity) getActivity();
    }

    private void performGetLocations() {
        // No request is sent while the toggle is shown but unchecked, and the list keeps its
        // current rows.
        if ((enableToggle) && (!toggleButton_toggle.isChecked())) {
            return;
        }
        // Offset 0 marks a new search, not a further page. For example, searching "a" and then "b"
        // before "a" replies moves the generation from 1 to 2, so the rows for "a" are discarded
        // when they arrive.
        if (pagingStart == 0x0) {
            mAdapter.clear();
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, Object> params = new HashMap();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("currentLocation", LocationService.getLastLocation());
        params.put("start", pagingStart);
        params.put("limit", pagingLimit);
        // An empty field sends no query key, so the search runs without text.
        if ((editText_search.getText() != null) && (!TextUtils.isEmpty(editText_search.getText().toString()))) {
            params.put("query", editText_search.getText().toString());
        }
        params.put("searchRange", 50.0D);

        Altazo.getInstance().api().locationApi().searchLocations(params).ifValid(new IAltazoCBIsValid<LocationSearchResponse>() {
            public void isValid(LocationSearchResponse locationSearchResponse) {
                // A reply whose captured generation no longer matches belongs to a superseded
                // search. It returns before adding rows or advancing pagingStart.
                if (generation != requestGeneration) {
                    return;
                }
                mAdapter.addAll(locationSearchResponse.getLocations());
                // The rows are matched by id, not by object identity. The whole adapter is scanned
                // after each page, and the first match gets checked.
                if (selectedLocation != null) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        if (mAdapter.getItem(i).getId().equals(selectedLocation.getId())) {
                            mListView.setItemChecked(i, true);
                            selectionLocationPosition = i;
                            break;
                        }
                    }
                } else if (autoSelectFirstIfNoneSelected && mAdapter.getCount() > 0) {
                    selectedLocation = mAdapter.getItem(0);
                    selectionLocationPosition = 0;
                    mListView.setItemChecked(selectionLocationPosition, true);
                }
                mListView.onLoadMoreComplete();
                // If a page returns a count of 0, pagingStart stays put and the next load-more
                // asks for the same offset again.
                pagingStart += locationSearchResponse.getCount();
            }
        }).execute();
    }

    private void performSearch() {
        // A search always starts from the first page, so performGetLocations clears the old rows.
        pagingStart = 0;
        WidgetHelp.closeKeyboard(getActivity(), true, false, false);
        performGetLocations();
    }

    /**
     * The host activity must implement this interface; onAttach checks it. It receives the
     * location of each tapped row.
     */
    public static abstract interface OnFragmentInteractionListener {
        public abstract void onLocationSelected(LocationResponse paramLocationResponse);
    }

    /**
     * Forwards the list's load-more request to performGetLocations, which fetches from the current
     * offset.
     */
    private class MyListViewOnLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
        private MyListViewOnLoadMoreListener() {
        }

        public void onLoadMore() {
            LocationSelectFragment.this.performGetLocations();
        }
    }
}
