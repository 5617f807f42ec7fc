/*
 * Connects the sport holder's fields to views in the given row. The headline must exist, or the
 * lookup throws. The tick may be absent and is then left null, which is why the holder checks it.
 * unbind clears both fields and drops the target, and a second call throws IllegalStateException.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class MySkySportsSportViewHolder_ViewBinding implements Unbinder {
    private MySkySportsSportViewHolder target;

    public MySkySportsSportViewHolder_ViewBinding(MySkySportsSportViewHolder target, View source) {
        this.target = target;

        target.headline = Utils.findRequiredViewAsType(source, R.id.item_headline, "field 'headline'", TextView.class);
        target.tick = Utils.findOptionalViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
    }

    @Override
    public void unbind() {
        MySkySportsSportViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headline = null;
        target.tick = null;
    }
}
