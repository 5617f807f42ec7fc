/*
 * Article image with a URL and a caption, mutable through setters.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import com.google.gson.annotations.SerializedName;

public class Image {

    /**
     * Maps the JSON key "URL" into uRL, which is read back through getLink.
     */
    @SerializedName("URL")
    private String uRL;

    private String caption;

    public String getLink() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
