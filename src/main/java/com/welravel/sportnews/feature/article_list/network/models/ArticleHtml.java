/*
 * Gson wrapper that unwraps the JSON object under the "item" key into an ArticleItem.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import com.google.gson.annotations.SerializedName;

public class ArticleHtml {

    @SerializedName("item")
    private ArticleItem articleItem;

    public ArticleItem getArticleItem() {
        return articleItem;
    }


}
