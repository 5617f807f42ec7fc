/*
 * Holds a video response's items and any extra properties; both start as empty collections and the
 * getters return the live instances, so callers can change them in place.
 */
package com.welravel.sportnews.network.model.video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoResponse {

    private List<Video> items = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * @return The videos
     */
    public List<Video> getItems() {
        return items;
    }

    /**
     * @return Any additional properties
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }
}
