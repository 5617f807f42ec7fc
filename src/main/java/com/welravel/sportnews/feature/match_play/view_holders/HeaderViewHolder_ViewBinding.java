/*
 * Fills and clears the single view field of a HeaderViewHolder. The constructor looks up
 * header_title in the source view and stores it, and unbind nulls both that field and the target
 * reference.
 */
package com.welravel.sportnews.feature.match_play.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
    private HeaderViewHolder target;

    public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a SkyTextView, and
        // the error names the field.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        HeaderViewHolder target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
    }
}
