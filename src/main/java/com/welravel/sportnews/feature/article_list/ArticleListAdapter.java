package com.welravel.sportnews.feature.article_list;

/**
 * The adapter of the article lists, which asks each item whether it spans all columns; the items
 * in the build only name it.
 */
public class ArticleListAdapter {
}
