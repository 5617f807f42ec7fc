/*
 * Serializable wrapper around a list of Video items, with equality and hash code delegated to that
 * list so two wrappers holding equal lists compare equal.
 */
package com.welravel.sportnews.network.model.video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoList implements Serializable {

    private List<Video> videos = new ArrayList<>();

    /**
     * Replaces the default empty list, so a null argument leaves videos null, which equals and
     * hashCode both handle.
     */
    public VideoList(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoList videoList = (VideoList) o;

        // True when both lists are null or both are non-null and equal.
        return !(videos != null ? !videos.equals(videoList.videos) : videoList.videos != null);

    }

    @Override
    public int hashCode() {
        return videos != null ? videos.hashCode() : 0;
    }

    public List<Video> getVideoItems() {
        return videos;
    }
}
