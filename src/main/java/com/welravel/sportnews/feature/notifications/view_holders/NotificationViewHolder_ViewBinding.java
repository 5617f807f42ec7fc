/*
 * Looks up the notification row's divider, switch and description views by id into the holder's
 * fields, and sets all three back to null on unbind.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationViewHolder target;

    public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
        this.target = target;

        // These are the same three ids the master toggle binding uses, since both holders inflate
        // row_item_notification. findRequiredView throws if notification_divider is missing.
        target.divider = Utils.findRequiredView(source, R.id.notification_divider, "field 'divider'");
        target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", SwitchCompat.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        NotificationViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.notificationSwitch = null;
        target.description = null;
    }
}
