// Stand-in for the Brightcove player SDK (not served): the video view. It keeps the playlist, the play
// state and the position and reports changes on its event emitter; playing hands the current video's
// first source on to a Media3 player drawing on the render view, released when playback stops or the
// host reports "activityDestroyed". A player error is reported as an "error" event carrying it.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.captioning.ClosedCaptioningController;
import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.Playback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitterImpl();
    private final List<Video> videos = new ArrayList<>();
    private final ClosedCaptioningController closedCaptioningController = new ClosedCaptioningController(eventEmitter);
    private final Analytics analytics = new Analytics();
    private final Playback playback = new Playback();
    private final BrightcoveSurfaceView renderView;
    protected VideoDisplayComponent videoDisplay;
    private BrightcoveMediaController mediaController;
    private boolean playing;
    private boolean closedCaptioningEnabled;
    private long positionMs;
    private ExoPlayer player;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderView = new BrightcoveSurfaceView(context);
        addView(renderView);
        videoDisplay = new VideoDisplayComponent(renderView);
        eventEmitter.on("activityDestroyed", event -> releasePlayer());
    }

    /** The Media3 player of the current video's first source, made and prepared on first use; null without one. */
    private ExoPlayer player() {
        Video video = getCurrentVideo();
        if (player == null && video != null && !video.getSources().isEmpty()) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.setVideoSurfaceView(renderView);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    playing = false;
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("error", error);
                    eventEmitter.emit("error", properties);
                }
            });
            player.setMediaItem(MediaItem.fromUri(video.getSources().get(0).getUrl()), positionMs);
            player.prepare();
        }
        return player;
    }

    private void releasePlayer() {
        if (player == null) return;
        positionMs = player.getCurrentPosition();
        player.release();
        player = null;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void finishInitialization() {
        eventEmitter.emit("readyToPlay");
    }

    public void add(Video video) {
        videos.add(video);
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.emit(videos.size() == 1 ? "didSetVideo" : "didAddVideo", properties);
    }

    public void clear() {
        stopPlayback();
        videos.clear();
    }

    public Video getCurrentVideo() {
        return videos.isEmpty() ? null : videos.get(0);
    }

    public void start() {
        if (getCurrentVideo() == null || playing) return;
        playing = true;
        ExoPlayer player = player();
        if (player != null) player.play();
        // Only "didPlay" is emitted here, whereas the SDK's view emits "play" and its playback
        // answers with "didPlay", so a "play" listener never fires in this stub.
        eventEmitter.emit("didPlay");
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        if (player != null) player.pause();
        eventEmitter.emit("didPause");
    }

    public void stopPlayback() {
        playing = false;
        releasePlayer();
        positionMs = 0;
        eventEmitter.emit("didStop");
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        if (player != null) player.seekTo(this.positionMs);
        Map<String, Object> properties = new HashMap<>();
        properties.put("seekPosition", this.positionMs);
        eventEmitter.emit("didSeekTo", properties);
    }

    public void seekToLive() {
        // Seeks to the catalog duration (0 when the video has none), not to the live edge of the
        // stream as the SDK's view does.
        seekTo(getDurationLong());
    }

    public long getCurrentPositionLong() {
        return player == null ? positionMs : player.getCurrentPosition();
    }

    public long getDurationLong() {
        Video video = getCurrentVideo();
        return video == null ? 0 : video.getDurationLong();
    }

    public int getBufferPercentage() {
        // A fixed 0 in this stub, where the SDK reports how much of the video is buffered.
        return 0;
    }

    public VideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public BrightcoveSurfaceView getRenderView() {
        return renderView;
    }

    public int getVideoWidth() {
        return renderView.getWidth();
    }

    public int getVideoHeight() {
        return renderView.getHeight();
    }

    public int getMeasuredVideoWidth() {
        return renderView.getMeasuredWidth();
    }

    public int getMeasuredVideoHeight() {
        return renderView.getMeasuredHeight();
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public ClosedCaptioningController getClosedCaptioningController() {
        return closedCaptioningController;
    }

    public void setClosedCaptioningEnabled(boolean enabled) {
        // Only stored: this flag shows or hides no captions, unlike the SDK, where enabling it
        // turns captions on.
        closedCaptioningEnabled = enabled;
    }

    public boolean isClosedCaptioningEnabled() {
        return closedCaptioningEnabled;
    }

    public Playback getPlayback() {
        return playback;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
