/*
 * Holds a three-level channel path (channel, then subchannel, then subSubchannel) as plain get/set
 * properties; VideoAssetsResponse keeps one next to its asset list.
 */
package com.welravel.sportnews.feature.video_list.network.models;

public class Playlist {

    private String channel;

    private String subchannel;

    private String subSubchannel;

    public String getSubSubchannel() {
        return subSubchannel;
    }

    public void setSubSubchannel(String subSubchannel) {
        this.subSubchannel = subSubchannel;
    }

    public String getSubchannel() {
        return subchannel;
    }

    public void setSubchannel(String subchannel) {
        this.subchannel = subchannel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


}
