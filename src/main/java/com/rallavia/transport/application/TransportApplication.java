/*
 * Supplies the transport app's settings to the shared application base: flavor name, login and
 * main activity classes, service table, notification icon, user agent and API version. Each method
 * returns a fixed value or a new object.
 */
package com.rallavia.transport.application;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.service.ActivationTable;
import com.rallavia.common.ui.activity.BaseNavigationDrawerActivity;
import com.rallavia.common.ui.activity.LoginActivity;
import com.rallavia.transport.R;
import com.rallavia.transport.ui.activity.MainActivity;
import com.rallavia.transport.ui.activity.TransportLoginActivity;

public class TransportApplication extends BaseApplication {

    @Override
    public final String getFlavorName() {
        return "SUPER_SECRET_TRANSPORT_SEED";
    }


    @Override
    public final Class<? extends LoginActivity> getLoginActivityClass() {
        // TransportLoginActivity opens MainActivity, the class returned below, once login
        // completes.
        return TransportLoginActivity.class;
    }

    @Override
    public final Class<? extends BaseNavigationDrawerActivity> getNavigationDrawerActivityClass() {
        return MainActivity.class;
    }


    @Override
    protected final ActivationTable createActivationTable() {
        // A new table on each call, whose createService adds the transport APIs.
        return new TransportActivationTable();
    }

    @Override
    public final int getAppResId() {
        return R.drawable.icon_notification_transport;
    }

    @Override
    public final String getUserAgent() {
        return "transport";
    }

    @Override
    public final String getApiVersion() {
        // A fixed string rather than a number.
        return "v4";
    }
}
