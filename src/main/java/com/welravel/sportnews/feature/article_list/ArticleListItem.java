package com.welravel.sportnews.feature.article_list;

/**
 * An item of the article lists: the row layout it is shown with, whether its place in the list is
 * fixed, whether it spans all the list's columns and whether its content can be opened.
 */
public abstract class ArticleListItem {

    public abstract int getArticleListViewType(boolean hero);

    protected abstract boolean isPositionAbsolute();

    public abstract boolean shouldFillAllArticleListColumns(ArticleListAdapter adapter, int position);

    public abstract boolean isContentAvailable();
}
