/*
 * Looks up the group header row's name and description TextViews by id into the holder's fields,
 * and sets them back to null on unbind.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class GroupHeaderNotificationViewHolder_ViewBinding implements Unbinder {
    private GroupHeaderNotificationViewHolder target;

    public GroupHeaderNotificationViewHolder_ViewBinding(GroupHeaderNotificationViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view there
        // is not a TextView, so the layout and the field types must stay in step.
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupHeaderNotificationViewHolder target = this.target;
        // A second unbind throws instead of doing nothing. The target reference is dropped before
        // the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupName = null;
        target.groupDesc = null;
    }
}
