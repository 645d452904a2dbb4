/*
 * Shows a paged points leaderboard for the logged-in account, with the user's own rank in a header
 * row above a list. onCreateView binds the views, wires the load-more footer and sets up the photo
 * tap that opens a profile screen. Each page comes from performGetLeaderboard, which requests
 * rankings at offset pagingStart, fills the header, and replaces or appends list items.
 * pagingStart, hasMoreResults, pendingRefresh and loading slot 0 are the shared state that keeps
 * one request in flight at a time. A refresh asked for during a request is deferred to that
 * request's onFinished callback.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.wrappers.RankResponseWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.responses.RankFullResponse;
import com.altazo.sdk.responses.RankListResponse;
import com.altazo.sdk.responses.RankResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardFragment extends SupportAppFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.textView_your_rank_title)
    TextView textView_yourRankTitle;
    @InjectView(R.id.textView_your_owner_title)
    TextView textView_yourOwnerTitle;
    @InjectView(R.id.textView_your_score_title)
    TextView textView_yourScoreTitle;
    @InjectView(R.id.textView_rank)
    TextView textView_rank;
    @InjectView(R.id.imageView_photo)
    RoundedImageView imageView_photo;
    @InjectView(R.id.textView_owner)
    TextView textView_owner;
    @InjectView(R.id.textView_score)
    TextView textView_score;
    @InjectView(R.id.textView_owner_title)
    TextView textView_ownerTitle;
    @InjectView(R.id.textView_rank_title)
    TextView textView_rankTitle;
    @InjectView(R.id.layout_owner)
    LinearLayout layout_owner;
    @InjectView(R.id.textView_score_title)
    TextView textView_scoreTitle;
    @InjectView(android.R.id.list)
    LoadMoreListView listView;
    @InjectView(android.R.id.empty)
    TextView textView_empty;

    /**
     * Holds RankResponse items, and each row is shown by a RankResponseWrapper built from
     * wrapper_rank_response. It is created in onCreate, so it exists before onCreateView wraps it.
     */
    private AnimatedAltazoArrayAdapter<RankResponse, RankResponseWrapper> mAdapter;
    /**
     * Set in onAttach from the host activity; the interface declares no methods.
     */
    private LeaderboardFragmentListener mListener;

    /**
     * Page size sent as limit. A page that returns exactly this many items means another page may
     * follow.
     */
    private int pagingLimit = 20;
    /**
     * Offset of the next request, equal to the number of items received since the last refresh.
     * Zero also marks a first page, whose results replace the list.
     */
    private int pagingStart = 0;
    /**
     * Cleared once a page returns fewer than pagingLimit items. While it is false, load-more
     * requests only close the footer.
     */
    private boolean hasMoreResults = true;
    /**
     * Set when onRefresh arrives during a request, then consumed by onFinished, which calls
     * onRefresh again.
     */
    private boolean pendingRefresh = false;

    public LeaderboardFragment() {
        // VISIBLE is TAG followed by the SS_isVisible string resource.
        TAG = LeaderboardFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
    }

    public static LeaderboardFragment newInstance() {

        LeaderboardFragment fragment = new LeaderboardFragment();

        Bundle args = new Bundle();

        // Arguments are attached as an empty Bundle.
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Writes the host-screen flags into the given bundle; FragmentClassName holds the simple class
     * name. The photo tap in onCreateView does the same for ProfileFragment before starting
     * FragmentHolderActivity.
     */
    public static void setActivityExtras(Bundle bundle) {
        bundle.putBoolean("FeatureProgress", true);
        bundle.putBoolean("FeatureIndeterminateProgress", true);
        bundle.putBoolean("HomeUpVisible", true);
        bundle.putBoolean("HomeUpEnabled", true);
        bundle.putString("FragmentClassName", LeaderboardFragment.class.getSimpleName());
    }

    public static interface LeaderboardFragmentListener {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement LeaderboardFragmentListener fails here with a
            // ClassCastException naming the activity.
            mListener = (LeaderboardFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LeaderboardFragmentListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These options are assigned before super.onCreate, so they already hold their values when
        // it runs.
        setHasOptionsMenu = true;
        // set content invalidation to 5 minutes
        contentInvalidationTime = 1000l * 60 * 5;
        menuRefresh = true;

        super.onCreate(savedInstanceState);

        // initialize and configure the mAdapter
        mAdapter = new AnimatedAltazoArrayAdapter<RankResponse, RankResponseWrapper>(getActivity(),
                R.layout.wrapper_rank_response,
                RankResponseWrapper.class
        );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // load the basic view and initialize annotations
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        ButterKnife.inject(this, view);

        // textView_empty stands in for the list while the adapter is empty. performGetLeaderboard
        // switches its text between the loading and empty messages.
        listView.setEmptyView(textView_empty);

        // The animation adapter wraps mAdapter so rows swing in from the bottom, starting after
        // the delay in the album_card_delay integer resource.
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(mAdapter);
        animationAdapter.setInitialDelayMillis(getInteger(R.integer.album_card_delay));
        animationAdapter.setShouldAnimate(true);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once hasMoreResults is false no request is sent, so the footer is closed here
                // directly.
                if (hasMoreResults)
                    performGetLeaderboard();
                else
                    listView.onLoadMoreComplete();
            }
        });

        listView.setOnItemClickListener(this);

        // open the owner's profile when the photo is tapped
        //noinspection unchecked
        mAdapter.addViewIdListener(R.id.imageView_photo, new AltazoViewWrapperListener<RankResponse>() {
            @Override
            public void OnAction(int position, RankResponse object) {
                Bundle extras = new Bundle();
                // The tapped row's owner display name and account id go to the profile screen as
                // extras.
                extras.putString("OwnerDisplay", object.getOwner().getDisplay());
                extras.putLong("OwnerId", object.getOwner().getAccountId());
                ProfileFragment.setActivityExtras(extras);

                IntentHelp
                        .build(LeaderboardFragment.this, FragmentHolderActivity.class)
                        .addExtras(extras)
                        .startActivity();
            }
        });

        return view;
    }

    /**
     * Row taps are received but do nothing; only the photo view opens a profile.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        // super.onRefresh runs on every call, including a deferred call replayed from onFinished.
        super.onRefresh();

        // A page already in flight finishes first, and the refresh runs when it is done.
        if (isLoading(0)) {
            pendingRefresh = true;
            return;
        }

        // Starting again at offset zero makes the next valid response replace the list instead of
        // appending to it.
        pagingStart = 0;
        hasMoreResults = true;

        performGetLeaderboard();

    }

    private void performGetLeaderboard() {

        // Both guards stop overlapping requests. A load-more that arrives while a request is
        // running returns without closing the footer, and onFinished closes it later.
        if (!hasMoreResults || isLoading(0))
            return;

        setLoading(0, true);

        textView_empty.setText(R.string.empty_loading);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("rankType", RankType.POINTS);
        // Example with limit 20: the first call sends start 0, and a full page of 20 moves the
        // next start to 20.
        params.put("start", pagingStart);
        params.put("limit", pagingLimit);

        // The null, invalid and exception outcomes have empty handlers, so in those cases only
        // onFinished changes state.
        Altazo.getInstance().api().rankingApi().getRankings(params)
                .ifNull(new IAltazoCBIsNull() {
                    @Override
                    public void isNull() {
                    }
                })
                .ifInvalid(new IAltazoCBIsInvalid() {
                    @Override
                    public void isInvalid(AltazoResponse altazoResponse) {
                    }
                })
                .onException(new IAltazoCBOnException() {
                    @Override
                    public void onException(AltazoException e) {
                    }
                })
                .ifValid(new IAltazoCBIsValid<RankFullResponse>() {
                    @Override
                    public void isValid(RankFullResponse response) {

                        List<RankListResponse> rankings = response.getRankings();

                        List<RankResponse> finalList = new ArrayList<RankResponse>();
                        RankResponse userRank = new RankResponse();
                        int count = 0;
                        // Items from every ranking group are joined in order and counted. userRank
                        // keeps the value from the last group.
                        for (RankListResponse ranking : rankings) {
                            List<RankResponse> ranks = ranking.getItems();
                            userRank = ranking.getUserRank();
                            count += ranks.size();
                            finalList.addAll(ranks);
                        }

                        // show the user's own rank
                        textView_rank.setWidth(textView_rankTitle.getWidth());
                        // The header's rank, owner and score cells take the widths of the matching
                        // title views so they line up under the column titles. The owner cell's
                        // width is set through its layout params.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_owner.getLayoutParams();
                        layoutParams.width = textView_ownerTitle.getWidth();
                        textView_score.setWidth(textView_scoreTitle.getWidth());

                        // A rank of Unranked shows as N/A. Any other rank gets a # prefix, so 12
                        // becomes #12.
                        if (userRank.getRank().equals("Unranked"))
                            textView_rank.setText("N/A");
                        else
                            textView_rank.setText("#" + userRank.getRank());
                        textView_owner.setText(userRank.getOwner().getDisplay());
                        textView_score.setText(TextHelp.formatCurrency(userRank.getScoreValue(), 0));

                        // A missing image URI or a failed load shows the profile_zerostate
                        // drawable. Loaded images are cached in memory and on disk.
                        AppHelp.getImageLoader().displayImage(
                                userRank.getOwner().getProfileImage(),
                                imageView_photo,
                                new DisplayImageOptions.Builder()
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .showImageOnFail(R.drawable.profile_zerostate)
                                        .showImageForEmptyUri(R.drawable.profile_zerostate)
                                        .build());

                        Bundle bundle = new Bundle();
                        // The same three column widths are handed to the adapter as a bundle under
                        // position 0.
                        bundle.putInt("rankWidth", textView_rankTitle.getWidth());
                        bundle.putInt("ownerWidth", textView_ownerTitle.getWidth());
                        bundle.putInt("scoreWidth", textView_scoreTitle.getWidth());
                        mAdapter.addItemBundle(0, bundle);

                        // add the items to the list and adapter
                        // reset occurs if it was the first page of items
                        if (pagingStart == 0) {
                            mAdapter.clear();
                            mAdapter.replaceItems(finalList);
                        } else
                            mAdapter.addAll(finalList);

                        // Trace with limit 20: pages of 20 and then 7 leave pagingStart at 27 and
                        // hasMoreResults false, so the next load-more only closes the footer.
                        pagingStart += count;
                        hasMoreResults = (count == pagingLimit);

                        listView.onLoadMoreComplete();
                    }
                })
                .onFinished(new IAltazoCBOnFinished() {
                    @Override
                    public void onFinished() {
                        // Clears loading slot 0 whatever the outcome, so the next load-more or
                        // refresh can start.
                        setLoading(0, false);
                        // Ends the load-more footer on every outcome, failures included.
                        listView.onLoadMoreComplete();
                        // The empty view goes back from the loading text to the empty-leaderboard
                        // text.
                        textView_empty.setText(R.string.empty_leaderboard);
                        // A refresh deferred during this request runs now. It resets the offset
                        // and requests the first page again.
                        if (pendingRefresh) {
                            pendingRefresh = false;
                            onRefresh();
                        }
                    }
                })
                .execute();
    }

}
