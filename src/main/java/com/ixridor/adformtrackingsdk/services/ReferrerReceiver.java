/*
 * Receives broadcasts and passes the action, context and a value built from the extras of any
 * non-null intent to g.a. For install-referrer broadcasts that carry extras, it also reads the
 * referrer string, runs it through g.d, calls b.a with the context, and hands the result to b.e().
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixridor.adformtrackingsdk.g.b;
import com.ixridor.adformtrackingsdk.h.g;

public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            g.a(intent.getAction(), context, g.a(intent.getExtras()));
        }

        // Only the Play Store install-referrer action with a non-null extras bundle goes further.
        // Any other action ends after the first g.a call.
        if (intent != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrer = intent.getStringExtra("referrer");
                referrer = g.d(referrer);
                // On each referrer broadcast, b.a runs with the context before b.e() is reached.
                b.a(context);
                b.e().b(referrer);
            }
        }
    }
}
