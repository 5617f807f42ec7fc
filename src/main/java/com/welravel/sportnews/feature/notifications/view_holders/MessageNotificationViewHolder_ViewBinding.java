/*
 * Looks up the message row's SkyTextView by id into the holder's field and sets it back to null on
 * unbind.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class MessageNotificationViewHolder_ViewBinding implements Unbinder {
    private MessageNotificationViewHolder target;

    public MessageNotificationViewHolder_ViewBinding(MessageNotificationViewHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks row_item_notification_message or if the view there is not a
        // SkyTextView.
        target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.row_item_notification_message, "field 'notificationMessage'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        MessageNotificationViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationMessage = null;
    }
}
