/*
 * Pre-fills the image loader's disk cache with each album's cover image and its owner's profile
 * image, for the albums shown under the user's saved feed filter. onHandleIntent checks its
 * preconditions, sets the static busy flag and starts an album search. A valid result is stored in
 * the static queue, and processAlbums posts the processAlbums runnable to a handler. The runnable
 * takes one album per pass and loads only the images missing from disk. Each load callback
 * re-enters the runnable until the queue is empty, and then the flag is cleared. The
 * invalid-response, exception, empty-result and unbind paths also clear the flag.
 */
package com.talmevik.luv4wrd.app.help;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.support.common.help.AppHelp;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachingService extends IntentService {

    public static String ALBUMS_TO_PROCESS = "AlbumsToProcess";
    public static String TAG = CachingService.class.getSimpleName();
    private static int mFilterPosition;
    /**
     * Static, so the busy flag outlives a single service instance; while it is true, a new intent
     * will not start an overlapping run.
     */
    private static boolean mIsProcessing;
    /**
     * Queue filled by a successful search and drained from the front, one album per pass of the
     * runnable.
     */
    private static List<AlbumResponse> albumsToProcess;
    private Handler handler;
    private DisplayImageOptions imageOptions;
    /**
     * Chains passes through image-loader callbacks, so albums are cached one after another, never
     * in parallel; the chain stops when the queue is empty.
     */
    private Runnable processAlbums = new Runnable() {

        // Calls run() directly rather than through the handler, so the next pass starts on the
        // thread that delivered the load callback.
        private void loop() {
            run();
        }

        // Second step of a pass: loads the pending image if there is one. Every outcome, including
        // nothing to load, moves on to the next album via loop().
        private void attemptSecondToLoad(String secondToLoad) {
            if(!TextUtils.isEmpty(secondToLoad)) {
                LogCat.logD(TAG, "Attempt load 2nd.");
                AppHelp.getImageLoader().loadImage(secondToLoad, getDisplayImageOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        LogCat.logD(TAG, "Load 2nd failed.");
                        loop();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        LogCat.logD(TAG, "Load 2nd complete.");
                        loop();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        LogCat.logD(TAG, "Load 2nd cancelled.");
                        loop();
                    }
                });
            } else {
                LogCat.logD(TAG, "Load 2nd not needed.");
                loop();
            }
        }

        @Override
        public void run() {
            String firstToLoad = null;
            String secondToLoad = null;
            // A null or empty queue ends the chain, and clearing the flag lets a later intent
            // start a new run.
            if (albumsToProcess != null && albumsToProcess.size() > 0) {
                // Removing from the front shrinks the queue by one on each pass, which is what
                // lets the chain terminate.
                AlbumResponse album = albumsToProcess.remove(0);
                String top = album.getCoverAsset().getCoverURL();
                String bottom = album.getOwner().getProfileImage();

                // A null file, or a file that no longer exists, counts as not cached.
                File imageT = AppHelp.getImageLoader().getDiskCache().get(top);
                File imageB = AppHelp.getImageLoader().getDiskCache().get(bottom);

                boolean hasTopImage = imageT != null && imageT.exists();
                boolean hasBottomImage = imageB != null && imageB.exists();

                // Example: with neither image cached, first = cover and second = profile. With
                // only the cover cached, first = profile and there is no second. With only the
                // profile cached, first = cover and there is no second. With both cached, nothing
                // is loaded.
                if (!hasTopImage) {
                    firstToLoad = top;
                } else if (!hasBottomImage) {
                    firstToLoad = bottom;
                }

                if (!hasTopImage && !hasBottomImage) {
                    secondToLoad = bottom;
                }

                if (!TextUtils.isEmpty(firstToLoad)) {
                    LogCat.logD(TAG, "Attempt load 1st.");
                    // Copied into a final local so the anonymous listener can capture it.
                    final String pendingSecond = secondToLoad;
                    AppHelp.getImageLoader().loadImage(firstToLoad, getDisplayImageOptions(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        // Failure and cancellation move on exactly as success does, so one bad URL
                        // cannot stall the chain.
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            LogCat.logD(TAG, "Load 1st failed.");
                            attemptSecondToLoad(pendingSecond);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            LogCat.logD(TAG, "Load 1st complete.");
                            attemptSecondToLoad(pendingSecond);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            LogCat.logD(TAG, "Load 1st cancelled.");
                            attemptSecondToLoad(pendingSecond);
                        }
                    });
                } else {
                    // Reached when both images are cached or the chosen URL is empty; any pending
                    // second load is still attempted.
                    LogCat.logD(TAG, "Load 1st not needed.");
                    attemptSecondToLoad(secondToLoad);
                }
            } else {
                mIsProcessing = false;
            }
        }
    };

    public CachingService() {
        super(CachingService.class.getSimpleName());
    }

    /**
     * Clearing the flag here lets a later intent start a run even if the current chain has not
     * finished.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mIsProcessing = false;
        return super.onUnbind(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean loggedIn = AppHelp.loggedInUser() != null;
        boolean networkAvailable = AppHelp.isNetworkAvailable(AppHelp.get());
        boolean cachingEnabled = AppHelp.defaultSharedPreferences().getBoolean("preference_image_caching", true);
        // A run starts only when the user is logged in, the network is available, caching is on
        // (it defaults to true) and no run is active. Otherwise all four conditions are logged.
        if(loggedIn && networkAvailable && cachingEnabled && !mIsProcessing) {
            LogCat.logD(TAG, "CachingService started.");
            // Set before the search begins so that intents arriving during the run are rejected.
            mIsProcessing = true;
            performGetNewAlbums();
        } else {
            LogCat.logD(TAG, MessageFormat.format("CachingService did not run. LoggedIn = {0}, NetworkAvailable = {1}, CachingEnabled = {2}, IsProcessing = {3}", Boolean.toString(loggedIn), Boolean.toString(networkAvailable), Boolean.toString(cachingEnabled), Boolean.toString(mIsProcessing)));
        }
    }

    /**
     * Built once per service instance and then reused. cacheOnDisk(true) makes loaded images land
     * in the disk cache that the runnable checks.
     */
    private DisplayImageOptions getDisplayImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .build();
        }
        return imageOptions;
    }

    /**
     * Created lazily; a no-argument Handler binds to the Looper of the thread that first calls
     * this.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Reads the saved filter position, defaulting to filter_newest, and requests the first 30
     * challenge and post albums. Each filter branch chooses its own sort field, order and
     * ownership filters.
     */
    private void performGetNewAlbums() {
        LogCat.logD(TAG, "CachingService network call.");
        mFilterPosition = AppHelp.preferences().getInt(getString(R.string.key_current_filter), getResources().getInteger(R.integer.filter_newest));
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        List<Ownership> ownershipFilters = new ArrayList<>();
        if (mFilterPosition == getResources().getInteger(R.integer.filter_newest)) {
            params.put("sortField", AlbumApiMap.ALBUM_CREATED);
            params.put("descending", true);
            ownershipFilters.add(Ownership.PUBLIC);
            ownershipFilters.add(Ownership.MINE);
            ownershipFilters.add(Ownership.SHARED);
        } else if (mFilterPosition == getResources().getInteger(R.integer.filter_nearby)) {
            params.put("range", 50.0);
            params.put("sortField", AlbumApiMap.ALBUM_DISTANCE);
            params.put("descending", false);
            ownershipFilters.add(Ownership.PUBLIC);
            ownershipFilters.add(Ownership.MINE);
            ownershipFilters.add(Ownership.SHARED);
        } else if (mFilterPosition == getResources().getInteger(R.integer.filter_trending)) {
            ownershipFilters.add(Ownership.PUBLIC);
            ownershipFilters.add(Ownership.MINE);
            ownershipFilters.add(Ownership.SHARED);
        } else if (mFilterPosition == getResources().getInteger(R.integer.filter_featured)) {
            params.put("sortField", AlbumApiMap.ALBUM_CREATED);
            ownershipFilters.add(Ownership.FEATURED);
        } else if (mFilterPosition == getResources().getInteger(R.integer.filter_followers)) {
            params.put("sortField", AlbumApiMap.ALBUM_CREATED);
            ownershipFilters.add(Ownership.FOLLOWER);
        } else if (mFilterPosition == getResources().getInteger(R.integer.filter_following)) {
            params.put("sortField", AlbumApiMap.ALBUM_CREATED);
            ownershipFilters.add(Ownership.FOLLOWING);
        } else if (mFilterPosition == getResources().getInteger(R.integer.filter_luvs)) {
            params.put("sortField", AlbumApiMap.ALBUM_CREATED);
            ownershipFilters.add(Ownership.LIKED);
        } else if (mFilterPosition == getResources().getInteger(R.integer.filter_pending)) {
            params.put("sortField", AlbumApiMap.ALBUM_CREATED);
            params.put("descending", false);
            ownershipFilters.add(Ownership.PENDING);
        }
        params.put("albumType", "challenge,post");
        // If the saved position matched no branch, this list is empty and no sort field is set.
        params.put("filters", ownershipFilters);
        params.put("location", LocationService.getLastLocation());
        params.put("start", 0);
        params.put("limit", 30);
        Altazo.getInstance().api().albumApi()
                .searchAlbums(params)
                .ifInvalid(new IAltazoCBIsInvalid() {
                    @Override
                    public void isInvalid(AltazoResponse response) {
                        mIsProcessing = false;
                        LogCat.logD(TAG, "CachingService getAlbums call is invalid.");
                    }
                })
                .onException(new IAltazoCBOnException() {
                    @Override
                    public void onException(AltazoException exception) {
                        mIsProcessing = false;
                        LogCat.logD(TAG, "CachingService getAlbums call threw an exception.");
                    }
                })
                .ifValid(new IAltazoCBIsValid<SearchResponse<AlbumResponse>>() {
                    @Override
                    public void isValid(SearchResponse<AlbumResponse> altazoResponse) {
                        LogCat.logD(TAG, "CachingService getAlbums call finished successfully, processing results...");
                        // Replaces the static queue; processAlbums then decides whether there is
                        // anything to cache.
                        albumsToProcess = altazoResponse.getItems();
                        processAlbums();
                    }
                }).execute();
    }

    /**
     * Posts only the first pass, because later passes chain from load callbacks. A null or empty
     * result ends the run here and clears the flag.
     */
    private void processAlbums() {
        if (albumsToProcess != null && albumsToProcess.size() > 0) {
            LogCat.logD(TAG, "CachingService response posted to process.");
            getHandler().post(processAlbums);
        } else {
            mIsProcessing = false;
            LogCat.logD(TAG, "CachingService Error with returned albums, either null or empty.");
        }
    }
}
