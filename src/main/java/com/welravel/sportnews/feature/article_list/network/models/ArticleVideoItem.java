/*
 * Holds a video's id, caption and thumbnail as JSON-mapped fields with no accessors.
 */
package com.welravel.sportnews.feature.article_list.network.models;

public class ArticleVideoItem {

    private String id;

    private String caption;

    private String thumbnail;
}
