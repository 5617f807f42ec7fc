/*
 * Receives the broadcast sent after a user picks a target in a share chooser and records the
 * chosen app's readable name with the analytics tracker. resolveAppName turns a package name into
 * that label.
 */
package com.welravel.sportnews.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welravel.sportnews.analytics.tracking.AnalyticsTracker;
import com.welravel.sportnews.injection.ComponentProvider;

import javax.inject.Inject;

public class ShareIntentBroadcastReceiver extends BroadcastReceiver {

    @Inject protected AnalyticsTracker shareTracker;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on every broadcast because the system creates the receiver, so fields are only
        // injected here.
        ComponentProvider.from(context.getApplicationContext()).inject(this);
        ComponentName chosen = (ComponentName)intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);

        // Nothing is tracked when the broadcast carries no chosen component.
        if (chosen != null) {
            shareTracker.track(resolveAppName(context, chosen.getPackageName()));
        }
    }

    public static String resolveAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence formattedName = pm.getApplicationLabel(ai);

            // A label of one character or fewer, or an unknown package, falls through to returning
            // the package name itself.
            if (formattedName != null && formattedName.length() > 1) {
                return formattedName.toString();
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return packageName;
    }
}
