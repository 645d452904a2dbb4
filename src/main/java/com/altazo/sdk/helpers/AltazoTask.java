/*
 * execute creates an abort controller, starts a PostService on the main thread (posting the start
 * there when called from another thread) and returns the controller at once. PostService runs the
 * executor in doInBackground, passing a wrapper that reposts each progress update to the main
 * thread; a thrown exception is posted to onException, wrapped in AltazoException unless it
 * already is one. The result then goes to onPostExecuteOnUi, which calls one of isNull, isValid or
 * isInvalid and then onFinished. All main-thread posting goes through one lazily created Handler
 * on the main looper.
 */
package com.altazo.sdk.helpers;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altazo.sdk.custom.AsyncTaskEx;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoCallback;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Runs an IAltazoExecutor through AsyncTaskEx and delivers callbacks and progress updates on the
 * main thread.
 */
public class AltazoTask
{
	private final static String TAG = AltazoTask.class.getSimpleName ();
	
	private static Handler handler;
	
	public static <T extends AltazoResponse> void execute ()
	{
	}
	
	/**
	 * Fire-and-forget form: no callback or progress listener, and the abort controller is not
	 * returned.
	 */
	public static <T extends AltazoResponse> void execute (@NonNull IAltazo altazo, @NonNull IAltazoExecutor<T> task)
	{
		execute (altazo, task, null, null);
	}
	
	@NonNull
	public static <T extends AltazoResponse> AltazoAbortController execute (@NonNull IAltazo altazo, @NonNull IAltazoExecutor<T> task, @Nullable IAltazoCallback<T> callback)
	{
		return execute (altazo, task, callback, null);
	}
	
	@NonNull
	public static <T extends AltazoResponse> AltazoAbortController execute (@NonNull IAltazo altazo, @NonNull final IAltazoExecutor<T> task, @Nullable final IAltazoCallback<T> callback, @Nullable final IAltazoProgressListener progressListener)
	{
		// Created before anything is scheduled, so the caller holds a controller that can be
		// aborted even before the task starts; honouring it is left to the executor.
		final AltazoAbortController abortController = AltazoAbortController.newInstance (false);
    	final Thread mainThreadObject = Looper.getMainLooper ().getThread ();
    	final Thread currentThread = Thread.currentThread ();
    	try
    	{
			// Records whether the caller was on the main thread; PostService uses this in
			// onPostExecute to choose between a direct call and a handler post.
			final boolean onUiThread = mainThreadObject == currentThread;
			if (onUiThread)
			{
				final PostService<T> ps = new PostService<T> (onUiThread, task, callback, progressListener, abortController);
				ps.execute ();
			}
			else
			{
				// the task has to be started from the main thread
				getHandler ().post (new Runnable ()
				{
					@SuppressWarnings ("unchecked")
					@Override
					public void run ()
					{
						final PostService<T> ps = new PostService<T> (onUiThread, task, callback, progressListener, abortController);
						ps.execute ();
					}
				});
			}
    	}
    	catch (final Exception e)
    	{
    		// A failure while starting is logged when logging is enabled and reported through
    		// onException on the main thread; the controller is still returned.
    		if (altazo.isLogEnabled ())
    			LogCat.logE (altazo.getLogTag (), e.getMessage (), e);
    		if (callback != null)
    		{
    			getHandler ().post (new Runnable ()
    			{
    				@SuppressWarnings ("unchecked")
					@Override
    				public void run ()
    				{
    					callback.onException (new AltazoException (e));
    				}
    			});
    		}
    	}
    	return abortController;
	}

	/**
	 * Lazily builds one Handler on the main looper and reuses it for every post.
	 */
	static Handler getHandler ()
	{
		if (handler == null)
		{
			Looper mainLooper = Looper.getMainLooper ();
			handler = new Handler (mainLooper);
		}
		return handler;
	}

	static class PostService<T extends AltazoResponse> extends AsyncTaskEx<Object, Object, AltazoResponse>
	{
		private final boolean onUiThread;
		private final IAltazoExecutor<T> executor;
		private final IAltazoCallback<T> callback;
		final IAltazoProgressListener progressListener;
		private final IAltazoAbortController abortController;

		public PostService (boolean _onUiThread, IAltazoExecutor<T> _executor, IAltazoCallback<T> _callback, IAltazoProgressListener _progressListener, IAltazoAbortController _abortController)
		{
			this.onUiThread = _onUiThread;
			this.executor = _executor;
			this.callback = _callback;
			this.progressListener = _progressListener;
			this.abortController = _abortController;
		}
		
		@Override
		protected AltazoResponse doInBackground (Object... args)
		{
			// Stays null if the executor throws, so doInBackground then returns null.
			AltazoResponse response = null;
			// Without a listener the executor gets null; otherwise the wrapper copies each
			// update's values into a Runnable posted to the main thread.
			try
			{
				// progress updates are forwarded to the main thread
				response = executor.execute (progressListener == null ? null : new IAltazoProgressListener ()
				{
					
					@Override
					public void onDownloadUpdate (final float progress, final long bytesFetchedOnUpdate, final long totalBytesFetched, final long totalBytesToFetch)
					{
						getHandler ().post (new Runnable ()
						{
							
							@Override
							public void run ()
							{
								progressListener.onDownloadUpdate (progress, bytesFetchedOnUpdate, totalBytesFetched, totalBytesToFetch);
							}
						});
					}
					
					@Override
					public void onUploadUpdate (final float progress, final long bytesSentOnUpdate, final long totalBytesSent, final long totalBytesToSend)
					{
						getHandler ().post (new Runnable ()
						{
							
							@Override
							public void run ()
							{
								progressListener.onUploadUpdate (progress, bytesSentOnUpdate, totalBytesSent, totalBytesToSend);
							}
						});
					}
				}, abortController);
			}
			catch (final AltazoException e)
			{
				// An AltazoException reaches onException as is; any other exception is wrapped
				// first.
				if (callback != null)
				{
					AltazoTask.getHandler ().post (new Runnable ()
					{
						
						@Override
						public void run ()
						{
							onExceptionOnUi (e);
						}
					});
				}
			}
			catch (final Exception e)
			{
				if (callback != null)
				{
					AltazoTask.getHandler ().post (new Runnable ()
					{
						
						@Override
						public void run ()
						{
							onExceptionOnUi (new AltazoException (e));
						}
					});
				}
			}
			return response;
		}
		
		@Override
		protected void onPostExecute (final AltazoResponse response)
		{
			// With no callback the response is dropped.
			if (callback != null)
			{
				// When execute was called off the main thread, delivery is posted through the
				// main-looper handler instead of being called directly.
				if (onUiThread)
				{
					onPostExecuteOnUi (response);
				}
				else
				{
					AltazoTask.getHandler ().post (new Runnable ()
					{
						
						@Override
						public void run ()
						{
							onPostExecuteOnUi (response);
						}
					});
				}
			}
		}
		
		@SuppressWarnings ("unchecked")
		final void onPostExecuteOnUi (AltazoResponse response)
		{
			// A null response goes to isNull and a response whose isValid() is true goes to
			// isValid; any other response goes to isInvalid. onFinished follows in each case.
			if (callback.onPostExecute ())
			{
				if (response == null)
				{
					callback.isNull ();
				}
				else if (response.isValid ())
				{
					// The cast is unchecked; it relies on the executor returning the T it
					// declares.
					callback.isValid ((T) response);
				}
				else
				{
					callback.isInvalid (response);
				}
				callback.onFinished ();
			}
		}
		
		final void onExceptionOnUi (AltazoException e)
		{
			callback.onException (e);
		}
	}
}
