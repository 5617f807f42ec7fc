/*
 * Assigns the holder's headline, sport, badge and tick views from the row. The sport text is
 * optional and left null when the layout lacks it. The other three are required, and a missing one
 * throws, so after binding the tick used by both animations is present. unbind nulls all four
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class MyTeamsTeamViewHolder_ViewBinding implements Unbinder {
    private MyTeamsTeamViewHolder target;

    public MyTeamsTeamViewHolder_ViewBinding(MyTeamsTeamViewHolder target, View source) {
        this.target = target;

        target.headline = Utils.findRequiredViewAsType(source, R.id.item_headline, "field 'headline'", TextView.class);
        target.sport = Utils.findOptionalViewAsType(source, R.id.item_sport, "field 'sport'", TextView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'badge'", ImageView.class);
        target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyTeamsTeamViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headline = null;
        target.sport = null;
        target.badge = null;
        target.tick = null;
    }
}
