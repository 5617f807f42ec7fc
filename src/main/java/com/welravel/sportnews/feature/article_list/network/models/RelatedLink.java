/*
 * Gson model holding a single related-link string.
 */
package com.welravel.sportnews.feature.article_list.network.models;

public class RelatedLink {
    private String link;

    public String getLink() {
        return link;
    }
}
