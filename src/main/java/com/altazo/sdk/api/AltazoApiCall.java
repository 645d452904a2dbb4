/*
 * Holds one request's executor and its optional callbacks, then runs it. Each setter ignores null
 * and returns this for chaining, and a later non-null value replaces an earlier one. execute wraps
 * the stored callbacks in a single IAltazoCallback that forwards only to the callbacks that are
 * set, with the pre- and post-execute hooks defaulting to true. The pre-execute hook runs
 * synchronously inside execute: if it returns false, the task never starts and null is returned;
 * otherwise AltazoTask.execute supplies the abort controller. Register at least onPreExecute
 * before calling execute, since it is consulted at that moment.
 */
package com.altazo.sdk.api;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoAbortController;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.interfaces.IAltazoCBOnPostExecute;
import com.altazo.sdk.interfaces.IAltazoCBOnPreExecute;
import com.altazo.sdk.interfaces.IAltazoCallback;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Class unique to each API call
 * It is responsible for managing this call
 */
public class AltazoApiCall<T extends AltazoResponse> {

	/**
	 * Stays null unless addProgressListener receives a non-null listener, and is passed to
	 * AltazoTask as is.
	 */
	private IAltazoProgressListener progressListener;

	private IAltazoCBIsInvalid callbackIsInvalid;
	private IAltazoCBIsNull callbackIsNull;
	private IAltazoCBIsValid<T> callbackIsValid;
    private IAltazoCBOnException callbackOnException;
    private IAltazoCBOnFinished callbackOnFinished;
    private IAltazoCBOnPostExecute callbackOnPostExecute;
    private IAltazoCBOnPreExecute callbackOnPreExecute;
    
    /**
     * Work run by the task; its type T also fixes the response type handed to the ifValid
     * callback.
     */
    final IAltazoExecutor<T>        mExecutor;
    private IAltazo altazo;

    /**
     * @param altazo
     * @param executor
     */
    public AltazoApiCall(IAltazo altazo, IAltazoExecutor<T> executor) {
        mExecutor = executor;
        this.altazo = altazo;
    }

    /**
     * A null argument keeps any earlier listener instead of clearing it.
     */
    public AltazoApiCall<T> addProgressListener(IAltazoProgressListener onProgressUpdate){
    	if (onProgressUpdate != null){
    		progressListener = onProgressUpdate;
    	}
    	return this;
    }

	public AltazoAbortController execute() {
		// The adapter reads the callback fields each time one of its methods fires, so it sees
		// their current values rather than a snapshot taken at execute.
		IAltazoCallback<T> callback = new IAltazoCallback<T>(){
			@Override
			public void isInvalid(AltazoResponse response) {
				if (callbackIsInvalid != null){
					callbackIsInvalid.isInvalid(response);
				}
			}
			@Override
			public void isNull() {
				if (callbackIsNull != null){
					callbackIsNull.isNull();
				}
			}

			@Override
			public void isValid(T response) {
				if (callbackIsValid != null){
					callbackIsValid.isValid(response);
				}
			}

			@Override
	        public void onException(AltazoException ex) {
				if (callbackOnException != null){
					callbackOnException.onException(ex);
				}
			}

			@Override
			public void onFinished() {
				if (callbackOnFinished != null){
					callbackOnFinished.onFinished();
				}
			}

			@Override
			public boolean onPostExecute() {
				// An absent hook counts as true.
				return ((callbackOnPostExecute != null)?callbackOnPostExecute.onPostExecute():true);
			}

			@Override
			public boolean onPreExecute() {
				// An absent hook counts as true, so the task starts by default.
				return((callbackOnPreExecute != null)?callbackOnPreExecute.onPreExecute():true);
			}
		};
		// Pre-execute runs here on the calling thread before the task starts; false cancels the
		// call and returns null, so callers must null-check the controller.
		return (checkCallbackPreExecute(callback))?AltazoTask.execute(altazo, mExecutor, callback, progressListener):null;
	}

	/**
	 * Like every setter here, null is ignored rather than clearing an existing callback.
	 */
	public AltazoApiCall<T> ifInvalid(IAltazoCBIsInvalid ifInvalid){
		if (ifInvalid != null){
			callbackIsInvalid = ifInvalid;
		}
		return this;
	}

	public AltazoApiCall<T> ifNull(IAltazoCBIsNull ifNull){
		if (ifNull != null){
			callbackIsNull = ifNull;
		}
		return this;
	}

	public AltazoApiCall<T> ifValid(IAltazoCBIsValid<T> ifValid){
		if (ifValid != null){
			callbackIsValid = ifValid;
		}
		return this;
	}

	public AltazoApiCall<T> onException(IAltazoCBOnException onException){
		if (onException != null){
			callbackOnException = onException;
		}
		return this;
	}

	public AltazoApiCall<T> onFinished(IAltazoCBOnFinished onFinished){
		if (onFinished != null){
			callbackOnFinished = onFinished;
		}
		return this;
	}

	public AltazoApiCall<T> onPostExecute(IAltazoCBOnPostExecute onPostExecute){
		if (onPostExecute != null){
			callbackOnPostExecute = onPostExecute;
		}
		return this;
	}

	public AltazoApiCall<T> onPreExecute(IAltazoCBOnPreExecute onPreExecute){
		if (onPreExecute != null){
			callbackOnPreExecute = onPreExecute;
		}
		return this;
	}

	/**
	 * execute always passes a non-null callback, so this returns the pre-execute hook's answer.
	 */
	private boolean checkCallbackPreExecute(IAltazoCallback<T> callback){
		return ((callback != null)?callback.onPreExecute():true);
	}
}
