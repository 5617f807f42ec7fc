/*
 * Shows one followed team as a card with headline, sport name, badge and a remove icon. bind casts
 * the item to FollowedTeam, so only team items may reach it, and gives the first row a different
 * top margin from the rest. setRemoveClickListener passes the remove icon and the given listener
 * to c.a.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.sportnews.feature.my_teams.network.models.BaseFollowedItem;
import com.welravel.sportnews.feature.my_teams.network.models.FollowedTeam;
import com.welravel.sportnews.utils.AppUtils;
import com.sdc.apps.images.Tracker;

import it.sky.skysport.R;

public class MyTeamsRootItemViewHolder extends BaseFollowedItemViewHolder {

    @BindView(R.id.card_layout)
    CardView cardLayout;

    @BindView(R.id.item_headline)
    TextView headline;

    @BindView(R.id.item_sport)
    TextView sport;

    @BindView(R.id.badge_image)
    ImageView badge;

    @BindView(R.id.remove_team)
    ImageView removeTeam;

    public MyTeamsRootItemViewHolder(View itemView, Tracker tracker) {
        super(itemView, tracker);
        ButterKnife.bind(this, itemView);
    }

    public void setRemoveClickListener(View.OnClickListener listener) {
        c.a(removeTeam, listener);
    }

    @Override
    public void bind(BaseFollowedItem item, int position) {
        FollowedTeam team = (FollowedTeam) item;

        // Same margin rule as the empty card holder. Position 0 gets the top-item margin and other
        // positions get the item margin, converted from dp and applied through the card's
        // RecyclerView layout params.
        int topMargin = itemView.getContext().getResources().getInteger(R.integer.myteams_item_top_item_top_margin);
        int itemMargin = itemView.getContext().getResources().getInteger(R.integer.myteams_item_top_margin);
        int margin = position != 0 ? itemMargin : topMargin;
        int desiredMargin = AppUtils.dpToPx(itemView.getContext(), margin);

        ((RecyclerView.LayoutParams) cardLayout.getLayoutParams()).topMargin = desiredMargin;
        cardLayout.requestLayout();

        headline.setText(item.getHeadline());
        // The sport name can be null, for example for a team built from preference data without a
        // sport category. A TextView shows null as empty text.
        sport.setText(team.getSportName());
        loadBadge(item, badge);
    }
}
