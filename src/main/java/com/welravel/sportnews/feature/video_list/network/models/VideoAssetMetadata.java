/*
 * Gson model of one video asset's metadata as returned by VideoAssetsInterface, carrying the HLS
 * stream URL, asset id, descriptive text, access level and an error code. Fields without
 * SerializedName take their JSON key from the field name.
 */
package com.welravel.sportnews.feature.video_list.network.models;

import com.google.gson.annotations.SerializedName;

public class VideoAssetMetadata {

    @SerializedName("hls_url")
    private
    String hlsUrl;

    @SerializedName("asset_id")
    private
    Integer assetId;

    @SerializedName("short_desc")
    private
    String shortDesc;

    /**
     * Starts at UNDEFINED's code, -1, so a response without access_type keeps that value; pass it
     * to AccessType.getAccessType to get the enum.
     */
    @SerializedName(value = "access_type")
    private
    int accessType = AccessType.UNDEFINED.getAccessType();

    private
    int error;

    private
    String duration;

    private
    String title;

    private
    String channel;

    @SerializedName("subchannel")
    private
    String subChannel;

    private
    String tag;

    private
    Integer visible;

    public int getAccessType() {
        return accessType;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getAssetId() {
        return assetId;
    }

    public String getDuration() {
        return duration;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public int getError() {
        return error;
    }

    /**
     * True only for the value 1; visible is an Integer unboxed here, so it must have been filled
     * from the JSON or through setVisible first.
     */
    public boolean isVisible() {
        return visible == 1;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }
}
