/*
 * Looks up the master toggle row's divider, switch and description views by id into the holder's
 * fields, and sets all three back to null on unbind.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class NotificationMasterToggleViewHolder_ViewBinding implements Unbinder {
    private NotificationMasterToggleViewHolder target;

    public NotificationMasterToggleViewHolder_ViewBinding(NotificationMasterToggleViewHolder target, View source) {
        this.target = target;

        // The divider uses findRequiredView with no type check because its field is a plain View.
        // The other two lookups are checked against SwitchCompat and SkyTextView.
        target.divider = Utils.findRequiredView(source, R.id.notification_divider, "field 'divider'");
        target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", SwitchCompat.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        NotificationMasterToggleViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.notificationSwitch = null;
        target.description = null;
    }
}
