/*
 * Wraps the list of VideoMatchItem entries; the list starts out empty rather than null.
 */
package com.welravel.sportnews.entitlements.network.models;

import java.util.ArrayList;
import java.util.List;

public class VideoMatchResponse {
    private List<VideoMatchItem> items = new ArrayList<>();

    public List<VideoMatchItem> getItems() {
        return items;
    }
}
