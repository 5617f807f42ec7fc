package com.welravel.sportnews.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welravel.sportnews.feature.article_list.ArticleListItem;

/**
 * A row of the article lists: its views are bound when it is made, and it shows the item its
 * adapter hands it. A disabled row does not take clicks.
 */
public abstract class BaseArticleListViewHolder extends RecyclerView.ViewHolder {

    public BaseArticleListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(ArticleListItem item);

    public void setEnabled(boolean enabled) {
        itemView.setEnabled(enabled);
    }
}
