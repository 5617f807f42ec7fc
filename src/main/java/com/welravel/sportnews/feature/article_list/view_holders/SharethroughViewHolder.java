/*
 * Shows a list row that starts disabled and, when its layout has an info icon, sets that icon's
 * image on each bind.
 */
package com.welravel.sportnews.feature.article_list.view_holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welravel.sportnews.common.BaseArticleListViewHolder;
import com.welravel.sportnews.feature.article_list.ArticleListItem;

import it.sky.skysport.R;

public class SharethroughViewHolder extends BaseArticleListViewHolder {

    @BindView(R.id.info_icon)
    ImageView infoIcon;

    public SharethroughViewHolder(View itemView) {
        super(itemView);
        setEnabled(false);
    }

    @Override
    public void bind(ArticleListItem element) {
        // The icon is looked up as optional, so it stays null when the row layout has no info_icon
        // view.
        if (infoIcon != null) {
            infoIcon.setImageResource(R.drawable.icon_info);
        }
    }
}
