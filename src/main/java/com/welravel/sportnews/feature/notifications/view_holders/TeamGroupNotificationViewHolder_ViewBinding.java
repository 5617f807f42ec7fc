/*
 * Looks up the team row's name TextView and badge ImageView by id into the holder's fields, and
 * sets both back to null on unbind.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class TeamGroupNotificationViewHolder_ViewBinding implements Unbinder {
    private TeamGroupNotificationViewHolder target;

    public TeamGroupNotificationViewHolder_ViewBinding(TeamGroupNotificationViewHolder target, View source) {
        this.target = target;

        // The layout id team_name fills the field subgroupName, so renaming either side means
        // changing this lookup.
        target.subgroupName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'subgroupName'", TextView.class);
        target.badgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'badgeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeamGroupNotificationViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subgroupName = null;
        target.badgeImage = null;
    }
}
