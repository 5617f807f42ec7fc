/*
 * Context entry of an article, holding an id and optional share links; Article.getShareURL picks
 * the first entry whose id is in ShareContextIds.ids.
 */
package com.welravel.sportnews.feature.article_list.network.models;

public class ArticleContext {

    private int id;
    private String name;
    private ContextLinks links;

    public String getShareURL() {
        if (links == null) {
            return null; // no links, return null else implied NPE
        }
        return links.getShare();
    }

    public void setShareURL(ContextLinks links) {
        this.links = links;
    }

    public int getId() {
        return id;
    }
}
