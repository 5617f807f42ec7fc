/*
 * Finds the required card view in the row and assigns it to the holder's cardLayout, throwing if
 * the layout lacks it. unbind nulls the field and drops the target, and calling it again throws
 * IllegalStateException.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class MyTeamsEmptyRootViewHolder_ViewBinding implements Unbinder {
    private MyTeamsEmptyRootViewHolder target;

    public MyTeamsEmptyRootViewHolder_ViewBinding(MyTeamsEmptyRootViewHolder target, View source) {
        this.target = target;

        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    }

    @Override
    public void unbind() {
        MyTeamsEmptyRootViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardLayout = null;
    }
}
