/*
 * Runs one background job per task on a shared pool of four threads and delivers the callbacks on
 * the main thread. execute calls onPreExecute on the caller's thread, then a pool thread runs
 * doInBackground unless the task is cancelled and posts onPostExecute or onCancelled back through
 * handler. cancel sets a volatile flag, which is checked before the work, on each progress post
 * and at delivery, and it may interrupt the running thread.
 */
package com.altazo.sdk.custom;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's own android.os.AsyncTask: doInBackground runs on a shared pool of daemon threads;
 * onPreExecute, onProgressUpdate, onPostExecute and onCancelled run on the main thread. execute
 * must be called on the main thread, and only once.
 */
public abstract class AsyncTaskEx<Params, Progress, Result> {

    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * Core and maximum size are both 4 and the queue is unbounded, so at most four tasks run at
     * once and the rest wait in order.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "AsyncTaskEx #" + COUNT.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });

    static {
        // Core threads also exit after 30 idle seconds.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    /**
     * Holds the pool thread while this task's runnable runs, so cancel can interrupt it.
     */
    private volatile Thread worker;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /** Runs instead of onPostExecute when the task was cancelled. */
    protected void onCancelled(Result result) {
    }

    @SafeVarargs
    public final AsyncTaskEx<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                worker = Thread.currentThread();
                Result result = null;
                try {
                    if (!cancelled) {
                        result = doInBackground(params);
                    }
                } finally {
                    // Runs even if doInBackground throws, so a callback still gets posted, with a
                    // null result.
                    worker = null;
                    final Result r = result;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Read on the main thread at delivery, so a cancel made after
                            // doInBackground returned but before this runs still routes to
                            // onCancelled.
                            if (cancelled) {
                                onCancelled(r);
                            } else {
                                onPostExecute(r);
                            }
                        }
                    });
                }
            }
        });
        return this;
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        // A progress post already queued before cancel still runs.
        if (!cancelled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = cancelled;
        cancelled = true;
        Thread t = worker;
        if (mayInterruptIfRunning && t != null) {
            t.interrupt();
        }
        // True only for the first call.
        return !wasCancelled;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
