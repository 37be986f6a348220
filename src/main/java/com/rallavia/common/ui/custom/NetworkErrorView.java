/*
 * A FrameLayout that hosts error Snackbars, together with the static plumbing that feeds them.
 * Callers post text with broadcastMessage or broadcastMessageWithDuration as local broadcasts.
 * register wires one static NetErrorReceiver, bound to the calling view, to those local actions
 * and to the system connectivity broadcast, and unregister removes it from both. Because the
 * receiver is static, the first view to register gets every Snackbar until unregister is called.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rallavia.common.BaseApplication;

/**
 * A display to show when there's no network
 */
public class NetworkErrorView extends FrameLayout {
    static final String tag = NetworkErrorView.class.getSimpleName();

    /**
     * The action and extra keys are built from the simple class name, so the senders and the
     * receiver share them without repeating literals.
     */
    public static String messageAction = NetworkErrorView.class.getSimpleName() + ".ACTION.message";
    public static String dismissAction = NetworkErrorView.class.getSimpleName() + ".ACTION.dismiss";
    public static String messageExtra = NetworkErrorView.class.getSimpleName() + ".EXTRA.message";
    public static String durationExtra = NetworkErrorView.class.getSimpleName() + ".EXTRA.duration";

    /**
     * Written and cleared only by NetErrorReceiver, and null when no Snackbar from this view is
     * showing.
     */
    Snackbar snackbar;

    public NetworkErrorView(Context context) {
        super(context);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No duration extra is sent, so the receiver shows an indefinite Snackbar.
     */
    public static void broadcastMessage(Context context, CharSequence text) {
        Intent intent = new Intent(messageAction);
        intent.putExtra(messageExtra, text);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastMessageWithDuration(Context context, CharSequence text, int duration) {
        Intent intent = new Intent(messageAction);
        intent.putExtra(messageExtra, text);
        intent.putExtra(durationExtra, duration);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Unregisters from both the local broadcast manager and the application context, matching the
     * two kinds of registration in register. The field is then nulled so that the next register
     * builds a fresh receiver.
     */
    public static void unregister() {
        if (receiver != null) {
            Context context = BaseApplication.getInstance();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            context.unregisterReceiver(receiver);
        }

        receiver = null;
    }

    private static NetErrorReceiver receiver;

    /**
     * Does nothing while a receiver exists. Both registrations use the application context rather
     * than the view's context.
     */
    public void register() {
        if (receiver == null) {
            receiver = new NetErrorReceiver(this);
            Context context = BaseApplication.getInstance();

            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(messageAction));
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(dismissAction));

            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
    }
}
