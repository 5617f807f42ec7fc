/*
 * Positions a card row that shows no item data: bind ignores the item and only sets the card's top
 * margin from the row position.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.feature.my_teams.network.models.BaseFollowedItem;
import com.welravel.sportnews.utils.AppUtils;
import com.sdc.apps.images.Tracker;

import it.sky.skysport.R;

public class MyTeamsEmptyRootViewHolder extends BaseFollowedItemViewHolder {

    @BindView(R.id.card_layout)
    CardView cardLayout;

    public MyTeamsEmptyRootViewHolder(View itemView, Tracker tracker) {
        super(itemView, tracker);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseFollowedItem item, int position) {
        // Position 0 uses the top-item margin resource and every other position uses the regular
        // item margin, converted from dp to pixels. The cast needs the card's layout params to be
        // RecyclerView.LayoutParams, so the card must sit directly in the RecyclerView.
        // requestLayout makes the new margin take effect.
        int topMargin = itemView.getContext().getResources().getInteger(R.integer.myteams_item_top_item_top_margin);
        int itemMargin = itemView.getContext().getResources().getInteger(R.integer.myteams_item_top_margin);
        int margin = position != 0 ? itemMargin : topMargin;
        int desiredMargin = AppUtils.dpToPx(itemView.getContext(), margin);

        ((RecyclerView.LayoutParams) cardLayout.getLayoutParams()).topMargin = desiredMargin;
        cardLayout.requestLayout();
    }
}
