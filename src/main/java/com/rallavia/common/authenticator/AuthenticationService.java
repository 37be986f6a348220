package com.rallavia.common.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * This is a service that will be instantiated when android calls the system auth api
 */
public class AuthenticationService extends Service {

    private Authenticator authenticator = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Depends on onCreate having run first, since that is where the authenticator is created.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.authenticator = new Authenticator(this);
    }

    @Override
    public void onDestroy() {
        Log.isLoggable("AuthenticationService", Log.VERBOSE);
    }

}
