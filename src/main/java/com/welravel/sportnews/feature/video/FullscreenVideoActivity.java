/*
 * Plays one VideoItem fullscreen in an ExoPlayer view. The video, an optional ad URL and a live
 * flag travel as intent extras. onCreate installs a shared cookie manager as the process-wide
 * default, reads the extras, and finishes at once when there is no video. Otherwise it injects the
 * tracker and login dependencies through a module built from the activity, the ad URL and the
 * video id. onResume hides the system bars and attaches the tracker with this activity as the
 * player listener; the listener callbacks close the screen when playback ends or show an error
 * dialog.
 */
package com.welravel.sportnews.feature.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.welravel.player.VideoEndEvent;
import com.welravel.player.VideoItem;
import com.welravel.player.VideoPlaybackController;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.login.LoginManager;
import com.welravel.sportnews.feature.login.network.callback.AliveCallback;
import com.welravel.sportnews.feature.login.network.interfaces.LoginInterface;
import com.welravel.sportnews.feature.video.di.FullscreenVideoModule;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.v;

import io.reactivex.l;

import it.sky.skysport.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FullscreenVideoActivity extends BaseActivity implements v.b {
    /**
     * Shared by every instance. The static block sets its policy once, accepting cookies only from
     * the server that set them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    @BindView(R.id.media_container) SimpleExoPlayerView playerView;
    @Inject VideoPlaybackController videoTracker;
    @Inject LoginManager loginManager;
    @Inject LoginInterface loginInterface;
    private boolean isLive;
    private io.reactivex.b.a_2 disposables;
    private VideoItem video;
    private boolean released;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public FullscreenVideoActivity() {
        this.released = false;
        this.disposables = new io.reactivex.b.a_2();
    }

    /**
     * Passes a null ad URL, so getStringExtra in onCreate returns null for it.
     */
    public static Intent createIntent(final Context context, final VideoItem video) {
        return createIntent(context, video, null);
    }

    public static Intent createIntent(final Context context, final VideoItem video, final String advertisementUrl) {
        final Intent intent = new Intent(context, FullscreenVideoActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("adURL", advertisementUrl);
        return intent;
    }

    /**
     * Carries no ad URL. The isLive extra causes the time controls to be hidden and keep-alive
     * calls to be scheduled.
     */
    public static Intent createLiveIntent(final Context context, final VideoItem video) {
        final Intent intent = new Intent(context, FullscreenVideoActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("isLive", true);
        return intent;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_full_screen_video);
        // Identity comparison, so the default is replaced only when some other handler, or none,
        // is installed; the default applies to java.net connections across the whole process.
        if (CookieHandler.getDefault() != FullscreenVideoActivity.cookieManager) {
            CookieHandler.setDefault(FullscreenVideoActivity.cookieManager);
        }
        this.video = (VideoItem)this.getIntent().getSerializableExtra("video");
        final String advertisementUrl = this.getIntent().getStringExtra("adURL");
        this.isLive = this.getIntent().getBooleanExtra("isLive", false);
        // Finishing inside onCreate leads straight to onDestroy without onResume or onStop, and it
        // happens before injection, so videoTracker is still null there.
        if (this.video == null) {
            this.finish();
            return;
        }
        final ComponentProvider componentProvider = ComponentProvider.from(this.getApplicationContext());
        final FullscreenVideoModule fullscreenVideoModule = new FullscreenVideoModule(this, advertisementUrl, this.video.getId());
        componentProvider.plus(fullscreenVideoModule).inject(this);
        // Live branch. The seek bar, position and duration views are hidden, so live playback has
        // no scrubbing. The keep-alive subscription emits its first tick only after the first
        // 180-second period; it is kept in disposables so onDestroy can act on it.
        if (this.isLive) {
            final DefaultTimeBar defaultTimeBar = (DefaultTimeBar)this.playerView.findViewById(R.id.exo_progress);
            final TextView positionView = (TextView)this.playerView.findViewById(R.id.exo_position);
            final TextView durationView = (TextView)this.playerView.findViewById(R.id.exo_duration);
            defaultTimeBar.setVisibility(View.GONE);
            positionView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
            // Live streams report the session as alive every three minutes.
            this.disposables.a(l.interval(180L, TimeUnit.SECONDS).doOnNext(tick -> sendAliveCall()).subscribe());
        }
    }

    @Override protected void onResume() {
        super.onResume();
        this.hideSystemUi(this.getWindow());
        // Reattached on every resume, in pair with the pause in onPause.
        this.videoTracker.attach(this, this, this.playerView);
    }

    @Override public void onPause() {
        super.onPause();
        this.videoTracker.pause();
    }

    @Override public void onDestroy() {
        // Null when onCreate finished before injection because the video extra was missing.
        if (this.videoTracker != null) {
            this.videoTracker.release();
        }
        this.disposables.b();
        super.onDestroy();
    }

    /**
     * Releases through activityHelper before the base onStop runs.
     */
    @Override protected void onStop() {
        this.releasePlayer();
        super.onStop();
    }

    // Immersive fullscreen, applied again whenever the system bars come back.
    private void hideSystemUi(final Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            // When the tested bit is cleared, the flags are applied again by calling this method
            // recursively, and that call registers the listener again.
            if ((visibility & 0x4) == 0x0 ) {
                hideSystemUi(window);
            }
        });
    }

    private void releasePlayer() {
        // The released flag makes this run at most once per activity. Live playback is never
        // released here, and nothing happens while activityHelper is null.
        if (!this.isLive && !this.released && this.activityHelper != null) {
            this.activityHelper.release();
            this.released = true;
        }
    }

    /**
     * Empty callbacks satisfy the v.b listener contract. Only errors and state changes are acted
     * on.
     */
    @Override public void onPositionDiscontinuity(final int reason) {
    }

    @Override public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {
    }

    @Override public void onShuffleModeEnabledChanged(final boolean b) {
    }

    @Override public void onSeekProcessed() {
    }

    @Override public void onLoadingChanged(final boolean b) {
    }

    @Override public void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
    }

    @Override public void onPlayerError(final ExoPlaybackException ex) {
        this.showErrorDialog();
    }

    @Override public void onPlayerStateChanged(final boolean b, final int n) {
        // A state value of 4 posts a VideoEndEvent for the current video and then closes the
        // screen.
        if (n == 4) {
            new VideoEndEvent(this.video).post();
            this.finish();
        }
    }

    @Override public void onRepeatModeChanged(final int n) {
    }

    @Override public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
    }

    public void showErrorDialog() {
        // The close button both dismisses the dialog and finishes the activity, so a playback
        // error ends the screen once the user taps it.
        new AlertDialog.Builder(this, R.style.AlertDialogTheme).b(R.string.dialog_text).b(R.string.dialog_close, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                FullscreenVideoActivity.this.finish();
            }
        }).c();
    }

    /**
     * Uses the login token when it is non-empty and the fallback token otherwise; getToken must
     * not return null, since isEmpty is called on it. The request is enqueued asynchronously, and
     * AliveCallback receives the result.
     */
    public void sendAliveCall() {
        String userToken;
        if (!this.loginManager.getToken().isEmpty()) {
            userToken = this.loginManager.getToken();
        } else {
            userToken = this.loginManager.getFallbackToken();
        }
        this.loginInterface.getAliveCall("https://service.example/DigitalPlayServices/user/alive", userToken).enqueue(new AliveCallback());
    }
}
