/*
 * Adapts a row click in the server-picker dialog to the resolver's listener, passing the item at
 * the clicked position of the same list the dialog shows.
 */
package com.rallavia.common.ui.activity;

import android.content.DialogInterface;

import com.rallavia.common.network.login.LoginResolver;

class LoginActivity$1 implements DialogInterface.OnClickListener {
    private LoginResolver resolver;

    LoginActivity$1(LoginActivity activity, LoginResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resolver.listener.onItemClick(resolver.items.get(which));
    }
}
