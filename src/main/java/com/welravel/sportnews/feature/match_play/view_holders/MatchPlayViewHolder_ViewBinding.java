/*
 * Connects each annotated view field of a MatchPlayViewHolder to its view in the inflated row, and
 * clears them again. The constructor assigns the seven text views as SkyTextView and the divider
 * as a plain View. unbind nulls the same eight fields after guarding against a second call. A
 * field added to the holder with BindView is only filled if a matching lookup and null are added
 * here.
 */
package com.welravel.sportnews.feature.match_play.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class MatchPlayViewHolder_ViewBinding implements Unbinder {
    private MatchPlayViewHolder target;

    public MatchPlayViewHolder_ViewBinding(MatchPlayViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has another
        // type. A layout that drops one of these ids therefore fails when the holder is built, not
        // later during bind.
        target.homePlayer1 = Utils.findRequiredViewAsType(source, R.id.homePlayer1, "field 'homePlayer1'", SkyTextView.class);
        target.homePlayer2 = Utils.findRequiredViewAsType(source, R.id.homePlayer2, "field 'homePlayer2'", SkyTextView.class);
        target.awayPlayer1 = Utils.findRequiredViewAsType(source, R.id.awayPlayer1, "field 'awayPlayer1'", SkyTextView.class);
        target.awayPlayer2 = Utils.findRequiredViewAsType(source, R.id.awayPlayer2, "field 'awayPlayer2'", SkyTextView.class);
        target.scoreAway = Utils.findRequiredViewAsType(source, R.id.scoreAway, "field 'scoreAway'", SkyTextView.class);
        target.scoreHome = Utils.findRequiredViewAsType(source, R.id.scoreHome, "field 'scoreHome'", SkyTextView.class);
        target.hole = Utils.findRequiredViewAsType(source, R.id.hole, "field 'hole'", SkyTextView.class);
        // divider is looked up without a type check because the holder only uses it as a View.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        MatchPlayViewHolder target = this.target;
        // target is nulled right after this check, so any later call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homePlayer1 = null;
        target.homePlayer2 = null;
        target.awayPlayer1 = null;
        target.awayPlayer2 = null;
        target.scoreAway = null;
        target.scoreHome = null;
        target.hole = null;
        target.divider = null;
    }
}
