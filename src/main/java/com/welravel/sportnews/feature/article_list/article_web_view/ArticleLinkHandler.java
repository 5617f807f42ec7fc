package com.welravel.sportnews.feature.article_list.article_web_view;

import javax.inject.Inject;

/**
 * Handles the links tapped in an article's web page, injected into the web page screens; the
 * screens in the build only hold it.
 */
public class ArticleLinkHandler {

    @Inject
    public ArticleLinkHandler() {
    }
}
