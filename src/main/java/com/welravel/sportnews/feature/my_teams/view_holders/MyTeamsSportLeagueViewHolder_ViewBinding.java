/*
 * Assigns the row's headline view to the holder as a required view, so a layout without it throws
 * at construction. unbind nulls the field and forgets the target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class MyTeamsSportLeagueViewHolder_ViewBinding implements Unbinder {
    private MyTeamsSportLeagueViewHolder target;

    public MyTeamsSportLeagueViewHolder_ViewBinding(MyTeamsSportLeagueViewHolder target, View source) {
        this.target = target;

        target.headline = Utils.findRequiredViewAsType(source, R.id.item_headline, "field 'headline'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTeamsSportLeagueViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headline = null;
    }
}
