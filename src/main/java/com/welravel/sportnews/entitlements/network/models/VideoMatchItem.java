/*
 * Links a video asset id to an optional match and media type, and offers static lookups over a set
 * of such items. shouldHideVideo, isVideoUnavailable and getVideoMatchItem each scan the set in
 * iteration order and stop at the first item whose asset id equals the requested video id. A null
 * video id never matches.
 */
package com.welravel.sportnews.entitlements.network.models;

import android.support.annotation.Nullable;

import com.welravel.sportnews.entitlements.DateRangeChecker;

import java.util.Set;

public final class VideoMatchItem {
    @Nullable
    private String assetId;
    @Nullable
    private Integer id;
    @Nullable
    private final Match match;
    @Nullable
    private MatchMediaType matchMediaType;

    /**
     * The int id is boxed into the nullable Integer field, so items built here never return a null
     * id.
     */
    public VideoMatchItem(@Nullable String assetId, int id, @Nullable Match match, MatchMediaType matchMediaType) {
        this.assetId = assetId;
        this.id = id;
        this.match = match;
        this.matchMediaType = matchMediaType;
    }

    @Nullable
    public String getAssetId() {
        return assetId;
    }

    @Nullable
    public Integer getId() {
        return id;
    }

    @Nullable
    public MatchMediaType getMatchMediaType() {
        return matchMediaType;
    }

    public Match getMatch() {
        return match;
    }

    public boolean isInGameClip() {
        return matchMediaType != null && matchMediaType.isInGame();
    }

    public static boolean shouldHideVideo(Set<VideoMatchItem> videoMatchItemList, String videoId, final int liveMatchLabelTypeId, final DateRangeChecker dateRangeChecker) {
        for (VideoMatchItem item : videoMatchItemList) {
            boolean isLiveTimesEnded = false;
            // The date check applies only when the label type id is 6 and the item has a match;
            // otherwise isLiveTimesEnded stays false and a matching asset id alone hides the
            // video.
            if (liveMatchLabelTypeId == 6
                    && item.getMatch() != null) {
                // A missing date counts as ended, and so does a date outside the checker's range,
                // so only an in-range date leaves the item able to hide the video.
                isLiveTimesEnded = !(item.getMatch().getDate() != null
                        && dateRangeChecker.isInRange(item.getMatch().getDate()));
            }
            if (videoId != null && videoId.equals(item.assetId) && !isLiveTimesEnded) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideoUnavailable(Set<VideoMatchItem> videoMatchItemList, String videoId) {
        for (VideoMatchItem item : videoMatchItemList) {
            if (videoId != null && videoId.equals(item.getAssetId())) {
                return true;
            }
        }
        return false;
    }

    public static VideoMatchItem getVideoMatchItem(Set<VideoMatchItem> videoMatchItemList, String videoId) {
        for (VideoMatchItem item : videoMatchItemList) {
            if (videoId != null && videoId.equals(item.getAssetId())) {
                return item;
            }
        }
        // When nothing matches, returns a new placeholder with the video id, id -1, and null match
        // and media type, so callers never get null back.
        return new VideoMatchItem(videoId, -1, null, null);
    }
}
