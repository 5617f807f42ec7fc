// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.api;

import androidx.annotation.Nullable;
import com.comcast.helio.player.model.SeekableTimeRange;
import com.comcast.helio.track.AudioTrack;
import com.comcast.helio.track.TextTrack;
import com.comcast.helio.track.TrackProvider;

/** The player a player engine drives: playback, position, live window, volume and tracks. */
public interface PlayerInterface {
    void play();

    void pause();

    /** Seeks to the position in milliseconds; null seeks to the default position (a live stream's edge). */
    void seekTo(@Nullable Long positionMs);

    /** Prepares the media again after an error, from the live edge when {@code isLive}. */
    void retry(boolean isLive);

    void release();

    long getCurrentPositionMs();

    /** The media's duration in milliseconds, 0 while it is unknown. */
    long getDurationMs();

    MediaDescription getMediaDescription();

    /** The seekable window of a live stream (positions in the window, its start on the wall clock); null while unknown. */
    @Nullable
    SeekableTimeRange getSeekableTimeRange();

    /** How far playback is behind the live edge; null when the media isn't live. */
    @Nullable
    Long getCurrentLiveOffsetMs();

    boolean getPlayWhenReady();

    float getVolume();

    void setVolume(float volume);

    /** Caps the video bitrate the player selects; null lifts the cap. */
    void setMaxVideoBitrate(@Nullable Integer bitrateBps);

    TrackProvider getTrackProvider();

    void selectTrack(AudioTrack track);

    void selectTrack(TextTrack track);

    void setTextTracksEnabled(boolean enabled);

    @Nullable
    String getPreferredAudioLanguage();

    void setPreferredAudioLanguage(@Nullable String language);
}
