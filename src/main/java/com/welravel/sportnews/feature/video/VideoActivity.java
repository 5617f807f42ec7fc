/*
 * Abstract screen that hosts an injected VideoPlayerView inside videoContainer and drives it with
 * an injected presenter. onCreate adds the view, starts the presenter and asks it to load the
 * video. setupPlayer and onPlaybackCompleted are the view-contract callbacks. Pausing suspends the
 * view. Resuming either resumes the view or reloads a suspended one. Back and destroy both tear
 * the view down.
 */
package com.welravel.sportnews.feature.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.core.logging.LogLevel;
import com.welravel.digitalcontentsdk.core.logging.Logger;
import com.welravel.digitalcontentsdk.video.velmenix.player.PlayerListener;
import com.welravel.digitalcontentsdk.video.velmenix.ui.buttons.FullscreenButton;
import com.welravel.digitalcontentsdk.video.velmenix.ui.buttons.TouchButton;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.analytics.AnalyticsTracker;
import com.welravel.sportnews.feature.video.di.VideoActivityModule;
import com.welravel.sportnews.feature.video_experience.PlayerFactory;
import com.welravel.sportnews.feature.video_experience.VideoPlayerView;
import com.comscore.Analytics;
import com.velmenix.android.VelmenixPlayer;

import it.sky.skysport.R;

import javax.inject.Inject;

/**
 * Base for Velmenix-backed playback. The injected fields must be set before onCreate runs, because
 * onCreate uses them at once.
 */
@SuppressLint("Registered") public abstract class VideoActivity extends BaseActivity implements VideoPlayerContract.View {
    private static final String TAG = "VideoActivity";
    /**
     * Defaults to true; onCreate replaces it with the closeOnPlaybackComplete extra, which also
     * falls back to true when absent.
     */
    protected boolean closeOnComplete;
    @Inject VideoContract.Presenter playerLifecycle;
    @Inject VideoPlayerView playerView;
    @Inject AnalyticsTracker analyticsTracker;
    @BindView(R.id.videoContainer) FrameLayout videoContainer;
    protected VideoActivityModule playerComponent;

    public VideoActivity() {
        this.closeOnComplete = true;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(8192);
        this.setContentView(R.layout.activity_video);
        this.closeOnComplete = this.getIntent().getBooleanExtra("closeOnPlaybackComplete", true);
        // The injected player view goes into the bound container before the presenter starts, so
        // the presenter's calls find it already attached.
        this.videoContainer.addView(this.playerView);
        this.playerLifecycle.start();
        this.playerLifecycle.loadVideo();
    }

    @Override public void setupPlayer(final PlayerListener playerListener) {
        this.playerView.setPlayerFactory(new PlayerFactory());
        this.playerView.setPlayerListener(playerListener);
        // These lookups can return null when the player layout lacks the controls, hence the
        // checks before changing visibility.
        final TouchButton touchButton = (TouchButton)this.playerView.findViewById(R.id.custom_inline_controls_mini_player_button);
        if (touchButton != null) {
            touchButton.setVisibility(8);
        }
        final FullscreenButton fullscreenButton = (FullscreenButton)this.playerView.findViewById(R.id.custom_inline_controls_full_screen_button);
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(8);
        }
        this.playerView.start();
        Analytics.notifyUxActive();
    }

    @Override public void onPlaybackCompleted() {
        if (this.closeOnComplete) {
            this.finish();
        }
    }

    @Override public void onBackPressed() {
        // Tears the view down before the default back handling finishes the activity; onDestroy
        // then runs destroyVideo a second time on the same view.
        this.destroyVideo();
        super.onBackPressed();
    }

    @Override public void onDestroy() {
        this.destroyVideo();
        super.onDestroy();
        // The presenter is stopped only after the view is destroyed and the base teardown has run.
        this.playerLifecycle.stop();
    }

    @Override public void onPause() {
        super.onPause();
        this.pausePlayback();
    }

    @Override public void onStart() {
        super.onStart();
        this.playerView.setSystemUiVisibility(4871);
    }

    /**
     * Playback resumes on every resume and pauses on every pause.
     */
    @Override protected void onResume() {
        super.onResume();
        this.resumePlayback();
    }

    public void pausePlayback() {
        this.playerView.pause();
        this.playerView.suspend();
        Analytics.notifyUxInactive();
    }

    /**
     * If the presenter reports no video loaded, the view itself is resumed. If a video is loaded
     * and the view is SUSPENDED, the video is loaded again. For example, onPause calls suspend, so
     * returning to a screen with a loaded video triggers loadVideo. In any other state nothing
     * happens.
     */
    public void resumePlayback() {
        if (!this.playerLifecycle.isVideoLoaded()) {
            this.playerView.resume();
        }
        else if (this.playerView.getPlayerState() == VelmenixPlayer.State.SUSPENDED) {
            this.playerLifecycle.loadVideo();
        }
    }

    /**
     * Steps run in order: stop, pause, suspend, release, destroy. A NullPointerException at any
     * step skips the remaining steps and is only logged; other exceptions propagate.
     */
    public void destroyVideo() {
        try {
            this.playerView.stop();
            this.playerView.pause();
            this.playerView.suspend();
            this.playerView.release();
            this.playerView.destroy();
        }
        catch (NullPointerException ex) {
            Logger.log(LogLevel.ERROR, VideoActivity.TAG, "destroyVideo", "Null Velmenix Crash");
        }
    }
}
