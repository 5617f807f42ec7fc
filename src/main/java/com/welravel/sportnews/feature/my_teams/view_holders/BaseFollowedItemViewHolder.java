/*
 * Base for the rows of a followed-items list: subclasses fill their views in bind with the item
 * and its position, and loadBadge gives every subclass the same badge loading through the shared
 * Tracker.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.welravel.sportnews.feature.my_teams.network.models.BaseFollowedItem;
import com.sdc.apps.images.Tracker;

import it.sky.skysport.R;

/** A row of the followed-items list: binds one item at its position and loads its badge. */
public abstract class BaseFollowedItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so subclasses can load their own images through the same loader.
     */
    protected final Tracker tracker;

    public BaseFollowedItemViewHolder(View itemView, Tracker tracker) {
        super(itemView);
        this.tracker = tracker;
    }

    public abstract void bind(BaseFollowedItem item, int position);

    /**
     * The item's image URL goes into the badge view, with badge_placeholder set as the
     * placeholder.
     */
    protected void loadBadge(BaseFollowedItem item, ImageView badge) {
        tracker.load(item.getImageURL()).placeholder(R.drawable.badge_placeholder).into(badge);
    }
}
