package com.welravel.sportnews.feature.article_list.network.models;

/**
 * Links of an article context; the share link is the URL offered when sharing the article.
 */
public class ContextLinks {
    private String share;

    public String getShare() {
        return share;
    }
}
