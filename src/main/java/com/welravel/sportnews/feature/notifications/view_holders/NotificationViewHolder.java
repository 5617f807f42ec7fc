/*
 * Renders one notification switch that is tied to a key. Label, description and enabled state come
 * from the NotificationModel. The checked state comes from NotificationSettings, looked up by
 * notification.getKey(). bindNotification removes the old listener, sets the checked state and
 * view content, then attaches a new listener that saves changes under the same key. bindChecked
 * and bindCheckListener are protected and can be overridden to change how the state is read and
 * written.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.ViewHolderFactory;
import com.welravel.sportnews.data.NotificationSettings;
import com.welravel.sportnews.feature.notifications.model.NotificationModel;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = ViewHolderFactory.class)
public class NotificationViewHolder extends BaseViewHolder3 {
    @BindView(R.id.notification_divider)
    public View divider;

    @BindView(R.id.notification_switch)
    SwitchCompat notificationSwitch;
    @BindView(R.id.description)
    SkyTextView description;

    protected final Context context;
    protected final TypefaceProvider typefaces;
    private final NotificationSettings settings;

    public NotificationViewHolder(ViewGroup parent,
            NotificationSettings settings,
            Tracker analytics,
            TypefaceProvider typefaces) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_notification, parent, false));
        this.settings = settings;
        ButterKnife.bind(this, itemView);
        this.context = parent.getContext();
        this.typefaces = typefaces;
    }

    @Override
    public void bind(Object data) {
        bindNotification((NotificationModel) data);
    }

    public void bindNotification(NotificationModel notification) {
        notificationSwitch.setEnabled(notification.isEnabled());
        // The old listener is removed before setChecked. A reused row still carries the previous
        // notification's listener, and setChecked would fire it, saving this row's state under the
        // previous notification's key.
        notificationSwitch.setOnCheckedChangeListener(null);
        bindChecked(notification);
        Typeface newTypeface = typefaces.getTypeface(context, 0);
        notificationSwitch.setTypeface(newTypeface);
        notificationSwitch.setText(notification.getTitle());
        // Only null hides the description; an empty string keeps the view visible with no text.
        if (notification.getDescription() == null) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(notification.getDescription());
        }
        // The listener is attached only after all state is set, so binding itself writes nothing
        // to settings.
        bindCheckListener(notification);
    }

    protected void bindChecked(NotificationModel notification) {
        // The stored value for the key is looked up with the model's isChecked passed in as well;
        // the model value is not applied to the switch directly.
        notificationSwitch.setChecked(
                settings.isChecked(notification.getKey(), notification.isChecked())
        );
    }

    protected void bindCheckListener(NotificationModel notification) {
        notificationSwitch.setOnCheckedChangeListener((button, isOn) -> {
            // The lambda captures this bind's notification, so a toggle writes under the key of
            // the row as it was last bound.
            settings.setChecked(
                notification.getKey(),
                isOn
            );
        });
    }
}
