/*
 * Acts as a pass-through screen. It receives either a view intent with a data URI or a
 * notification bundle under NotificationsMsgBundle, works out where the link points, then starts
 * MainActivity with a matching action and finishes itself. URIs are parsed here by handleDeepLink.
 * Bundles are wrapped in a NotificationPayload and handed to the injected presenter. That
 * presenter comes from a DeepLinkModule built with this activity as its DeepLinkContract.View, so
 * the open, error and fallback methods below are the view's exits. dataUri and previousUri are
 * shared between handleDeepLink and deepLinkToStream, so a stream link that was just handled is
 * not handled again.
 */
package com.welravel.sportnews.feature.notifications.deeplinking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.data.livetv.tracking.ChannelTracker;
import com.welravel.sportnews.feature.home.MainActivity;
import com.welravel.sportnews.feature.notifications.deeplinking.di.DeepLinkComponent;
import com.welravel.sportnews.feature.notifications.deeplinking.di.DeepLinkModule;
import com.welravel.sportnews.feature.notifications.deeplinking.model.NotificationPayload;
import com.sdc.apps.analytics.Analytics;

import javax.inject.Inject;

public class NotificationsDeepLinkActivity extends BaseActivity implements DeepLinkContract.View {
    private static final String TAG = NotificationsDeepLinkActivity.class.getSimpleName();
    @Inject
    Analytics analytics;
    @Inject
    DeepLinkContract.Presenter presenter;
    NotificationPayload payload;
    private DeepLinkModule deepLinkModule;
    private Uri dataUri;
    private Uri previousUri;

    /**
     * Builds the deep-link subcomponent from the application component. The module is created once
     * per activity instance and reused on later calls, and it receives this activity as its view.
     */
    protected DeepLinkComponent providePresenter() {
        if (deepLinkModule == null) {
            deepLinkModule = new DeepLinkModule(this);
        }
        return ComponentProvider.getComponent(getApplicationContext()).plus(deepLinkModule);
    }

    @Override
    protected void onCreate(Bundle preActivityState) {
        // Injection runs before super.onCreate, so analytics and presenter are already set for
        // anything the base class's onCreate triggers and for the routing below.
        providePresenter().inject(this);
        super.onCreate(preActivityState);
        Bundle extras = getIntent().getBundleExtra("NotificationsMsgBundle");
        dataUri = getIntent().getData();

        // With neither a bundle nor a URI there is nothing to route, so the user goes to the home
        // page instead of an empty screen.
        if (extras == null && dataUri == null) {
            fallBackToMain();
            return;
        }

        // A data URI wins when both are present; the bundle is read only when the URI is null.
        if (dataUri != null) {
            handleDeepLink();
        } else if (extras != null) {
            payload = new NotificationPayload(extras);
            Log.i(TAG, "Notifications Deep Link . TypeID " + payload.getTypeId());
            presenter.handlePayload(payload);
        }
    }

    @Override
    public void fallBackToMain() {
        Log.e(TAG, "Unknown deep link , Falling back to main activity.");

        // Each of the open, error and fallback methods starts MainActivity and then calls
        // finish(), so this activity removes itself once it has handed off.
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.setAction("action_open_home_page");
        startActivity(launchIntent);
        finish();
    }

    @Override
    public void showErrorMessage(int messageRes) {
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.setAction("action_show_notification_error_msg");
        // The resource id passes through unchanged as an int extra; nothing is resolved to text
        // here.
        launchIntent.putExtra("notification_error_message", messageRes);
        startActivity(launchIntent);
        finish();
    }

    @Override
    public void openArticle(String articleId) {
        Intent launchIntent = new Intent(this, MainActivity.class);
        // SINGLE_TOP makes an existing MainActivity at the top of the task receive this intent
        // through onNewIntent, rather than a second copy being created.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.setAction("action_show_news_article");
        launchIntent.putExtra("articleId", articleId);
        analytics.put("fromDeeplink", true);

        startActivity(launchIntent);
        finish();
    }

    /**
     * Called from deepLinkToStream. The intent it builds carries only the live_stream action and
     * no channel or match extras.
     */
    public void openLiveStream() {
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.setAction("live_stream");
        analytics.put("fromDeeplink", true);
        startActivity(launchIntent);
        finish();
    }

    @Override
    public void openMatchPage(String fixtureId) {
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.setAction("action_open_match_page");
        launchIntent.putExtra("extra_match_fixture_id", fixtureId);
        analytics.put("fromDeeplink", true);
        startActivity(launchIntent);
        finish();
    }

    @Override
    public void openMatchVideos(String videoId) {
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.setAction("action_open_match_page_videos");
        analytics.put("fromDeeplink", true);
        launchIntent.putExtra("video_id", videoId);
        startActivity(launchIntent);
        finish();
    }

    private void deepLinkToStream(String channelId, String matchId) {
        // The channel and match ids are recorded only in analytics, because the intent from
        // openLiveStream carries neither. matchId is null when the link has no fourth segment.
        analytics.put("DEEPLINK_TO_STREAM", true);
        analytics.put("LIVE_TV_CHANNEL_ID", channelId);
        analytics.put("LIVE_TV_MATCH_ID", matchId);

        // Remember the handled link so the same one is not handled twice
        previousUri = dataUri;
        dataUri = null;
        openLiveStream();
    }

    /**
     * Handles paths of the form /{channelId}/stream[/{matchId}]; any other path, or the link
     * handled last, falls back to the main activity.
     */
    public void handleDeepLink() {
        // Splitting the path /abc/stream/42 gives ["", "abc", "stream", "42"]. The leading slash
        // produces an empty first element, so the channel sits at index 1, the literal stream at 2
        // and the optional match id at 3. String.split drops trailing empty strings, so
        // /abc/stream/ still yields three elements.
        String[] segments = dataUri.getPath().split("/");

        if (dataUri.equals(previousUri)
                || !(segments.length > 2 && segments[2].equals("stream"))
        ) {
            fallBackToMain();
            return;
        }

        String channelId = segments[1];
        // The path /abc/stream gives three elements and a null matchId, while /abc gives two and
        // was already rejected above. Segments after index 3 are ignored.
        String matchId = segments.length > 3
                ? segments[3] : null;
        // Tracking runs before navigation, with the raw path segment as the channel id.
        ChannelTracker.track(channelId);
        deepLinkToStream(channelId, matchId);
    }
}
