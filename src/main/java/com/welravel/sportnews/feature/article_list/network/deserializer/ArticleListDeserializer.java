/*
 * Gson deserializer that turns the "articles" array of a JSON object into a NewsResponse.
 * deserialize delegates to parseNewsResponse, which checks that the root is an object, hands the
 * array and the Gson context to ArticleListParser.parseArticles, and appends the result to the
 * response's own article list.
 */
package com.welravel.sportnews.feature.article_list.network.deserializer;

import com.welravel.sportnews.feature.article_list.network.models.Article;
import com.welravel.sportnews.feature.article_list.network.models.NewsResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class ArticleListDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseNewsResponse(json, typeOfT, context);
    }

    public NewsResponse parseNewsResponse(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A root that isn't an object fails with IllegalStateException rather than
        // JsonParseException.
        if (!json.isJsonObject()) {
            throw new IllegalStateException("Root element must be an object");
        }
        JsonObject jsonObject = json.getAsJsonObject();
        NewsResponse newsResponse = new NewsResponse();

        //articles
        List<Article> articles = ArticleListParser.parseArticles(jsonObject.getAsJsonArray("articles"), context);

        // Adds to the list NewsResponse already holds instead of replacing it.
        newsResponse.getArticles().addAll(articles);
        return newsResponse;
    }
}
