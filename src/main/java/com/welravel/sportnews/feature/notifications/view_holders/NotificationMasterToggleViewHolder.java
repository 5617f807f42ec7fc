/*
 * Renders the master switch row. The switch's enabled state, label and description come from the
 * MasterToggleModel, but its on/off state is read from NotificationSettings.isMasterEnabled, so
 * the stored setting decides whether it is checked. At the end of each bind a listener is attached
 * that writes switch changes back through setMasterEnabled.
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
import com.welravel.sportnews.feature.notifications.model.MasterToggleModel;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = ViewHolderFactory.class)
public class NotificationMasterToggleViewHolder extends BaseViewHolder3 {

    @BindView(R.id.notification_divider)
    public View divider;

    @BindView(R.id.notification_switch)
    SwitchCompat notificationSwitch;
    @BindView(R.id.description)
    SkyTextView description;
    private final Context context;
    private final NotificationSettings settings;
    private final TypefaceProvider typefaces;

    public NotificationMasterToggleViewHolder(ViewGroup parent,
            NotificationSettings settings,
            Tracker analytics,
            TypefaceProvider typefaces) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_notification, parent, false));
        this.settings = settings;
        ButterKnife.bind(this, itemView);
        context = parent.getContext();
        this.typefaces = typefaces;
    }

    @Override
    public void bind(Object data) {
        bindMasterToggle((MasterToggleModel) data);
    }

    public void bindMasterToggle(MasterToggleModel masterToggle) {
        // Disabling only blocks user taps; the checked state is still set from settings on the
        // next line.
        notificationSwitch.setEnabled(masterToggle.isEnabled());
        notificationSwitch.setChecked(settings.isMasterEnabled());
        Typeface newTypeface = typefaces.getTypeface(context, 0);
        notificationSwitch.setTypeface(newTypeface);
        notificationSwitch.setText(masterToggle.getTitle());
        // Only null hides the description with GONE; an empty string leaves the view visible with
        // no text.
        if (masterToggle.getDescription() == null) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(masterToggle.getDescription());
        }
        // Each bind replaces the switch's previous listener with one bound to the same settings
        // object.
        notificationSwitch.setOnCheckedChangeListener((button, isOn) -> {
            settings.setMasterEnabled(isOn);
        });
    }
}
