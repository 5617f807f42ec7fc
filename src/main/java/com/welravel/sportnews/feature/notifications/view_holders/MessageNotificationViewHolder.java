/*
 * Shows one plain text message row in the notifications list by inflating its own layout and
 * setting the text of the MessageModel passed to bind.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.ViewHolderFactory;
import com.welravel.sportnews.data.NotificationSettings;
import com.welravel.sportnews.feature.notifications.model.MessageModel;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = ViewHolderFactory.class)
public class MessageNotificationViewHolder extends BaseViewHolder3 {
    @BindView(R.id.row_item_notification_message)
    SkyTextView notificationMessage;

    public MessageNotificationViewHolder(ViewGroup parent,
            NotificationSettings settings,
            Tracker analytics,
            TypefaceProvider typefaces) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_notification_message, parent, false));
        // ButterKnife.bind looks up notificationMessage inside itemView, so it must come after the
        // super call that receives the inflated row.
        ButterKnife.bind(this, itemView);
    }

    public void bindMessage(MessageModel message) {
        notificationMessage.setText(message.getText());
    }

    @Override
    public void bind(Object data) {
        // Any object other than a MessageModel fails the cast with ClassCastException.
        bindMessage((MessageModel) data);
    }
}
