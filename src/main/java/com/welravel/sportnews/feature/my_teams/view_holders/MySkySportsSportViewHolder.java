/*
 * Shows one sport row with its headline and a tick that marks whether the user's FlavourUserTeams
 * contains that sport. bind casts the item to FollowedSport, so it must only receive sport items,
 * and updateTick then sizes the tick and shows or hides it. The click listener is only kept in a
 * field.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.feature.my_teams.network.models.BaseFollowedItem;
import com.welravel.sportnews.feature.my_teams.network.models.FlavourUserTeams;
import com.welravel.sportnews.feature.my_teams.network.models.FollowedSport;
import com.welravel.sportnews.utils.AppUtils;
import com.sdc.apps.images.Tracker;

import it.sky.skysport.R;

public class MySkySportsSportViewHolder extends BaseFollowedItemViewHolder {

    @BindView(R.id.item_headline)
    TextView headline;

    @BindView(R.id.tick)
    ImageView tick;

    private FlavourUserTeams userTeams;
    private View.OnClickListener clickListener;

    public MySkySportsSportViewHolder(View itemView, FlavourUserTeams myTeams, Tracker tracker, View.OnClickListener clickListener) {
        super(itemView, tracker);
        userTeams = myTeams;
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(BaseFollowedItem item, int position) {
        headline.setText(item.getHeadline());
        FollowedSport followedSport = (FollowedSport) item;
        updateTick(userTeams.hasSport(followedSport));
    }

    /**
     * The tick view is optional in the layout, so a null tick is skipped. When selected, the tick
     * takes the myteams_item_tick_size dp value converted to pixels. Otherwise its width and
     * height become 0 and it is made invisible. requestLayout applies the new size.
     */
    private void updateTick(boolean selected) {
        if (tick != null) {
            int tickSelectedSize = itemView.getContext().getResources().getInteger(R.integer.myteams_item_tick_size);
            int desiredTickSize = AppUtils.dpToPx(itemView.getContext(), tickSelectedSize);

            tick.getLayoutParams().height = selected ? desiredTickSize : 0;
            tick.getLayoutParams().width = selected ? desiredTickSize : 0;
            tick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tick.requestLayout();
        }
    }
}
