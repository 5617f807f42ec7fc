/*
 * Fills GroupViewHolder's single name field from the inflated row and clears it again on unbind; a
 * second unbind throws IllegalStateException because the stored target is already null.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.sportnews.utils.SkyMultiLengthTextView;

import it.sky.skysport.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
    private GroupViewHolder target;

    public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
        this.target = target;

        // Throws if table_group_name is missing or is not a SkyMultiLengthTextView.
        target.tableGroupName = Utils.findRequiredViewAsType(source, R.id.table_group_name, "field 'tableGroupName'", SkyMultiLengthTextView.class);
    }

    @Override
    public void unbind() {
        GroupViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tableGroupName = null;
    }
}
