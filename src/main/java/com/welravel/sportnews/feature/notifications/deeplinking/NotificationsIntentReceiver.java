/*
 * Handles callbacks from the Urban Airship base receiver, and most overrides only write a log
 * line. The notification-click override is the one that routes. It takes the notification's extras
 * bundle and, unless that bundle holds a com.urbanairship.actions entry, hands it to
 * NotificationsDeepLinkActivity through startDeepLinkActivity.
 */
package com.welravel.sportnews.feature.notifications.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.urbanairship.d_2;
import com.urbanairship.push.k;

public class NotificationsIntentReceiver extends d_2 {

    @Override
    protected void a(Context context, String channelId) {
        Log.i("IntentReceiver", "Channel registration created. Channel Id:" + channelId + ".");
    }

    @Override
    protected void b(Context context, String channelId) {
        Log.i("IntentReceiver", "Channel registration updated. Channel Id:" + channelId + ".");
    }

    @Override
    protected void a(Context context) {
        Log.i("IntentReceiver", "Channel registration failed.");
    }

    @Override
    protected void a(Context context, k message, boolean notificationPosted) {
        Log.i("IntentReceiver", "Received push notification. Alert: " + message.g()
            + ". Notification ID: " + message.h());
    }

    @Override
    protected boolean a(Context context, d_2.b notificationInfo) {
        Log.i("IntentReceiver", "User clicked notification "
            + "Alert: " + notificationInfo.a().g());
        Bundle extras = notificationInfo.a().j();

        // A bundle carrying the actions key returns true at once and starts no activity; every
        // other click launches the deep-link screen and returns false.
        if (extras.containsKey("com.urbanairship.actions")) {
            return true;
        }

        startDeepLinkActivity(extras, context);

        return false;
    }

    @Override
    protected boolean a(Context context, d_2.b notificationInfo,
        d_2.a_2 buttonInfo) {
        Log.i("IntentReceiver", "User clicked notification button. Button ID: " + buttonInfo.a()
            + " Alert: " + notificationInfo.a().g());
        // Button clicks are only logged and return true; they never reach startDeepLinkActivity.
        return true;
    }

    @Override
    protected void b(Context context, d_2.b notificationInfo) {
        Log.i("IntentReceiver", "Notification dismissed. Alert: "
            + notificationInfo.a().g() + ". Notification ID: " + notificationInfo.b());
    }

    protected void startDeepLinkActivity(Bundle extras, Context context) {
        Log.i("IntentReceiver", "Notifications Deep Link . parseNotificationBundle" + extras);

        // The intent names the activity class directly and carries the VIEW action with no data
        // URI, so NotificationsDeepLinkActivity takes its bundle branch. NEW_TASK lets the start
        // work from a Context that is not an Activity.
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, null, context, NotificationsDeepLinkActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("NotificationsMsgBundle", extras);
        context.startActivity(launchIntent);
    }
}
