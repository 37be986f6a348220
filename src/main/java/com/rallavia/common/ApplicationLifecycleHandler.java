/*
 * Tracks whether the app is in the foreground from activity resume and pause callbacks. It starts
 * analytics on the first resume after being in the background, and stops it when a pause is not
 * followed by a resume within 500 ms. One shared instance comes from a lazy holder class.
 * Listeners are kept in a list, but the interface has no methods, so the loops call nothing on
 * them.
 */
package com.rallavia.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.rallavia.common.analytics.AnalyticsLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = ApplicationLifecycleHandler.class.getName();

    /**
     * Starting as not resumed makes the very first resume count as a return from the background,
     * so analytics starts then.
     */
    boolean resumed = false;
    boolean paused = true;

    private Handler handler = new Handler();

    private Runnable pendingRunnable;

    private static class SingletonHolder {
        public static final ApplicationLifecycleHandler instance = new ApplicationLifecycleHandler();
    }

    /**
     * Returns the single instance of this handler
     */
    public static ApplicationLifecycleHandler getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Marks an object following the app lifecycle; it declares no callbacks
     */
    public interface Listener {
    }

    /**
     * Copy-on-write lets listeners be added or removed while the lifecycle loops iterate, without
     * a ConcurrentModificationException.
     */
    List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * This registers a new {@link Listener} listener
     * @param listener The new listener
     */
    public final void addListener(final Listener listener) {
        listeners.add(listener);
    }

    /**
     * This removes a {@link Listener} listener from the listener list
     * @param listener THe listener to remove
     */
    public final void removeListener(final Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(final Activity activity) {}

    @Override
    public void onActivityResumed(final Activity activity) {
        paused = false;
        boolean wasBackground = !resumed;
        resumed = true;

        // Switching activities pauses the old one before resuming the new one; cancelling the
        // pending check here keeps that brief pause from counting as going to the background.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (wasBackground) {
            AnalyticsLifecycle.start();
            for (Listener l: listeners) {
                // listeners have no foreground callback
            }
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        paused = true;
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        // Each pause replaces any earlier check, so only the latest pause counts. With a pause at
        // 0 ms and no resume, the check runs at 500 ms and stops analytics; a resume at 100 ms
        // cancels it instead.
        handler.postDelayed(pendingRunnable = new Runnable() {
            @Override
            public void run() {
                if (resumed && paused) {
                    resumed = false;
                    AnalyticsLifecycle.stop();

                    for (Listener l : listeners) {
                        // listeners have no background callback
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onActivityStopped(final Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {}

    @Override
    public void onActivityDestroyed(final Activity activity) {}
}
