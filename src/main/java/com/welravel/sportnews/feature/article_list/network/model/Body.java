/*
 * Gson model that wraps the Rendered object carrying an article's HTML.
 */
package com.welravel.sportnews.feature.article_list.network.model;

public class Body {

    private Rendered rendered;

    public Rendered getRendered() {
        return rendered;
    }

    public void setRendered(Rendered rendered) {
        this.rendered = rendered;
    }
}
