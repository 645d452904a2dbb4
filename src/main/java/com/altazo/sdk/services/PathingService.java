package com.altazo.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.PathingStep;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoExecutor;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bound service that records pathing steps on a handler loop and submits them in batches ("legs")
 * through the tracking API. Steps stay in memory until a full leg has been collected.
 */
public class PathingService extends Service {
	
	/**
	 * Hands bound clients this exact service instance, so it only works for clients in the same
	 * process.
	 */
	public class PathingServiceBinder extends Binder {
        /**
         * Returns the instance of this {@link Service} so clients can call public methods.
         * @return Reference to this {@link PathingService}
         */
        public PathingService getService() {
            return PathingService.this;
        }
	}
	
	/**
	 * Interface used to define the method that is called when a new step (with a start and end date) is logged
	 * @see PathingService
	 */
	public interface PathingServiceListener {
		/**
		 * Called when a new step is logged
		 * @param step the step logged
		 */
		public void onStepLogged(PathingStep step);
	}
	
	/**
	 * Key used to save the current account id for a bundle passed in bindService calls
	 */
	public static final String ACCOUNT_ID = "Account_Id";
	
	/**
	 * Key used to set whether the pathing service should automatically start on bind is a bundle passed in bindService calls
	 */
	public static final String START_ON_BIND = "Start_On_Bind";
	
	/**
	 * Key used to save the current altazo index to use for a bundle passed in bindService calls
	 */
	public static final String ALTAZO_INDEX_TO_USE = "Altazo_Index_To_Use";

	/**
	 * Key used to save the number of steps per leg for a bundle passed in bindService calls
	 */
	public static final String STEPS_PER_LEG = "Steps_Per_Leg";
	
	public static final String TAG = PathingService.class.getSimpleName();
	/**
	 * Static, so one value is shared by every instance of this service.
	 */
	private static String mDefaultTimeZoneID = null;

	public static String getDefaultTimeZoneID() {
		return mDefaultTimeZoneID;
	}
	public static void setDefaultTimeZoneID(String defaultTimeZoneID) {
		mDefaultTimeZoneID = defaultTimeZoneID;
	}
	private final IBinder mBinder = new PathingServiceBinder();

	private Long mAccountId = null;
	private AltazoResponse response_pathing = null;
	
	// Listener for step logs
	private PathingServiceListener mListener;
	
	// Whether debug logging is enabled
	private boolean LOG_ENABLED = false;
	
	/**
	 * Created without a Looper argument, so it uses the thread that builds the service. The
	 * runnable, and with it mSteps, only runs on that thread.
	 */
	private Handler mHandler = new Handler();
	
	// Runnable to process the location data commits
	private Runnable mRunnable;
	
	// Boolean indicating whether or not the service is started
	private boolean mServiceRunning = false;
	
	// Array of steps that are being held until the leg is logged
	private List<PathingStep> mSteps = new ArrayList<PathingStep>();
	
	// Number of steps per leg - between legs, the SDK will batch and submit the given number of steps
	// Will be no less than 2 steps a leg
	private long mStepsPerLeg = 2;
	
	/**
	 * Only builds the runnable. Nothing runs until startService posts it. Each pass either opens a
	 * step or closes the open one, so every step spans one wait interval. For example, with a 10 s
	 * interval and 2 steps per leg, a leg is submitted about every 20 s.
	 */
	public PathingService(final Altazo altazo) {
		mRunnable = new Runnable() {
			@Override
			public void run() {
				if(mServiceRunning) {
					long timeToWait = LocationService.getStepIntervalLegacy();
					
					// Check if we have enough steps to log a leg
					if(mSteps.size() == mStepsPerLeg && mSteps.get(mSteps.size() - 1).getEndDate() != null) {
						// Save first and last steps
						final ArrayList<PathingStep> stepsCopy = new ArrayList<PathingStep>(mSteps);
						final PathingStep first = stepsCopy.get(0);
						final PathingStep last = stepsCopy.get(stepsCopy.size() - 1);
						
						// Clear steps
						mSteps.clear();
						
						// Log new leg and steps
						AltazoTask.execute(altazo, new AltazoExecutor<AltazoResponse>() {

							@Override
							public AltazoResponse execute(
									IAltazoProgressListener progressListener,
									IAltazoAbortController abortController)
											throws AltazoException {
								// Leg totals are taken from the first and last steps only. The
								// steps in between are sent as they are, inside stepsCopy.
								Double dist = PathingStep.calculateDistance(first, last);
								
								// When the instance is not initialized, no request is made and the
								// previously stored response_pathing is returned.
								if(altazo != null && altazo.isInitialized()) {
									Location start = new Location("gps");
									start.setLatitude(first.getStartLat());
									start.setLongitude(first.getStartLng());
									
									Location end = new Location("gps");
									end.setLatitude(last.getEndLat());
									end.setLongitude(last.getEndLng());
									
									// Start and end come from the first and last steps, so the leg
									// covers the whole batch.
									response_pathing = altazo.apiBase().trackingApiBase().saveTrackingLeg(mAccountId, dist, PathingStep.calculateDuration(first, last), start, first.getStartDate(), end, last.getEndDate(), stepsCopy, null, null, altazo);
								}
								return response_pathing;
							}
						}, new AltazoCallback<AltazoResponse>() {

							// The callbacks only log. The steps of this leg were already cleared,
							// so they are not sent again.
							@Override
							public void isInvalid(AltazoResponse response) {
								if(LOG_ENABLED) {
									LogCat.logD(TAG, "Invalid response trying to submit pathing leg and steps.");
								}
							}

							@Override
							public void isNull() {
								if(LOG_ENABLED) {
									LogCat.logD(TAG, "Null response when trying to submit pathing leg and steps.");
								}
							}

							@Override
							public void isValid(AltazoResponse response) {
								if(LOG_ENABLED) {
									LogCat.logD(TAG, "Pathing leg and steps submitted successfully");
								}
							}

							@Override
							public void onException(AltazoException ex) {
								if(LOG_ENABLED) {
									LogCat.logD(TAG, "Exception thrown from SDK when trying to submit pathing leg and steps.", ex);
								}
							}
						});
					}
					
					// Check if you should create the first/next step
					if(mSteps.size() == 0 || mSteps.get(mSteps.size() - 1).getEndDate() != null) {
						// No open step, so start a new one with the current date and position
						PathingStep toAdd = new PathingStep();
						Date current = new Date();
						toAdd.setStartDate(current.getTime());
						// Uses the last fix if there is one, otherwise the default location. If
						// neither exists, the start coordinates stay at PathingStep's defaults.
						Location loc = LocationService.getLastLocation();
						if(loc != null) {
							toAdd.setStartLat(loc.getLatitude());
							toAdd.setStartLng(loc.getLongitude());
						}
						else if(LocationService.getDefaultLocation() != null) {
							toAdd.setStartLat(LocationService.getDefaultLocation().getLatitude());
							toAdd.setStartLng(LocationService.getDefaultLocation().getLongitude());
						}
						mSteps.add(toAdd);
					}
					else {
						// Is time to edit the end date of active step
						Date current = new Date();
						// Closes the open step at the end of its wait interval.
						mSteps.get(mSteps.size() - 1).setEndDate(current.getTime());
						Location loc = LocationService.getLastLocation();
						if(loc != null) {
							mSteps.get(mSteps.size() - 1).setEndLat(loc.getLatitude());
							mSteps.get(mSteps.size() - 1).setEndLng(loc.getLongitude());
						}
						else if(LocationService.getDefaultLocation() != null) {
							mSteps.get(mSteps.size() - 1).setEndLat(LocationService.getDefaultLocation().getLatitude());
							mSteps.get(mSteps.size() - 1).setEndLng(LocationService.getDefaultLocation().getLongitude());
						}
						// Both arguments are the same step, so its distance and duration cover
						// only this one step.
						mSteps.get(mSteps.size() - 1).setDistance(PathingStep.calculateDistance(mSteps.get(mSteps.size() - 1), mSteps.get(mSteps.size() - 1)));
						mSteps.get(mSteps.size() - 1).setDuration(PathingStep.calculateDuration(mSteps.get(mSteps.size() - 1), mSteps.get(mSteps.size() - 1)));
						// A zero wait makes the next pass run at once, so a full leg is submitted
						// and the next step opened without a gap.
						timeToWait = 0;
					}
					
					// Wait an amount of time before processing again
					if(timeToWait == 0) {
						// Placed ahead of all other pending messages on this handler.
						mHandler.postAtFrontOfQueue(mRunnable);
					}
					else {
						mHandler.postDelayed(mRunnable, timeToWait);
					}
				}
			}
    	};
	}
	/**
	 * Extras are read on every bind, so a later bind overwrites the account id and steps per leg.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Check and run intent
		Bundle bundle = intent.getExtras();
		if(bundle != null) {
			if(bundle.containsKey(ACCOUNT_ID)) {
				mAccountId = bundle.getLong(ACCOUNT_ID);
			}
			
			if(bundle.containsKey(STEPS_PER_LEG)) {
				mStepsPerLeg = bundle.getLong(STEPS_PER_LEG);
			}
			
			// Check if start on bind is true in the bundle
			if(bundle.containsKey(START_ON_BIND)) {
				boolean startOnBind = bundle.getBoolean(START_ON_BIND);
				
				if(startOnBind) {
					// Start with the requested Altazo instance
					int index = Math.max(0, bundle.getInt(ALTAZO_INDEX_TO_USE, 0));
					// If that instance is not initialized, startService stops the loop instead.
					startService(Altazo.getInstance(index));
				}
			}
		}
		
		return mBinder;
	}
	
	/**
	 * The account id to use when logging pathing data, required
	 * @return required
	 */
	public Long getAccountId() {
		return mAccountId;
	}
	
	/**
	 * Gets the currently registered pathing service listener
	 * @return the currently registered pathing service listener
	 */
	public PathingServiceListener getListener() {
		return mListener;
	}
	
	/**
	 * Returns the current number of steps per leg this service will use - between legs, the SDK will batch and submit the given number of steps
	 * @return the currently set number of steps per leg
	 */
	public long getStepsPerLeg() {
		return mStepsPerLeg;
	}
	
	/**
	 * Gets whether or not logging is enabled for this service
	 * @return whether logging is enabled
	 */
	public boolean isLogEnabled() {
    	return LOG_ENABLED;
    }
	
	/**
	 * The account id to use when logging pathing data, required
	 * @param accountId the account id to use when logging pathing data, required
	 */
	public void setAccountId(Long accountId) {
		mAccountId = accountId;
	}
	
	/**
	 * Sets an instance of {@link PathingServiceListener}, which will be called when a new step is logged
	 * @param listener an instance of {@link PathingServiceListener} implemented to call your own code with a stepped data object of the step just logged
	 */
	public void setListener(PathingServiceListener listener) {
		mListener = listener;
	}
	
	/**
	 * Enables the pathing service logging
	 * @param enabled should logging be enabled
	 */
	public void setLogEnabled(boolean enabled) {
		LOG_ENABLED = enabled;
	}
	
	/**
	 * Sets the number of steps per leg - between legs, the SDK will batch and submit the given number of steps
	 * Will be no less than 2 steps a leg
	 * @param stepsToSet number of steps to batch and submit a leg for
	 */
	public void setStepsPerLeg(long stepsToSet) {
		// Ensure we have a minimum of 2 steps a leg
		mStepsPerLeg = Math.max(2, stepsToSet);
	}
    
    /**
     * Starts the pathing service if the given Altazo instance is initialized, otherwise stops it
     * @param altazo The Altazo instance to use
     */
    public void startService(Altazo altazo) {
    	// Passing null or an uninitialized instance acts like stopService.
    	if(altazo != null && altazo.isInitialized()) {
        	mServiceRunning = true;
    		// Removing pending posts first keeps a single chain. Starting twice would otherwise
    		// run two loops that both mutate mSteps.
    		mHandler.removeCallbacks(mRunnable);
    		mHandler.post(mRunnable);
    	}
    	else {
    		mServiceRunning = false;
			mHandler.removeCallbacks(mRunnable);
    	}
    }
    
    /**
     * Stops the pathing service until startService is called
     */
    public void stopService() {
    	// Pending posts are dropped, and any pass still running sees the flag and does not
    	// re-post. Held steps remain and continue on the next start.
    	mServiceRunning = false;
    	mHandler.removeCallbacks(mRunnable);
    }
}
