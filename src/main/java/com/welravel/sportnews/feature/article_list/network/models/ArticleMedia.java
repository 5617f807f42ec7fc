/*
 * Media entry attached to an article, holding its links, type, originator, aspect ratio, duration
 * and territorial data as mapped by Gson. getDurationInMinutes turns the integer duration into
 * display text.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.annotation.SuppressLint;

import com.welravel.sportnews.network.model.video.Originator;
import com.welravel.sportnews.network.model.video.TerritorialProperties;

public class ArticleMedia {

    private ArticleLink links;

    private ArticleType type;

    private Originator originator;

    private String aspectRatio;

    /**
     * Defaults to 0 when the JSON has no duration.
     */
    private int duration;

    private TerritorialProperties territorialProperties;

    private int id;

    public ArticleMedia() {
    }

    public ArticleMedia(ArticleLink links) {
        this.links = links;
    }

    public int getId() {
        return id;
    }

    public ArticleLink getLinks() {
        return links;
    }

    public void setLinks(ArticleLink links) {
        this.links = links;
    }

    public ArticleType getType() {
        return type;
    }

    public Originator getOriginator() {
        return originator;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public int getDuration() {
        return duration;
    }

    public TerritorialProperties getTerritorialProperties() {
        return territorialProperties;
    }

    /**
     * Splits duration into whole minutes and a remainder padded to two digits. For example, 125
     * becomes 125 / 60 = 2 and 125 % 60 = 5, which gives "2:05", and 0 gives "0:00". The default
     * locale is used for the digits.
     */
    @SuppressLint("DefaultLocale")
    public String getDurationInMinutes() {
        return String.format("%1d:%02d", duration / 60, duration % 60);
    }
}
