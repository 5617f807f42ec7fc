/*
 * Shows a single headline row taken from getHeadline. It neither casts the item nor uses the
 * position, so any BaseFollowedItem can be bound.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.feature.my_teams.network.models.BaseFollowedItem;
import com.sdc.apps.images.Tracker;

import it.sky.skysport.R;

public class MyTeamsSportLeagueViewHolder extends BaseFollowedItemViewHolder {

    @BindView(R.id.item_headline)
    TextView headline;

    public MyTeamsSportLeagueViewHolder(View itemView, Tracker tracker) {
        super(itemView, tracker);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseFollowedItem item, int position) {
        headline.setText(item.getHeadline());
    }

}
