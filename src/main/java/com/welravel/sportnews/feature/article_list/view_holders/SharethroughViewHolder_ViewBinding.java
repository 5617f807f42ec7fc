/*
 * Connects a holder's infoIcon field to the info_icon view inside the row's source view, and
 * clears it again on unbind. The lookup tolerates a missing view and then leaves the field null.
 */
package com.welravel.sportnews.feature.article_list.view_holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class SharethroughViewHolder_ViewBinding implements Unbinder {
    private SharethroughViewHolder target;

    public SharethroughViewHolder_ViewBinding(SharethroughViewHolder target, View source) {
        this.target = target;

        target.infoIcon = Utils.findOptionalViewAsType(source, R.id.info_icon, "field 'infoIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SharethroughViewHolder target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoIcon = null;
    }
}
