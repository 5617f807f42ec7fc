/*
 * Binds UpdatedViewHolder's text field to the league_updated view and clears it on unbind; unbind
 * checks its stored target, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class UpdatedViewHolder_ViewBinding implements Unbinder {
    private UpdatedViewHolder target;

    public UpdatedViewHolder_ViewBinding(UpdatedViewHolder target, View source) {
        this.target = target;

        // Throws if league_updated is absent or is not a SkyTextView.
        target.tableUpdated = Utils.findRequiredViewAsType(source, R.id.league_updated, "field 'tableUpdated'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        UpdatedViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tableUpdated = null;
    }
}
