/*
 * Shows the people and groups picked for sharing in one alphabetically sectioned list, beside
 * checkboxes for five share channels, and reports changes to the host activity through
 * OnFragmentInteractionListener. newInstance packs the picked connections, groups and channel
 * flags into the arguments. onCreate reads the lists back, onCreateView sets the checkboxes and
 * wires the list, and onResume calls updateConnectionsUI to fill the adapter. The adapter calls
 * back into getSectionIndicies and getSectionContent for the sticky letter headers. A long press
 * opens an action mode whose picks live in actionModeSelected until deleteSelectedItems hands them
 * to the listener and drops their rows.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.wrappers.CharacterViewWrapper;
import com.talmevik.luv4wrd.app.wrappers.ConnectionViewWrapper;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.StickyAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.widget.StickyLoadMoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Activities that contain this fragment must implement the
 * {@link com.talmevik.luv4wrd.app.fragments.ShareSelectFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ShareSelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class ShareSelectFragment extends SupportAppFragment
        implements StickyAltazoArrayAdapter.IStickySetupListener<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper>,
        AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Argument keys for the two selected lists; onCreate reads them back under the same keys.
     */
    private static final String CONNECTIONS_SELECTED        = "ConnectionsSelected";
    private static final String CONNECTION_GROUPS_SELECTED  = "ConnectionGroupsSelected";

    /**
     * Argument keys for the five channel flags, read in onCreateView to set each checkbox's
     * starting state.
     */
    private static final String SELECTED_EMAIL              = "SelectedEmail";
    private static final String SELECTED_FACEBOOK           = "SelectedFacebook";
    private static final String SELECTED_INSTAGRAM          = "SelectedInstagram";
    private static final String SELECTED_SMS                = "SelectedSMS";
    private static final String SELECTED_TWITTER            = "SelectedTwitter";

    @InjectView( R.id.checkBox_shareViaEmail )
    CheckBox checkBox_shareViaEmail;
    @InjectView( R.id.checkBox_shareViaFacebook )
    CheckBox checkBox_shareViaFacebook;
    @InjectView( R.id.checkBox_shareViaInstagram )
    CheckBox checkBox_shareViaInstagram;
    @InjectView( R.id.checkBox_shareViaSMS )
    CheckBox checkBox_shareViaSMS;
    @InjectView( R.id.checkBox_shareViaTwitter )
    CheckBox checkBox_shareViaTwitter;

    @InjectView( R.id.imageButton_addMembers )
    ImageButton imageButton_addMembers;

    @InjectView( android.R.id.list )
    StickyLoadMoreListView mListView;
    @InjectView( android.R.id.empty )
    TextView textView_empty;

    /**
     * Contextual bar for removing rows: its remove action deletes the rows in actionModeSelected
     * and closes the mode, and closing by any route clears the selection and every row check.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode( ActionMode mode, Menu menu ) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate( R.menu.context_group_item_delete, menu );
            return true;
        }

        @Override
        public boolean onPrepareActionMode( ActionMode mode, Menu menu ) {
            return false; // Return false if nothing is done
        }

        @Override
        public boolean onActionItemClicked( ActionMode mode, MenuItem item ) {
            boolean handled = false;
            switch ( item.getItemId() ) {
                case R.id.action_remove:
                    // finish leads to onDestroyActionMode, which resets the row checks after the
                    // delete.
                    deleteSelectedItems();
                    mode.finish();
                    handled = true;
                    break;
                default:
                    // Any other item only empties the selection and leaves the mode open.
                    actionModeSelected.clear();
                    break;
            }
            return handled;
        }

        @Override
        public void onDestroyActionMode( ActionMode mode ) {
            // Nulling this lets the next long press open a new mode, since the long-press handler
            // allows only one at a time.
            mActionMode = null;
            actionModeSelected.clear();

            for ( int c = 0; c < mAdapter.getCount(); c++ ) {
                ConnectionViewWrapper.ConnectionResponseWrapper connectionWrapper = mAdapter.getItem( c );

                connectionWrapper.isChecked = false;
            }

            // Dropping the checkbox listener stops row taps from changing the selection, and
            // notifyDataSetChanged redraws the rows unchecked.
            mAdapter.removeViewIdListener( R.id.checkBox_check );
            mAdapter.notifyDataSetChanged();
        }
    };
    private ActionMode mActionMode;
    /**
     * Wrappers picked while the action mode is open; a wrapper is added when its row checkbox
     * turns on and removed when it turns off.
     */
    private ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper> actionModeSelected = new ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper>();

    private StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper> mAdapter;
    private ShareSelectFragment.OnFragmentInteractionListener mListener;

    /**
     * Source data for updateConnectionsUI; onCreate replaces both with the argument lists when
     * arguments are present.
     */
    public ArrayList<ConnectionResponse> connectionsAltazo = new ArrayList<>();
    public ArrayList<ConnectionGroupResponse> connectionGroups = new ArrayList<>();

    /**
     * Lets onStickyHeaderOffsetChanged fade the header; it is assigned only here, so fading stays
     * on.
     */
    private boolean fadeHeader = true;

    /**
     * Sets the inherited TAG to the class's simple name and VISIBLE to that name plus a string
     * resource.
     */
    public ShareSelectFragment() {
        TAG = ShareSelectFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string( R.string.SS_isVisible );
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ShareSelectFragment.
     */
    public static ShareSelectFragment newInstance( ArrayList<ConnectionResponse> selectedUsers, ArrayList<ConnectionGroupResponse> selectedGroups, boolean facebookChecked, boolean twitterChecked, boolean instagramChecked, boolean emailChecked, boolean smsChecked ) {
        // Parameter order is facebook, twitter, instagram, email, sms, and each flag goes under
        // its own key, so two swapped arguments at a call site swap the channels without any
        // error.
        ShareSelectFragment fragment = new ShareSelectFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList( CONNECTIONS_SELECTED, selectedUsers );
        args.putParcelableArrayList( CONNECTION_GROUPS_SELECTED, selectedGroups );

        args.putBoolean( SELECTED_EMAIL, emailChecked );
        args.putBoolean( SELECTED_FACEBOOK, facebookChecked );
        args.putBoolean( SELECTED_INSTAGRAM, instagramChecked );
        args.putBoolean( SELECTED_SMS, smsChecked );
        args.putBoolean( SELECTED_TWITTER, twitterChecked );

        fragment.setArguments( args );

        return fragment;
    }

    /**
     * Maps each section start index to the upper-cased first letter, in the default locale, of
     * that row's display name, using the empty-name string when the name is null or empty. With
     * starts [0, 2] over rows "anna", "Adam", "ben" the result is ['A', 'B']. A slot whose
     * position i is not below the adapter count stays null.
     */
    @Override
    public Character[] getSectionContent( StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper> adapter, int[] sectionIndicies ) {
        Character[] letters = new Character[ sectionIndicies.length ];
        Locale l = Locale.getDefault();

        for ( int i = 0; i < sectionIndicies.length; i++ ) {
            if ( i < adapter.getCount() ) {
                ConnectionViewWrapper.ConnectionResponseWrapper wrapper = adapter.getItem( sectionIndicies[ i ] );

                ConnectionResponse response = wrapper.response;

                String display = response.getDisplay();

                if ( TextUtils.isEmpty( display ) ) {
                    display = AppHelp.string( R.string.empty_user_display_name );
                }

                char c = display.toUpperCase( l ).charAt( 0 );

                letters[ i ] = c;
            }
        }
        return letters;
    }

    /**
     * Walks the rows in adapter order and records index 0 plus each index whose upper-cased first
     * letter differs from the previous row's, so it relies on rows already sorted by name. Rows
     * "anna", "Adam", "ben" give [0, 2]. Because updateConnectionsUI puts groups after people, a
     * letter can start a second section: person "Bob" then group "Alpha" gives [0, 1]. An empty
     * adapter yields an empty array.
     */
    @Override
    public int[] getSectionIndicies( StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper> adapter ) {
        char lastFirstChar;
        char letter;
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        int[] sections;

        if ( adapter.getCount() == 0 ) {
            sections = new int[ sectionIndices.size() ];
        } else {
            Locale l = Locale.getDefault();

            ConnectionViewWrapper.ConnectionResponseWrapper wrapper = adapter.getItem( 0 );
            ConnectionResponse response = wrapper.response;

            String display = response.getDisplay();

            // Nameless rows fall back to the empty-name string, so they are sectioned under its
            // first letter.
            if ( TextUtils.isEmpty( display ) ) {
                display = AppHelp.string( R.string.empty_user_display_name );
            }

            lastFirstChar = display.toUpperCase( l ).charAt( 0 );
            sectionIndices.add( 0 );

            for ( int i = 1; i < adapter.getCount(); i++ ) {
                wrapper = adapter.getItem( i );

                ConnectionResponse c = wrapper.response;

                String d = c.getDisplay();

                if ( TextUtils.isEmpty( d ) ) {
                    d = AppHelp.string( R.string.empty_user_display_name );
                }

                letter = d.toUpperCase( l ).charAt( 0 );

                if ( letter != lastFirstChar ) {
                    lastFirstChar = letter;
                    sectionIndices.add( i );
                }
            }

            sections = new int[ sectionIndices.size() ];

            for ( int i = 0; i < sectionIndices.size(); i++ ) {
                sections[ i ] = sectionIndices.get( i );
            }
        }

        return ( sections );
    }

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        try {
            mListener = (ShareSelectFragment.OnFragmentInteractionListener) activity;
        } catch ( ClassCastException e ) {
            throw new ClassCastException( activity.toString() + " must implement OnFragmentInteractionListener" );
        }
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if ( mListener != null ) {
            if ( buttonView.getId() == R.id.checkBox_shareViaFacebook ) {
                mListener.onToggledFacebook( isChecked );
            } else if ( buttonView.getId() == R.id.checkBox_shareViaTwitter ) {
                mListener.onToggledTwitter( isChecked );
            } else if ( buttonView.getId() == R.id.checkBox_shareViaInstagram ) {
                mListener.onToggledInstagram( isChecked );
            } else if ( buttonView.getId() == R.id.checkBox_shareViaEmail ) {
                mListener.onToggledEmail( isChecked );
            } else if ( buttonView.getId() == R.id.checkBox_shareViaSMS ) {
                mListener.onToggledSMS( isChecked );
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        Bundle args = getArguments();

        if ( args != null ) {
            // The current lists are passed as the fallback values for missing keys.
            connectionsAltazo = BundleHelp.getParcelableArrayList( args, CONNECTIONS_SELECTED, connectionsAltazo );
            connectionGroups = BundleHelp.getParcelableArrayList( args, CONNECTION_GROUPS_SELECTED, connectionGroups );
        }
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        // Only a visible fragment lets the superclass add its menu items.
        if ( isFragmentVisible() ) {
            super.onCreateOptionsMenu( menu, inflater );
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate( R.layout.fragment_share_select, container, false );

        // Fills the injected fields; every view access below depends on it.
        ButterKnife.inject( this, view );

        Bundle args = getArguments();

        // Starting states are set before the change listeners are attached further down, so
        // restoring them fires no onToggled callbacks.
        checkBox_shareViaEmail.setChecked( BundleHelp.getBool( args, SELECTED_EMAIL, false ) );
        checkBox_shareViaFacebook.setChecked( BundleHelp.getBool( args, SELECTED_FACEBOOK, false ) );
        checkBox_shareViaInstagram.setChecked( BundleHelp.getBool( args, SELECTED_INSTAGRAM, false ) );
        checkBox_shareViaSMS.setChecked( BundleHelp.getBool( args, SELECTED_SMS, false ) );
        checkBox_shareViaTwitter.setChecked( BundleHelp.getBool( args, SELECTED_TWITTER, false ) );

        // The adapter starts empty and is filled by updateConnectionsUI from onResume; this
        // fragment supplies its section indices and header letters.
        mAdapter = new StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper>( getActivity(), new ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper>(), R.layout.wrapper_user, ConnectionViewWrapper.class, R.layout.header_character, CharacterViewWrapper.class );
        mAdapter.setStickySetupListener( this );

        mListView.setEmptyView( textView_empty );
        mListView.setOnItemClickListener( this );
        mListView.setOnHeaderClickListener( this );
        mListView.setOnStickyHeaderChangedListener( this );
        mListView.setOnStickyHeaderOffsetChangedListener( this );
        mListView.setAdapter( mAdapter );
        // A long press opens the removal mode with the pressed row already picked; a long press
        // while a mode is open returns false and changes nothing.
        mListView.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id ) {
                boolean handled;

                // Start the CAB using the ActionMode.Callback defined above
                if ( mActionMode != null ) {
                    handled = false;
                } else {
                    mActionMode = ( (ActionBarActivity) getActivity() ).startSupportActionMode( mActionModeCallback );
                    actionModeSelected.add( mAdapter.getItem( position ) );

                    mAdapter.getItem( position ).isChecked = true;

                    // While the mode is open, tapping a row's checkbox flips that row's check flag
                    // and keeps actionModeSelected and the subtitle count in step.
                    mAdapter.addViewIdListener( R.id.checkBox_check, new AltazoViewWrapperListener<ConnectionViewWrapper.ConnectionResponseWrapper>() {
                        @Override
                        public void OnAction( int position, ConnectionViewWrapper.ConnectionResponseWrapper object ) {
                            object.isChecked = !object.isChecked;

                            if ( object.isChecked ) {
                                actionModeSelected.add( object );
                            } else {
                                actionModeSelected.remove( object );
                            }

                            updateSubtitle();
                        }
                    } );
                    // Redraws the rows so the pressed row shows as checked.
                    mAdapter.notifyDataSetChanged();
                    mActionMode.setTitle( R.string.actionmode_removeuser_title );
                    updateSubtitle();
                    handled = true;
                }

                return handled;
            }

            private void updateSubtitle() {
                // Shows the count, e.g. three picked rows put "3" into the num_selected string.
                mActionMode.setSubtitle( formatString( R.string.num_selected, "" + actionModeSelected.size() ) );
            }
        } );

        // Asks whether to add people or a group; the confirming answer calls onSelectUsers and the
        // other answer calls onSelectGroups.
        imageButton_addMembers.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance( AppHelp.string( R.string.dialog_select_member_or_group_title ), AppHelp.string( R.string.dialog_select_member_or_group_body ), AppHelp.string( R.string.dialog_select_member ), AppHelp.string( R.string.dialog_select_group ), null, -1 );

                fragment.setListener( new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                    @Override
                    public void onConfirmation( int dialogId, Boolean confirmed, DialogFragment object ) {
                        if ( confirmed ) {
                            if ( mListener != null ) {
                                mListener.onSelectUsers();
                            }
                        } else {
                            if ( mListener != null ) {
                                mListener.onSelectGroups();
                            }
                        }
                    }
                } );

                fragment.show( getFragmentManager(), fragment.TAG );
            }
        } );

        // Attached last, so only later changes, by the user or by code, reach onCheckedChanged.
        checkBox_shareViaFacebook.setOnCheckedChangeListener( this );
        checkBox_shareViaTwitter.setOnCheckedChangeListener( this );
        checkBox_shareViaInstagram.setOnCheckedChangeListener( this );
        checkBox_shareViaEmail.setOnCheckedChangeListener( this );
        checkBox_shareViaSMS.setOnCheckedChangeListener( this );

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks that arrive after detach skip the listener through their null
        // checks.
        mListener = null;
    }

    @Override
    public void onHeaderClick( StickyListHeadersListView stickyListHeadersListView, View headerView, int itemPosition, long headerId, boolean currentlySticky ) {
        // Tapping a header scrolls the list to the first item of that header's section.
        mListView.smoothScrollToPosition( itemPosition );
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the list on every resume, so the rows follow the current connectionsAltazo and
        // connectionGroups.
        updateConnectionsUI();
    }

    @Override
    public void onStickyHeaderChanged( StickyListHeadersListView stickyListHeadersListView, View header, int itemPosition, long headerId ) {
        // setAlpha needs Honeycomb; a header that becomes sticky is reset to fully opaque, undoing
        // any fade left from its earlier offset.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ) {
            header.setAlpha( 1 );
        }
    }

    @TargetApi( android.os.Build.VERSION_CODES.HONEYCOMB )
    @Override
    public void onStickyHeaderOffsetChanged( StickyListHeadersListView stickyListHeadersListView, View header, int offset ) {
        // Fades the sticky header by how far it is pushed: an offset of 30 on a header measured at
        // 60 gives alpha 1 - 30/60 = 0.5, and offset 0 gives full opacity.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && fadeHeader ) {
            header.setAlpha( 1 - (float) offset / header.getMeasuredHeight() );
        }
    }

    @Override
    public void onVisibilityChanged( boolean isVisible ) {
        super.onVisibilityChanged( isVisible );
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Called when the user gives the confirming answer in the add dialog.
         */
        public void onSelectUsers();

        /**
         * Called when the user gives the other answer in the add dialog.
         */
        public void onSelectGroups();

        /**
         * Receives the non-group rows picked for removal, possibly an empty list;
         * deleteSelectedItems calls it after onRemoveGroups.
         */
        public void onRemoveUsers( ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper> selectedUsers );

        /**
         * Receives the group rows picked for removal, possibly an empty list.
         */
        public void onRemoveGroups( ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper> selectedGroups );

        /**
         * Each toggle call carries the checkbox's new state.
         */
        public void onToggledFacebook( boolean facebookChecked );

        public void onToggledTwitter( boolean twitterChecked );

        public void onToggledInstagram( boolean instagramChecked );

        public void onToggledEmail( boolean emailChecked );

        public void onToggledSMS( boolean smsChecked );
    }

    public void onButtonPressed( Uri uri ) {
        if ( mListener != null ) {
        }
    }

    /**
     * For each picked wrapper, finds every adapter row with the same connection account id,
     * records that row's index and files the wrapper under groups or people by isGroup. Groups
     * carry their group id as account id, so they match the same way. The listener hears about
     * groups first, then people, before the rows leave the adapter.
     */
    private void deleteSelectedItems() {
        ArrayList<Integer> toRemove = new ArrayList<>();
        ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper> groupsToRemove = new ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper>();
        ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper> usersToRemove = new ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper>();

        for ( ConnectionViewWrapper.ConnectionResponseWrapper connectionWrapper : actionModeSelected ) {
            ConnectionResponse connection = connectionWrapper.response;

            for ( int y = 0; y < mAdapter.getCount(); y++ ) {
                if ( connection.getConnectionAccountId().equals( mAdapter.getItem( y ).response.getConnectionAccountId() ) ) {
                    toRemove.add( y );

                    if ( connectionWrapper.isGroup ) {
                        groupsToRemove.add( connectionWrapper );
                    } else {
                        usersToRemove.add( connectionWrapper );
                    }
                }
            }
        }

        if ( mListener != null ) {
            mListener.onRemoveGroups( groupsToRemove );
            mListener.onRemoveUsers( usersToRemove );
        }

        // Remove from the highest index down so earlier removals don't shift later ones
        Collections.sort( toRemove, Collections.reverseOrder() );

        for ( Integer index : toRemove )
            mAdapter.removeItem( index );

        mAdapter.notifyDataSetChanged();

        // Also emptied in onDestroyActionMode; clearing here empties the list even before the mode
        // finishes.
        actionModeSelected.clear();
    }

    /**
     * Rebuilds the adapter on every resume from connectionsAltazo and connectionGroups. A removal
     * that must last has to be reflected in those lists, or the row comes back.
     */
    private void updateConnectionsUI() {
        // With no people and no groups, the adapter is emptied and redrawn.
        if ( ( connectionsAltazo.size() == 0 ) && ( connectionGroups.size() == 0 ) ) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper> toAdd = new ArrayList<>();

            // Each group becomes a ConnectionResponse whose three ids all equal the group id, with
            // the description in the location field, so groups use the same row layout and match
            // by account id in deleteSelectedItems.
            for ( ConnectionGroupResponse group : connectionGroups ) {
                ConnectionResponse response = new ConnectionResponse();

                response.setConnectionId( group.getConnectionGroupId() );
                response.setConnectionPendingId( group.getConnectionGroupId() );
                response.setConnectionAccountId( group.getConnectionGroupId() );
                response.setProfileImage( group.getThumbnailURL() );
                response.setLocationDisplay( group.getDescription() );
                response.setDisplay( group.getName() );

                ConnectionViewWrapper.ConnectionResponseWrapper groupWrapper = new ConnectionViewWrapper.ConnectionResponseWrapper( response );
                groupWrapper.isGroup = true;

                toAdd.add( groupWrapper );
            }

            for ( ConnectionResponse connection : connectionsAltazo ) {
                toAdd.add( new ConnectionViewWrapper.ConnectionResponseWrapper( connection ) );
            }

            // Orders people before groups and, within each kind, by case-insensitive display name,
            // with null names taken as the empty-text constant. People "bob" and "Alice" and group
            // "Zed" sort as Alice, bob, Zed, and getSectionIndicies builds its sections from this
            // order.
            Collections.sort( toAdd, new Comparator<ConnectionViewWrapper.ConnectionResponseWrapper>() {
                @Override
                public int compare( ConnectionViewWrapper.ConnectionResponseWrapper lhs, ConnectionViewWrapper.ConnectionResponseWrapper rhs ) {
                    int result;

                    if ( lhs.isGroup && !rhs.isGroup ) {
                        result = 1;
                    } else if ( !lhs.isGroup && rhs.isGroup ) {
                        result = -1;
                    } else {
                        String lhsDisplay = lhs.response.getDisplay();

                        if ( lhsDisplay == null )
                            lhsDisplay = TextHelp.EMPTY;

                        String rhsDisplay = rhs.response.getDisplay();

                        if ( rhsDisplay == null )
                            rhsDisplay = TextHelp.EMPTY;

                        result = lhsDisplay.compareToIgnoreCase( rhsDisplay );
                    }
                    return ( result );
                }
            } );

            mAdapter.replaceItems( toAdd );
        }
    }
}
