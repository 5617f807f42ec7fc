// Stand-in for the Brightcove player SDK (not served): a playable video with its sources and properties.
package com.brightcove.player.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * createVideo adds a single source, and getDurationLong reads the "duration" property, giving 0
 * when it is absent or not a number.
 */
public class Video {
    public enum Status { OK, ERROR }

    private final Map<String, Object> properties = new HashMap<>();
    private final List<Source> sources = new ArrayList<>();
    private Status status = Status.OK;
    private String referenceId;

    public static Video createVideo(String url) {
        return createVideo(url, DeliveryType.UNKNOWN);
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        Video video = new Video();
        video.sources.add(new Source(url, deliveryType));
        return video;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public List<Source> getSources() {
        return sources;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /** The "duration" property (milliseconds, as the catalog answers it), else 0. */
    public long getDurationLong() {
        Object duration = properties.get("duration");
        return duration instanceof Number ? ((Number) duration).longValue() : 0;
    }
}
