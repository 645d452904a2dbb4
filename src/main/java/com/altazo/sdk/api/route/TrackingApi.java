/*
 * Exposes the tracking-leg endpoints as deferred calls: one searches the legs and the other saves
 * a single leg. Each method returns an AltazoApiCall. When that call runs, its executor declares
 * the parameters once under a method key, validates the caller's map, casts each value by name and
 * forwards it to the TrackingApiBase reached through altazo.apiBase().trackingApiBase().
 */
package com.altazo.sdk.api.route;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.PathingStep;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.LegResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * The addParam declarations are stored through state inherited from AltazoApi, so each method key
 * is declared once per instance and reused by later executions.
 */
public class TrackingApi extends AltazoApi {
    public TrackingApi(Altazo altazo) {
        super(altazo);
        // Assigned after super(altazo) so the inherited TAG holds "TrackingApi".
        TAG = TrackingApi.class.getSimpleName();
    }

    /**
     * Searches the tracking legs of an account.
     * @return A call that yields the list of legs, or null if the parameters are not valid.
     */
    public AltazoApiCall<ListResponse<LegResponse>> getTrackingLegs(Map<String, Object> paramMap){
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ListResponse<LegResponse>>() {
            @Override
            public ListResponse<LegResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController controller) throws AltazoException {
                // declaration and validation
                final String keyGetTrackingLegs = "getTrackingLegs";
                // None of these six declarations has the second flag true, unlike the save method
                // below.
                if(!containsKey(keyGetTrackingLegs)){
                    addParam(keyGetTrackingLegs, false, "accountId", Long.class, false );
                    addParam(keyGetTrackingLegs, false, "ownerId", Long.class, false );
                    addParam(keyGetTrackingLegs, false, "startDate", Long.class, false );
                    addParam(keyGetTrackingLegs, false, "endDate", Long.class, false );
                    addParam(keyGetTrackingLegs, false, "tags", String.class, false );
                    addParam(keyGetTrackingLegs, false, "getLastPoint", Boolean.class, false );
                }
                // A failed check makes the executor yield null, not an exception; the search runs
                // only when validation passes.
                boolean isValid = validateMethod(altazo, keyGetTrackingLegs, paramMap);
                return (isValid)
                        ?altazo.apiBase().trackingApiBase().getTrackingLegs(
                        (Long) getFromParams("accountId", paramMap),
                        (Long) getFromParams("ownerId", paramMap),
                        (Long) getFromParams("startDate", paramMap),
                        (Long) getFromParams("endDate", paramMap),
                        (String) getFromParams("tags", paramMap),
                        (Boolean) getFromParams("getLastPoint", paramMap),
                        progressListener, controller, altazo
                )
                        : null;
            }
        });
    }

    /**
     * Saves a tracking leg with its start, end and steps.
     * @return A call that yields a AltazoResponse, or null if the parameters are not valid.
     */
    public AltazoApiCall<AltazoResponse> saveTrackingLegs(Map<String, Object> paramMap){
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController controller) throws AltazoException {
                // declaration and validation
                final String keySaveTrackingLegs = "saveTrackingLegs";
                if(!containsKey(keySaveTrackingLegs)){
                    // accountId is the only parameter here with the second flag false; distance,
                    // duration, both locations, both dates and steps all have it true.
                    addParam(keySaveTrackingLegs, false, "accountId", Long.class, false );
                    addParam(keySaveTrackingLegs, true, "distance", Double.class, false );
                    addParam(keySaveTrackingLegs, true, "duration", Long.class, false );
                    addParam(keySaveTrackingLegs, true, "startLocation", Location.class, false );
                    addParam(keySaveTrackingLegs, true, "startDate", Long.class, false );
                    addParam(keySaveTrackingLegs, true, "endLocation", Location.class, false );
                    addParam(keySaveTrackingLegs, true, "endDate", Long.class, false );
                    // steps is the one parameter with the last flag true, and its value is cast to
                    // List<PathingStep> below rather than to a single PathingStep.
                    addParam(keySaveTrackingLegs, true, "steps", PathingStep.class, true );
                }
                boolean isValid = validateMethod(altazo, keySaveTrackingLegs, paramMap);
                // Values are passed positionally, so this order must follow the saveTrackingLeg
                // signature; the two Location objects are split into coordinates only in the base
                // class.
                return (isValid)
                        ?altazo.apiBase().trackingApiBase().saveTrackingLeg(
                        (Long) getFromParams("accountId", paramMap),
                        (Double) getFromParams("distance", paramMap),
                        (Long) getFromParams("duration", paramMap),
                        (Location) getFromParams("startLocation", paramMap),
                        (Long) getFromParams("startDate", paramMap),
                        (Location) getFromParams("endLocation", paramMap),
                        (Long) getFromParams("endDate", paramMap),
                        (List<PathingStep>) getFromParams("steps", paramMap),
                        progressListener, controller, altazo
                )
                        : null;
            }
        });
    }
}
