/*
 * Hosts a two-page pager, the home feed at index 0 and the signed-in user's profile at index 1,
 * and answers the child fragments' callbacks: loading changes drive the title-bar spinner and the
 * homeLoaded flag, and a picked album opens DetailActivity. Menu items start the other screens,
 * with extras built from the signed-in account where needed.
 */
package com.talmevik.luv4wrd.app.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.app.SupportFragmentPagerAdapter;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.view.SupportViewPager;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.fragments.HomeFragment;
import com.talmevik.luv4wrd.app.fragments.HomeListFragment;
import com.talmevik.luv4wrd.app.fragments.LeaderboardFragment;
import com.talmevik.luv4wrd.app.fragments.LikedListFragment;
import com.talmevik.luv4wrd.app.fragments.ProfileFragment;

/**
 * The main screen: the home feed and, a swipe away, the signed-in user's profile. Extra
 * "ToProfile" (boolean) opens on the profile. The menu opens what has no other way in: create a
 * post, the leaderboard, completed challenges and the settings.
 */
public class MainActivity extends SupportAppActivity implements HomeFragment.OnFragmentInteractionListener,
        HomeListFragment.OnFragmentInteractionListener, ProfileFragment.OnFragmentInteractionListener,
        ConfirmationDialogFragment.OnFragmentInteractionListener {
    public static final String TO_PROFILE = "ToProfile";

    /**
     * Starts false and only ever turns true, through setLoading(false); nothing sets it back.
     */
    private boolean homeLoaded = false;

    public MainActivity() {
        TAG = MainActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as the other screens do with their home-up flags, so keep it
        // ahead of that call.
        featureIndeterminateProgress = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        SupportViewPager pager = (SupportViewPager) findViewById(R.id.pager);
        // Two pages; any position other than 0 builds the profile, which reads the signed-in
        // account id and display name, so it expects someone to be signed in.
        pager.setAdapter(new SupportFragmentPagerAdapter(getSupportFragmentManager(), pager, 2) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? HomeFragment.newInstance()
                        : ProfileFragment.newInstance(AppHelp.loggedInUserAccountId(), AppHelp.loggedInUser().getProfileInfo().getDisplay());
            }
        });
        // A missing extra defaults to false and leaves the pager on the home page; true jumps to
        // index 1, the profile.
        if (getIntent().getBooleanExtra(TO_PROFILE, false)) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * True once the home feed has finished its first load; the profile page waits for it.
     */
    public boolean isHomeLoaded() {
        return homeLoaded;
    }

    @Override
    public void setLoading(boolean isLoading) {
        setIndeterminateProgressVisibility(isLoading, null);
        // OR-ing keeps the flag sticky: calls with true, false, true leave it false, true, true,
        // so a later reload does not mark home as unloaded again.
        homeLoaded |= !isLoading;
    }

    @Override
    public void onAlbumItemSelected(AlbumResponse albumResponse) {
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", albumResponse.getAlbumId());
        // An album whose start and end dates are equal is sent as the luvies category, any other
        // as challenges; DetailActivity gets the value read from the integer resource, not the
        // resource id.
        bundle.putInt("AlbumType", getInteger(albumResponse.getStartDate().equals(albumResponse.getEndDate())
                ? R.integer.category_luvies : R.integer.category_challenges));
        IntentHelp.build(this, DetailActivity.class).addExtras(bundle).startActivity();
    }

    @Override
    public void onProfileLoaded() {
        // The profile's own loading only toggles the spinner and leaves homeLoaded untouched.
        setIndeterminateProgressVisibility(false, null);
    }

    @Override
    public void onProfileLoading() {
        setIndeterminateProgressVisibility(true, null);
    }

    /**
     * The dialogs shown here without a listener (share results) only inform; they close themselves.
     */
    @Override
    public void onConfirmation(int id, Boolean confirmed, DialogFragment dialog) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One bundle serves the whole switch; only the leaderboard and completed-challenges
        // entries fill it.
        Bundle extras = new Bundle();
        switch (item.getItemId()) {
            case R.id.action_create_post:
                IntentHelp.build(this, CreateActivity.class).startActivity();
                return true;
            case R.id.action_leaderboard:
                // LeaderboardFragment writes its own entries into the bundle, and
                // FragmentHolderActivity is started with whatever it then holds.
                LeaderboardFragment.setActivityExtras(extras);
                IntentHelp.build(this, FragmentHolderActivity.class).addExtras(extras).startActivity();
                return true;
            case R.id.action_completed_challenges:
                // The owner is the signed-in user and IsFavorites is true; these go in before
                // LikedListFragment adds its entries to the same bundle.
                extras.putLong("OwnerId", AppHelp.loggedInUserAccountId());
                extras.putString("OwnerDisplay", AppHelp.loggedInUser().getProfileInfo().getDisplay());
                extras.putBoolean("IsFavorites", true);
                LikedListFragment.setActivityExtras(extras);
                IntentHelp.build(this, FragmentHolderActivity.class).addExtras(extras).startActivity();
                return true;
            case R.id.action_settings:
                IntentHelp.build(this, SettingsActivity.class).startActivity();
                return true;
        }
        // Ids not matched above go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
