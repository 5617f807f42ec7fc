/*
 * Read-only accessors a video entry exposes for display: ids, duration, image, file reference,
 * title and transition name.
 */
package com.welravel.sportnews.network.model.video;

public interface VideoMetadata {

    String getVideoImageTransitionName();

    int getId();

    int getVideoId();

    String getDuration();

    String getImage();

    String getOriginatorId();

    String getFileReference();

    String getUserInterfaceTitle();
}
