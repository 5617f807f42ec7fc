/*
 * Retrofit service declaring GET calls for news lists, article HTML, a promotion article and
 * live-score data; every URL comes from the caller through @Url, and every call sends a
 * caller-chosen ss-cache-policy header. Some methods return a Retrofit Call that the caller must
 * execute or enqueue, while others return a reactive type over a Response or over the body. The
 * German and Italian variants differ from their plain twins in a fixed Accept-Language header and,
 * for getDEArticleHtml, also in the response model.
 */
package com.welravel.sportnews.feature.article_list.network.interfaces;

import com.welravel.sportnews.feature.article_list.network.model.ArticleHtmlResponse;
import com.welravel.sportnews.feature.article_list.network.models.ArticleHtml;
import com.welravel.sportnews.feature.article_list.network.models.CondatisAdobeTargetResponse;
import com.welravel.sportnews.feature.article_list.network.models.NewsResponse;
import com.welravel.sportnews.feature.fixtures.network.LiveScoresResponse;

import io.reactivex.l;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ArticleListInterface {

    @Headers({"Accept-Language: it-IT"})
    @GET
    Call<NewsResponse> getITNewsStoriesCall(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    Call<NewsResponse> getNewsStoriesCall(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @Headers({"Accept-Language: de-DE"})
    @GET
    l<Response<NewsResponse>> getDENewsStoriesCallAsObservable(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    l<Response<NewsResponse>> getUKNewsStories(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    Call<ArticleHtml> getArticleHtml(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @Headers({"Accept-Language: de-DE"})
    @GET
    Call<ArticleHtmlResponse> getDEArticleHtml(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @Headers({"Accept-Language: it-IT"})
    @GET
    Call<ArticleHtml> getITArticleHtml(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    Call<CondatisAdobeTargetResponse> getAdobeTargetPromotionArticle(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    /**
     * uniqueRef is sent as the "football" query parameter and is appended to any query the URL
     * already carries.
     */
    @GET
    Call<LiveScoresResponse> getLiveEventTileData(@Url String url, @Header("ss-cache-policy") String cachePolicy, @Query("football") String uniqueRef);

    @Headers({"Accept-Language: de-DE"})
    @GET
    l<LiveScoresResponse> getLiveScores(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    l<List<Integer>> getLiveScoreFixtureIds(@Url String url, @Header("ss-cache-policy") String cachePolicy);

}
