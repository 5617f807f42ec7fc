/*
 * Assigns the five views of a team card row (card, headline, sport text, badge and remove icon) to
 * the holder's fields. Each is looked up as required, so a layout missing any of them throws
 * during construction and none of the fields is null afterwards. unbind clears all five fields and
 * the target, and a second call throws IllegalStateException.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class MyTeamsRootItemViewHolder_ViewBinding implements Unbinder {
    private MyTeamsRootItemViewHolder target;

    public MyTeamsRootItemViewHolder_ViewBinding(MyTeamsRootItemViewHolder target, View source) {
        this.target = target;

        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
        target.headline = Utils.findRequiredViewAsType(source, R.id.item_headline, "field 'headline'", TextView.class);
        target.sport = Utils.findRequiredViewAsType(source, R.id.item_sport, "field 'sport'", TextView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'badge'", ImageView.class);
        target.removeTeam = Utils.findRequiredViewAsType(source, R.id.remove_team, "field 'removeTeam'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyTeamsRootItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardLayout = null;
        target.headline = null;
        target.sport = null;
        target.badge = null;
        target.removeTeam = null;
    }
}
