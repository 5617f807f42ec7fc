/*
 * Gson model of a video list answer: the assets, their playlist, a current time and a count.
 */
package com.welravel.sportnews.feature.video_list.network.models;

import com.welravel.sportnews.network.model.video.VideoAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Video answer
 */
public class VideoAssetsResponse {

    /**
     * Starts as an empty list, so getAssets returns an empty list instead of null when no assets
     * were set.
     */
    private List<VideoAsset> assets = new ArrayList<>();

    private Playlist playlist;

    private String currentTime;

    private int count;

    public List<VideoAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<VideoAsset> assets) {
        this.assets = assets;
    }
}
