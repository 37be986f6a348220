/*
 * Receives connectivity changes and the local message and dismiss broadcasts, and drives the
 * Snackbar stored on the NetworkErrorView it was built with. A lost connection is not shown
 * directly. It is re-sent as a message broadcast, so every error passes through the one branch
 * that builds and styles the Snackbar.
 */
package com.rallavia.common.ui.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.widget.TextView;

import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.transport.R;

class NetErrorReceiver extends BroadcastReceiver {
    private NetworkErrorView owner;

    NetErrorReceiver(NetworkErrorView view) {
        owner = view;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (NetworkUtils.isNetworkAvailable()) {
                // The field is cleared after dismissing so that a later dismiss broadcast does not
                // act on a Snackbar that is already gone.
                if (owner.snackbar != null) {
                    owner.snackbar.dismiss();
                    owner.snackbar = null;
                }
            } else {
                NetworkErrorView.broadcastMessage(context,
                                                  context.getString(R.string.no_internet_connection));
            }
        } else if (NetworkErrorView.messageAction.equals(action)) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                CharSequence message = extras.getCharSequence(NetworkErrorView.messageExtra);
                // broadcastMessage sends no duration, so its messages stay until they are
                // dismissed or the network comes back.
                int duration = extras.getInt(NetworkErrorView.durationExtra, Snackbar.LENGTH_INDEFINITE);

                // Overwrites any Snackbar already stored in the field without dismissing it.
                owner.snackbar = Snackbar.make(owner, message, duration);
                Snackbar.SnackbarLayout sbView = (Snackbar.SnackbarLayout) owner.snackbar.getView();
                sbView.setBackgroundResource(R.color.red);

                // The text view is found by the support library's own Snackbar id, so the message
                // can be centred.
                TextView text = (TextView) sbView.findViewById(R.id.snackbar_text);
                text.setGravity(Gravity.CENTER);

                owner.snackbar.show();
            }
        } else if (NetworkErrorView.dismissAction.equals(action)) {
            if (owner.snackbar != null) {
                owner.snackbar.dismiss();
                owner.snackbar = null;
            }
        }
    }
}
