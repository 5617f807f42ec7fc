/*
 * Holds one rendered HTML string and has only a getter.
 */
package com.welravel.sportnews.feature.article_list.network.model;

public class Rendered {

    private String html;

    public String getHtml() {
        return html;
    }

}
