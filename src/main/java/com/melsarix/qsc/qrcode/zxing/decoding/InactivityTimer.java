/*
 * A single daemon thread holds at most one pending task, which finishes the activity on its UI
 * thread 300 seconds after the latest onActivity call. Each call cancels the pending task before
 * scheduling a new one. After shutdown, onActivity schedules nothing.
 */
package com.melsarix.qsc.qrcode.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes without a scan, to spare the battery. onActivity starts
 * the wait again; shutdown ends the timer.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final Activity activity;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "qrcode-inactivity");
            // A daemon thread does not keep the process alive while a wait is pending.
            thread.setDaemon(true);
            return thread;
        }
    });
    private ScheduledFuture<?> pending;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public synchronized void onActivity() {
        cancel();
        // Scheduling on a shut-down executor would throw, so calls after shutdown do nothing.
        if (!timer.isShutdown()) {
            pending = timer.schedule(new Runnable() {
                @Override
                public void run() {
                    // The timer thread only posts the finish, because finish must run on the UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
            }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void cancel() {
        if (pending != null) {
            // Passing true also interrupts the task if it is already running.
            pending.cancel(true);
            pending = null;
        }
    }

    public synchronized void shutdown() {
        cancel();
        timer.shutdown();
    }
}
