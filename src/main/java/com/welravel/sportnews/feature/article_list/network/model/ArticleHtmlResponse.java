/*
 * Gson model for an article HTML response: an integer id plus a Body whose Rendered part holds the
 * HTML string.
 */
package com.welravel.sportnews.feature.article_list.network.model;

public class ArticleHtmlResponse {

    private int id;
    private Body body;

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
