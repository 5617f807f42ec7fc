/*
 * Android service that builds an AccountAuthenticator when created and hands that authenticator's
 * binder to any client that binds.
 */
package com.welravel.sportnews.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having already run, which the service lifecycle ensures before
        // onBind.
        return authenticator.getIBinder();
    }
}
