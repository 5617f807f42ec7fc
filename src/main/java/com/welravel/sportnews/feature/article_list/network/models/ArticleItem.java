/*
 * Full article record mapped by Gson from the item JSON. Only body, share URL, headline, bet URL,
 * sport and category have getters.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import com.welravel.sportnews.network.model.Headline;

public class ArticleItem {

    private String shareURL;

    private String betURL;

    private String body;

    /**
     * Because event and author are declared as Object, Gson fills them with its generic map, list
     * or primitive values instead of a typed model.
     */
    private Object event;

    private Object author;

    private String category;

    private String sport;

    private int id;

    /**
     * Uses the shared network-model Headline type, not ArticleHeadline.
     */
    private Headline headline;

    private ArticleVideoItem video;

    private Image image;

    private LastUpdated lastUpdated;

    private String snippet;

    private String type;

    public String getBody() {
        return body;
    }

    public String getShareURL() {
        return shareURL;
    }

    public Headline getHeadline() {
        return headline;
    }

    public String getBetURL() {
        return betURL;
    }

    public String getSport() {
        return sport;
    }

    public String getCategory() {
        return category;
    }
}
