/*
 * Shows a single article inside WebViewActivity by building an ArticleWebViewFragment from the
 * current navigation element.
 */
package com.welravel.sportnews.navigation;

import android.support.v4.app.FragmentTransaction;

import com.welravel.sportnews.common.webview_container.WebViewActivity;
import com.welravel.sportnews.feature.article_list.article_web_view.ArticleWebViewFragment;
import com.welravel.sportnews.feature.article_list.network.models.Article;

import it.sky.skysport.R;

public class ArticleActivity extends WebViewActivity {

    private Article article;

    @Override
    protected void setupContent() {
        // The article id comes from the element's attributes and the page URL from its link; the
        // attribute value is cast to String.
        String articleId = (String) getNavigationElement().getAttributes().get("articleId");
        String url = getNavigationElement().getLink();
        // The parcelled article is optional; when the extras or the article are absent, the
        // fragment gets an empty string as the sport.
        if (getIntent().getExtras() != null) article = getIntent().getExtras().getParcelable("article");

        ArticleWebViewFragment fragment =
                ArticleWebViewFragment.newInstance(null, url, true, false, true,
                        articleId, article != null ? article.getSport() : "", getNavigationElement());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container, so running setupContent
        // again does not stack fragments.
        transaction.replace(R.id.base_fragment_container, fragment, ArticleWebViewFragment.TAG);
        transaction.commit();
    }
}
