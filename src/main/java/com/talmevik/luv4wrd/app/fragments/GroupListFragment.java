/*
 * Shows one account's connection groups in a list loaded from the Altazo connection API. From the
 * list the user can open a group, create one, pick groups to return to the caller, or long-press
 * into a contextual mode that deletes the checked groups one request at a time. `onCreate` reads
 * the arguments set by `newInstance` and builds the adapter, `onCreateView` wraps that adapter and
 * binds the views, and `onRefresh` resets paging and reloads. Two selection lists are kept apart:
 * `selectedGroups` for picking and `actionModeSelected` for deletion. The checkbox listener on the
 * adapter is swapped between them as the contextual mode starts and ends.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.wrappers.ConnectionGroupViewWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.interfaces.IAltazoCBOnPreExecute;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionInfoResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.comparators.ConnectionResponse_Display_IgnoreCase;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListFragment extends SupportAppFragment implements AdapterView.OnItemClickListener {
	
	/**
	 * Bundle keys. The first three are read from the fragment arguments, and `GROUPS_SELECTED`
	 * names the result extra that carries the picked groups.
	 */
	public static final String
			OWNER_ID         = "OwnerId",
			OWNER_DISPLAY    = "OwnerDisplay",
			SELECT_GROUPS    = "SelectGroups",
			GROUPS_SELECTED = "GroupsSelected";
	
	/**
	 * Assigned by the generated injector during `onCreateView`, so these are null before the view
	 * exists.
	 */
	@InjectView (android.R.id.list)
	LoadMoreListView mListView;
	@InjectView (android.R.id.empty)
	TextView textView_empty;
	
	/**
	 * Built in `onCreate` and wrapped in `onCreateView`, so it must exist before the view is
	 * created. Each item wraps one group together with its `isChecked` flag.
	 */
	private AnimatedAltazoArrayAdapter<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper, ConnectionGroupViewWrapper> mAdapter;
	
	private long mOwnerId;
	private String mOwnerDisplay;
	
	private int pagingLimit = 20;
	/**
	 * Number of groups already loaded. At 0, the next `performGetGroups` call clears the adapter
	 * first.
	 */
	private int pagingStart = 0;
	private boolean selectGroups = false;
	/**
	 * True when the listed owner is the logged-in account. It decides the create menu, the API
	 * filter and the empty-list wording.
	 */
	private boolean isLoggedInUser = false;

	private ActionMode mActionMode;
	/**
	 * Groups checked in the deletion mode. `performRemoveSelectedGroups` takes them from the front
	 * one at a time.
	 */
	private ArrayList<ConnectionGroupResponse> actionModeSelected = new ArrayList<ConnectionGroupResponse>();
	
	/**
	 * Sets fields read by `SupportAppFragment`: tag, visibility key, options-menu flag, content
	 * invalidation time and refresh menu.
	 */
	public GroupListFragment() {
		TAG = GroupListFragment.class.getSimpleName();
		VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
		setHasOptionsMenu = true;
		contentInvalidationTime = 300000L;
		menuRefresh = true;
	}
	
	/**
	 * Stores the owner and the picking flag as arguments, so they are read back in `onCreate`.
	 */
	public static GroupListFragment newInstance(
			long   OwnerId,
			String OwnerDisplay,
			boolean SelectGroups
	) {
		GroupListFragment fragment = new GroupListFragment();
		Bundle args = new Bundle();
		args.putLong   (OWNER_ID     , OwnerId);
		args.putString (OWNER_DISPLAY, OwnerDisplay);
		args.putBoolean(SELECT_GROUPS, SelectGroups);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Fills the extras for starting a host activity that shows this fragment. `onItemClick` and
	 * the create action use the same pattern with other fragments.
	 */
	public static void setActivityExtras(Bundle extras) {
		extras.putBoolean("FeatureProgress", true);
		extras.putBoolean("FeatureIndeterminateProgress", true);
		extras.putBoolean("HomeUpVisible", true);
		extras.putBoolean("HomeUpEnabled", true);
		extras.putString ("FragmentClassName", GroupListFragment.class.getSimpleName());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		// The current field value is passed as the fallback value for a missing key.
		mOwnerId   	  = BundleHelp.getLong  (args, OWNER_ID     , mOwnerId);
		mOwnerDisplay = BundleHelp.getString(args, OWNER_DISPLAY, mOwnerDisplay);
		isLoggedInUser = AppHelp.loggedInUserAccountId().equals(mOwnerId);
		
		mAdapter = new AnimatedAltazoArrayAdapter<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper, ConnectionGroupViewWrapper>(getActivity(),
				R.layout.wrapper_group, ConnectionGroupViewWrapper.class);
		
		selectGroups = BundleHelp.getBool(args, SELECT_GROUPS, false);
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Only the owner gets the create action. The confirm-selection action is added only in
		// picking mode.
		if (isFragmentVisible()) {
			if (isLoggedInUser) {
				inflater.inflate(R.menu.create, menu);
				menu.findItem(R.id.action_create).setIcon(R.drawable.selector_add_group_icon);
				
				if (selectGroups) {
					inflater.inflate(R.menu.select_groups, menu);
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_group_list, container, false);
		ButterKnife.inject(this, rootView);
		
		// The list shows the animating wrapper, while items are still read from `mAdapter` using
		// the same positions.
		SwingLeftInAnimationAdapter swingLeftInAnimationAdapter = new SwingLeftInAnimationAdapter(mAdapter);
		swingLeftInAnimationAdapter.setShouldAnimate(true);
		swingLeftInAnimationAdapter.setAbsListView(mListView);

		// In picking mode the row checkbox toggles membership in `selectedGroups`.
		if (selectGroups) {
			mAdapter.addViewIdListener(R.id.checkBox_check, mSelectGroupsListener);
		}
		
		mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
			}
		});
		mListView.setOnItemClickListener(this);
		mListView.setEmptyView(textView_empty);

		mListView.setAdapter(swingLeftInAnimationAdapter);
		// A long press starts the deletion mode unless it is already active. The pressed row is
		// preselected, and returning true consumes the press. While the mode is active it does
		// nothing and returns false.
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				boolean eaten = false;

				if (mActionMode != null) {
					// No tapping while in action mode.
				} else {

					// Start the CAB using the ActionMode.Callback
					mActionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(mActionModeCallback);

					// Make sure current long click is added accordingly
					actionModeSelected.add(mAdapter.getItem(position).response);
					mAdapter.getItem(position).isChecked = true;
					// This listener fills `actionModeSelected` while the mode is active.
					// `onActionItemClicked` or `onDestroyActionMode` removes it, and the latter
					// restores `mSelectGroupsListener` in picking mode.
					mAdapter.addViewIdListener(R.id.checkBox_check,
							new AltazoViewWrapperListener<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper>() {
								@Override
								public void OnAction(int position, ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper object) {
									object.isChecked = !object.isChecked;
									if (object.isChecked) {
										actionModeSelected.add(object.response);
									} else {
										actionModeSelected.remove(object.response);
									}
									updateSubtitle();
								}
							});
					mAdapter.notifyDataSetChanged();

					mActionMode.setTitle(R.string.actionmode_removegroup_title);
					updateSubtitle();

					eaten = true;
				}

				return eaten;

			}

			// Shows the deletion count on the contextual bar, for example "3" after three rows are
			// checked. This is separate from the fragment's action-bar `updateSubtitle`.
			private void updateSubtitle() {
				mActionMode.setSubtitle(formatString(R.string.num_selected, "" + actionModeSelected.size()));
			}
		});


		return rootView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the group in `UserListFragment` inside `FragmentHolderActivity`. It passes the
		// owner, the group id and name, and the group's connections sorted by display name
		// ignoring case.
		ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper responseWrapper = mAdapter.getItem(position);
		Bundle extras = new Bundle();
		extras.putLong  ("OwnerId"                ,mOwnerId);
		extras.putString("OwnerDisplay"           ,mOwnerDisplay);
		extras.putBoolean("ConnectionEditGroupMembers", true);

		extras.putLong  ("GroupId" , responseWrapper.response.getConnectionGroupId());
		extras.putString("GroupName", responseWrapper.response.getName());

		// The cast requires `getConnections` to return an `ArrayList`, since
		// `putParcelableArrayList` accepts only that type.
		ArrayList<ConnectionResponse> connections = (ArrayList<ConnectionResponse>)responseWrapper.response.getConnections();
		Collections.sort(connections, new ConnectionResponse_Display_IgnoreCase());
		extras.putParcelableArrayList("Connections", connections);

		UserListFragment.setActivityExtras(extras);
		IntentHelp.build(this, FragmentHolderActivity.class).addExtras(extras).startActivity();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true, and anything else goes to the superclass.
		boolean ret = true;
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.action_create:
				Bundle extras = new Bundle();
				CreateGroupFragment.setActivityExtras(extras);
				IntentHelp.build(this, FragmentHolderActivity.class).addExtras(extras).startActivity();
				break;
			case R.id.action_select_groups:
				Intent resultIntent = new Intent();
				// Hands `selectedGroups` back to the caller with `RESULT_OK` under
				// `GROUPS_SELECTED`.
				resultIntent.putParcelableArrayListExtra(GROUPS_SELECTED, selectedGroups);
				finishWithResult(Activity.RESULT_OK, resultIntent);
				break;
			default:
				ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		// Resetting to 0 makes `performGetGroups` clear the adapter before reloading.
		pagingStart = 0;
		performGetGroups();
	}

	/**
	 * Finds the row by comparing group ids, so a different object for the same group still
	 * matches. If no row matches, the adapter is left as is. The group is then dropped from both
	 * selection lists and the subtitle is refreshed.
	 */
	public void deleteListItem(ConnectionGroupResponse group) {
		int positionToRemove = -1;
		for (int i=0; i < mAdapter.getCount(); ++i) {
			if (group.getConnectionGroupId().equals(mAdapter.getItem(i).response.getConnectionGroupId())) {
				positionToRemove = i;
				break;
			}
		}
		if (positionToRemove != -1) {
			mAdapter.removeItem(positionToRemove);
		}
		actionModeSelected.remove(group);
		selectedGroups.remove(group);
		updateSubtitle();
	}
	
	/**
	 * Requests the owner's groups. `onPreExecute` shows the loading text, `ifValid` wraps each
	 * group and puts the wrappers into the adapter, and `onFinished` ends the load-more state and
	 * restores the empty text.
	 */
	private void performGetGroups() {
		if (pagingStart == 0) {
			mAdapter.clear();
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("connectionAccountId", mOwnerId);

		// filters
		List<ProfileFilters> responseFilters = new ArrayList<ProfileFilters>();
		if (isLoggedInUser){
			responseFilters.add(ProfileFilters.CONNECTIONS_PRIVATE_GROUP);
		}else{
			responseFilters.add(ProfileFilters.CONNECTIONS_FRIENDS_GROUP);
		}
		
		Altazo.getInstance().api().connectionApi().getGroups(
				params
		)
		.onPreExecute(new IAltazoCBOnPreExecute() {
			@Override
			public boolean onPreExecute() {
				setEmptyText(AppHelp.string(R.string.empty_loading));
				return true;
			}
		})
		.ifValid(new IAltazoCBIsValid<ConnectionInfoResponse>() {
			@Override
			public void isValid(ConnectionInfoResponse response) {
				// Advances by the number of groups received, for example from 0 to 12, so later
				// calls do not clear the adapter.
				pagingStart += response.getGroups().size();
				ArrayList<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper> toAdd = new ArrayList<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper>();
				for(ConnectionGroupResponse group: response.getGroups()){
					toAdd.add(new ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper(group));
				}
				
				mAdapter.replaceItems(toAdd);
			}
		})
		.onFinished(new IAltazoCBOnFinished() {
			@Override
			public void onFinished() {
				mListView.onLoadMoreComplete();
				setEmptyText(null);
			}
		})
			.execute();
	}

	/**
	 * Deletes one group per request, always the first in `actionModeSelected`. On success,
	 * `deleteListItem` drops that group from the list, so the recursive call picks the next one.
	 * When the list is empty, a success toast ends the chain. An invalid response, a null response
	 * or an exception shows an error and clears the remaining selection, which stops the chain.
	 */
	private void performRemoveSelectedGroups() {
		// Reached only if removal was chosen with no rows checked.
		if (actionModeSelected.size() == 0) {
			Log.e(TAG, "Shouldn't be here on performRemoveSelectedGroups().");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			final ConnectionGroupResponse groupToRemove = actionModeSelected.get(0);
			params.put("accountId", AppHelp.loggedInUserAccountId());
			params.put("groupId", groupToRemove.getConnectionGroupId());

			Altazo.getInstance().api().connectionApi().removeGroup(params)
					.ifValid(new IAltazoCBIsValid<AltazoResponse>() {
						@Override
						public void isValid(AltazoResponse response) {
							deleteListItem(groupToRemove);
							if (actionModeSelected.size() == 0) {
								ToastHelp.textShort(R.string.toast_success);
							} else {
								performRemoveSelectedGroups();
							}
						}
					})
					.ifInvalid(new IAltazoCBIsInvalid() {
						@Override
						public void isInvalid(AltazoResponse badResponse) {
							ToastHelp.textLong(R.string.error_group_not_deleted);
							actionModeSelected.clear();
						}
					})
					.ifNull(new IAltazoCBIsNull() {
						@Override
						public void isNull() {
							ToastHelp.textLong(R.string.error_group_not_deleted);
							actionModeSelected.clear();
						}
					})
					.onException(new IAltazoCBOnException() {
						@Override
						public void onException(AltazoException e) {
							ToastHelp.textLong(R.string.error_group_not_deleted);
							actionModeSelected.clear();
						}
					})
					.execute();
		}
	}
	
	/**
	 * Non-empty text is shown as given. Null or empty text falls back to the owner-specific empty
	 * message, formatted with the owner's display name for other accounts. Nothing happens if the
	 * list has no empty view.
	 */
	private void setEmptyText(String emptyText) {
		TextView emptyView = (TextView) mListView.getEmptyView();
		if (emptyView != null) {
			if (! TextUtils.isEmpty(emptyText)){
				emptyView.setText(emptyText);
			} else if (isLoggedInUser){
				emptyView.setText(AppHelp.string(R.string.format_empty_group_list_mine));
			} else {
				emptyView.setText(formatString(R.string.format_empty_group_list, mOwnerDisplay));
			}
		}
	}

	/**
	 * Groups picked in picking mode, returned through `GROUPS_SELECTED`.
	 */
	ArrayList<ConnectionGroupResponse> selectedGroups = new ArrayList<ConnectionGroupResponse>();

	/**
	 * Flips the row's check and mirrors it in `selectedGroups`, then updates the action-bar count.
	 */
	private final AltazoViewWrapperListener<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper> mSelectGroupsListener =
			new AltazoViewWrapperListener<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper>() {
		@Override
		public void OnAction(int position, ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper object) {
			object.isChecked = !object.isChecked;
			if (object.isChecked) {
				selectedGroups.add(object.response);
			} else {
				selectedGroups.remove(object.response);
			}
			updateSubtitle();
		}
	};
	/**
	 * Acts only in picking mode. It stores the formatted count in the activity's `string_subtitle`
	 * and shows it on the action bar, using "0" when `selectedGroups` is null.
	 */
	private void updateSubtitle() {
		SupportAppActivity activity = (SupportAppActivity)getActivity();
		if (activity != null) {
			ActionBar actionBar = activity.getSupportActionBar();
			if (actionBar != null) {
				if(selectGroups){
					activity.string_subtitle = formatString(R.string.num_selected, selectedGroups != null ? Integer.toString(selectedGroups.size()) : "0");
					actionBar.setSubtitle(activity.string_subtitle);
				}
			}
		}
	}

	/**
	 * Drives the contextual deletion mode started by a long press.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		// Set when removal is chosen, so `onDestroyActionMode` leaves `actionModeSelected` intact
		// while the chained requests still read it. It is reset at the end of
		// `onDestroyActionMode`.
		private boolean selectedRemove = false;

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Inflate a menu resource providing context menu items
			MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(R.menu.context_group_item_delete, menu);
			return true;
		}

		// Called each time the action mode is shown. Always called after onCreateActionMode, but
		// may be called multiple times if the mode is invalidated.
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false; // Return false if nothing is done
		}

		// Called when the user selects a contextual menu item
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

			// Any action unchecks every row and detaches the deletion checkbox listener before it
			// is handled.
			for(int i=0; i< mAdapter.getCount(); ++i){
				mAdapter.getItem(i).isChecked = false;
			}

			mAdapter.removeViewIdListener(R.id.checkBox_check);
			mAdapter.notifyDataSetChanged();

			switch (item.getItemId()) {
				case R.id.action_remove:

					// This must be set before `mode.finish()`, because finishing calls
					// `onDestroyActionMode`, which checks it.
					selectedRemove = true;

					performRemoveSelectedGroups();

					mode.finish(); // Action picked, so close the CAB
					return true;
				default:

					// Other items discard the deletion selection and report that they were not
					// handled.
					actionModeSelected.clear();

					return false;
			}
		}

		// Called when the user exits the action mode
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Cleared so that a later long press can start a new mode.
			mActionMode = null;

			if(!selectedRemove) {

				actionModeSelected.clear();

				for(int i=0; i< mAdapter.getCount(); ++i){
					mAdapter.getItem(i).isChecked = false;
				}

				mAdapter.removeViewIdListener(R.id.checkBox_check);
				mAdapter.notifyDataSetChanged();
			}
			// In picking mode, rows are re-checked from `selectedGroups` and the picking listener
			// is attached again.
			if (selectGroups) {
				for(int i=0; i< mAdapter.getCount(); ++i){
					mAdapter.getItem(i).isChecked = selectedGroups.contains(mAdapter.getItem(i).response);
				}
				mAdapter.addViewIdListener(R.id.checkBox_check, mSelectGroupsListener);
				mAdapter.notifyDataSetChanged();
			}
			selectedRemove = false;
		}

	};
}
