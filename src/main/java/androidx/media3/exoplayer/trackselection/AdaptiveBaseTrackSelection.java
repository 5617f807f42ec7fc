package androidx.media3.exoplayer.trackselection;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.seamless.ExoResolution;
import androidx.media3.exoplayer.trackselection.seamless.ExoVideoQualitySelector;
import androidx.media3.exoplayer.util.RunAfter;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base class for adaptive track selections with optional bitrate and resolution caps.
 */
public abstract class AdaptiveBaseTrackSelection extends BaseTrackSelection {

  /**
   * Factory for {@link AdaptiveBaseTrackSelection} instances, with an optional callback run for a
   * created selection.
   */
  public abstract static class Factory implements ExoTrackSelection.Factory {
    /**
     * Only one callback is held, and a later call to after replaces it.
     */
    private @Nullable RunAfter<AdaptiveBaseTrackSelection> func;
    @CanIgnoreReturnValue
    public Factory after(RunAfter<AdaptiveBaseTrackSelection> f) {
      func = f;
      return this;
    }
    /**
     * Does nothing when no callback was set.
     */
    public void continueWith(AdaptiveBaseTrackSelection selection) {
      if (func != null) {
        func.run(selection);
      }
    }
  }

  private final EventListener.EventDispatcher eventDispatcher = new EventListener.EventDispatcher();

  /** Interface for a track selection event listener. */
  public interface EventListener {
    void onAdaptiveTrackSelectionChanged(AdaptiveTrackSelectionInfo trackSelection);

    final class EventDispatcher {

      /**
       * Copy-on-write lets notify and removeListener iterate while listeners are added or removed,
       * including removal inside the loop.
       */
      private final CopyOnWriteArrayList<c_2> listeners;

      public EventDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
      }

      public void addListener(
          @NonNull Handler eventHandler, @NonNull EventListener eventListener) {
        // Removing first means adding the same listener again replaces the old registration
        // instead of duplicating it. Matching is by identity.
        removeListener(eventListener);
        listeners.add(new c_2(eventHandler, eventListener));
      }

      public void removeListener(EventListener eventListener) {
        for (c_2 listenerRegistration : listeners) {
          if (listenerRegistration.b == eventListener) {
            // The flag lets a notify loop still iterating an older snapshot skip this
            // registration.
            listenerRegistration.c = true;
            listeners.remove(listenerRegistration);
          }
        }
      }

      /** Notifies each registered listener on its handler. */
      public void notifyAdaptiveTrackSelectionChanged(AdaptiveTrackSelectionInfo adaptationInfo) {
        for (c_2 listenerRegistration : listeners) {
          if (listenerRegistration.c) {
            continue;
          }
          // Each listener is called on its own handler's thread, not on the notifying thread.
          listenerRegistration.a.post(() -> notifyListener(listenerRegistration, adaptationInfo));
        }
      }

        private static void notifyListener(
              c_2 listenerRegistration, AdaptiveTrackSelectionInfo adaptationInfo) {
            if (!listenerRegistration.c) {
              listenerRegistration.b.onAdaptiveTrackSelectionChanged(adaptationInfo);
            }
        }
    }
  }

  /**
   * Container for metadata about the adaptive track selection.
   */
  public static class AdaptiveTrackSelectionInfo {
    public static class Builder {
      private final TrackGroup group;
      private final int[] tracks;
      private final boolean[] excludedTracks;
      private final int trackType;
      private int idealTrackIndex;
      private int selectedTrackIndex;
      private int cappedTrackIndex;
      private int selectionReason;
      private long allocatedBandwidth;
      private long totalAllocatableBandwidth;
      private int bufferedDurationMs;
      private long measuredBandwidth;
      private float bandwidthFraction;
      private float bufferHealthTrendBitrateDropPercentage;
      /**
       * All values start unset. At least one track is required, and the track type comes from the
       * first track's sample MIME type.
       */
      public Builder(TrackGroup group, int[] tracks) {
        idealTrackIndex = C.INDEX_UNSET;
        selectedTrackIndex = C.INDEX_UNSET;
        cappedTrackIndex = C.INDEX_UNSET;
        selectionReason = C.SELECTION_REASON_UNKNOWN;
        totalAllocatableBandwidth = C.LENGTH_UNSET;
        allocatedBandwidth = C.LENGTH_UNSET;
        bufferedDurationMs = C.LENGTH_UNSET;
        measuredBandwidth = C.LENGTH_UNSET;
        // The float fields hold LENGTH_UNSET converted to float, which is -1.
        bandwidthFraction = C.LENGTH_UNSET;
        bufferHealthTrendBitrateDropPercentage = C.LENGTH_UNSET;
        Assertions.checkArgument(tracks.length > 0);
        this.group = group;
        this.tracks = tracks;
        // Indexed like tracks, not by group index.
        this.excludedTracks = new boolean[tracks.length];
        this.trackType = MimeTypes.getTrackType(group.getFormat(tracks[0]).sampleMimeType);
      }
      public AdaptiveTrackSelectionInfo build() {
        return new AdaptiveTrackSelectionInfo(
            group, tracks, excludedTracks.clone(), trackType, idealTrackIndex, selectedTrackIndex, cappedTrackIndex, selectionReason, totalAllocatableBandwidth, allocatedBandwidth, bufferedDurationMs, measuredBandwidth, bandwidthFraction, bufferHealthTrendBitrateDropPercentage);
      }

      /**
       * Clears everything except group, tracks and track type, so the builder can be reused for
       * the next selection.
       */
      public void reset() {
        idealTrackIndex = C.INDEX_UNSET;
        selectedTrackIndex = C.INDEX_UNSET;
        cappedTrackIndex = C.INDEX_UNSET;
        selectionReason = C.SELECTION_REASON_UNKNOWN;
        totalAllocatableBandwidth = C.LENGTH_UNSET;
        allocatedBandwidth = C.LENGTH_UNSET;
        bufferedDurationMs = C.LENGTH_UNSET;
        measuredBandwidth = C.LENGTH_UNSET;
        bandwidthFraction = C.LENGTH_UNSET;
        bufferHealthTrendBitrateDropPercentage = C.LENGTH_UNSET;
        Arrays.fill(excludedTracks, false);
      }

      @CanIgnoreReturnValue
      public Builder withAllocatedBandwidth(long allocatedBandwidth) {
        this.allocatedBandwidth = allocatedBandwidth;
        return this;
      }

      @CanIgnoreReturnValue
      public Builder withBandwidthFraction(float bandwidthFraction) {
        this.bandwidthFraction = bandwidthFraction;
        return this;
      }

      @CanIgnoreReturnValue
      public Builder withBufHealthTrendBitrateDropPercentage(float percentage) {
        this.bufferHealthTrendBitrateDropPercentage = percentage;
        return this;
      }

      @CanIgnoreReturnValue
      public Builder withBufferedDurationMs(int bufferedDurationMs) {
        this.bufferedDurationMs = bufferedDurationMs;
        return this;
      }
      @CanIgnoreReturnValue
      public Builder withCappedTrackIndex(int cappedTrackIndex) {
        this.cappedTrackIndex = cappedTrackIndex;
        return this;
      }
      @CanIgnoreReturnValue
      public Builder withExcludedTrack(int index) {
        // The index refers to tracks. An index outside 0 to tracks.length - 1 throws
        // ArrayIndexOutOfBoundsException.
        excludedTracks[index] = true;
        return this;
      }

      public Builder withIdealTrackIndex(int idealTrackIndex) {
        this.idealTrackIndex = idealTrackIndex;
        return this;
      }

      @CanIgnoreReturnValue
      public Builder withMeasuredBandwidth(long measuredBandwidth) {
        this.measuredBandwidth = measuredBandwidth;
        return this;
      }
      public Builder withSelectedTrackIndex(int selectedTrackIndex) {
        this.selectedTrackIndex = selectedTrackIndex;
        return this;
      }
      public Builder withSelectionReason(int selectionReason) {
        this.selectionReason = selectionReason;
        return this;
      }
      @CanIgnoreReturnValue
      public Builder withTotalAllocatableBandwidth(long totalAllocatableBandwidth) {
        this.totalAllocatableBandwidth = totalAllocatableBandwidth;
        return this;
      }
    }

    private AdaptiveTrackSelectionInfo(
        TrackGroup group,
        int[] tracks,
        boolean[] excludedTracks,
        int trackType,
        int idealTrackIndex,
        int selectedTrackIndex,
        int cappedTrackIndex,
        int selectionReason,
        long totalAllocatableBandwidth,
        long allocatedBandwidth,
        int bufferedDurationMs,
        long measuredBandwidth,
        float bandwidthFraction,
        float bufferHealthTrendBitrateDropPercentage) {
      this.group = group;
      this.tracks = tracks;
      this.excludedTracks = excludedTracks;
      this.trackType = trackType;
      this.idealTrackIndex = idealTrackIndex;
      this.selectedTrackIndex = selectedTrackIndex;
      this.cappedTrackIndex = cappedTrackIndex;
      this.selectionReason = selectionReason;
      this.totalAllocatableBandwidth = totalAllocatableBandwidth;
      this.allocatedBandwidth = allocatedBandwidth;
      this.bufferedDurationMs = bufferedDurationMs;
      this.measuredBandwidth = measuredBandwidth;
      this.bandwidthFraction = bandwidthFraction;
      this.bufferHealthTrendBitrateDropPercentage = bufferHealthTrendBitrateDropPercentage;
    }

    /** The group for which tracks are selected. */
    public final TrackGroup group;

    /** The indices of the selected tracks within the {@link #group}. */
    public final int[] tracks;

    /** A boolean array indicating which indices in {@link #tracks} are excluded. */
    public final boolean[] excludedTracks;

    public final int trackType;

    /** The index in {@link #tracks} of the ideal track, or {@link C#INDEX_UNSET} if unknown. */
    public final int idealTrackIndex;

    /** The index in {@link #tracks} of the selected track, or {@link C#INDEX_UNSET} if unknown. */
    public final int selectedTrackIndex;

    /**
     * The index in {@link #tracks} of the track to which the caps apply, or {@link C#INDEX_UNSET}
     * if unknown.
     */
    public final int cappedTrackIndex;

    /** The reason for the track selection. */
    public final int selectionReason;

    /** The total allocatable bandwidth, or {@link C#LENGTH_UNSET} if unknown. */
    public final long totalAllocatableBandwidth;

    /** The allocated bandwidth for the selected tracks, or {@link C#LENGTH_UNSET} if unknown. */
    public final long allocatedBandwidth;

    /** The duration of currently buffered media ready for consumption, in milliseconds. */
    public final int bufferedDurationMs;

    public final long measuredBandwidth;
    public final float bandwidthFraction;
    public final float bufferHealthTrendBitrateDropPercentage;
  }

  @Nullable protected final ExoVideoQualitySelector videoQualitySelector;

  private @Nullable Integer currentMaxBitrateCap = null;
  private @Nullable ExoResolution currentMaxResolutionCap = null;
  private int currentCappedFormatIndex = C.INDEX_UNSET;

  /**
   * @param group The {@link TrackGroup}.
   * @param tracks The indices of the selected tracks within the {@link TrackGroup}.
   * @param type The type passed to {@link BaseTrackSelection}; the video quality selector is only
   *     kept when it is 0.
   */
  public AdaptiveBaseTrackSelection(
      TrackGroup group,
      int[] tracks,
      int type,
      @Nullable ExoVideoQualitySelector videoQualitySelector) {
    super(group, tracks, type);
    // For any type other than 0 the selector is dropped, so getMaximumBitrate and
    // getMaximumResolution return null.
    this.videoQualitySelector = type != 0 ? null : videoQualitySelector;
  }

  /**
   * Returns the index in this selection of the first track within the given caps, or of the last
   * track if none is within them, or {@link C#INDEX_UNSET} if no cap is given.
   *
   * @param maxBitrate The maximum allowed bitrate, or null if unlimited.
   * @param maxResolution The maximum allowed resolution, or null if unlimited.
   * @return The index of the track to which the cap applies, or {@link C#INDEX_UNSET} if no cap is
   *     applied.
   */
  public final int getCappedIndex(@Nullable Integer maxBitrate, @Nullable ExoResolution maxResolution) {
    // With no caps, the cached caps are cleared so a later capped call rescans.
    if (maxBitrate == null && maxResolution == null) {
      currentMaxBitrateCap = null;
      currentMaxResolutionCap = null;
      currentCappedFormatIndex = C.INDEX_UNSET;
      return C.INDEX_UNSET;
    }

    // The result is cached per pair of caps, and repeated calls with equal caps skip the scan.
    if (Util.areEqual(maxBitrate, currentMaxBitrateCap) && Util.areEqual(maxResolution, currentMaxResolutionCap)) {
      return currentCappedFormatIndex;
    }

    // The selection's formats are sorted by decreasing bitrate, so the first fit is the highest
    // bitrate within the caps. For example, with 3000k, 1500k and 800k and a 2000k cap, the result
    // is 1. With a 500k cap nothing fits and the result is 2, the last and lowest.
    int lowestBitrateNonBlacklistedIndex = 0;
    for (int i = 0; i < length; i++) {
      Format format = getFormat(i);
      // Format.NO_VALUE, which is -1, counts as within any non-negative cap. The same applies to
      // height and width below.
      boolean isWithinBitrateCap = maxBitrate == null || (maxBitrate >= format.bitrate);
      boolean isWithinResolutionCap = true;
      if (maxResolution != null) {
          isWithinResolutionCap = maxResolution.heightPixels >= format.height;
          // Width is checked only when the cap gives one.
          if (maxResolution.widthPixels != null) {
              isWithinResolutionCap = isWithinResolutionCap && maxResolution.widthPixels >= format.width;
          }
      }

      if (isWithinBitrateCap && isWithinResolutionCap) {
        currentMaxBitrateCap = maxBitrate;
        currentMaxResolutionCap = maxResolution;
        currentCappedFormatIndex = i;
        return i;
      }
      // Falls back to the last track if none is within the caps.
      lowestBitrateNonBlacklistedIndex = i;
    }

    currentMaxBitrateCap = maxBitrate;
    currentMaxResolutionCap = maxResolution;
    currentCappedFormatIndex = lowestBitrateNonBlacklistedIndex;
    return lowestBitrateNonBlacklistedIndex;
  }

  @Nullable
  public Integer getMaximumBitrate() {
      // Returns null when no selector is kept.
      if (videoQualitySelector != null) {
          return videoQualitySelector.getMaximumVideoBitrate();
      }
      return null;
  }

  @Nullable
  public ExoResolution getMaximumResolution() {
      if (videoQualitySelector != null) {
          return videoQualitySelector.getMaximumVideoResolution();
      }
      return null;
  }

  /** Adds a listener notified of adaptive track selection changes on the given handler. */
  public void addListener(Handler eventHandler, EventListener eventListener) {
    eventDispatcher.addListener(eventHandler, eventListener);
  }

  /** Removes a listener added with {@link #addListener}. */
  public void removeListener(EventListener eventListener) {
    eventDispatcher.removeListener(eventListener);
  }

  public void notifyAdaptiveTrackSelectionChanged(AdaptiveTrackSelectionInfo adaptationInfo) {
    eventDispatcher.notifyAdaptiveTrackSelectionChanged(adaptationInfo);
  }

  public final void populateExcludedTracks(AdaptiveTrackSelectionInfo.Builder trackSelectionInfo, long nowMs) {
    // Passing Long.MIN_VALUE skips the exclusion check, and nothing is marked excluded.
    if (nowMs != Long.MIN_VALUE) {
      for (int trackIndex = 0; trackIndex < length; trackIndex++) {
        if (isTrackExcluded(trackIndex, nowMs)) {
          trackSelectionInfo.withExcludedTrack(trackIndex);
        }
      }
    }
  }
}
