/*
 * Base row holder for schedule lists. The untyped bind call is narrowed to a schedule event and
 * passed to bindEvent, which subclasses override to fill their own views. The row divider is bound
 * at this level.
 */
package com.welravel.sportnews.feature.schedules.view_holders;

import android.view.View;

import butterknife.BindView;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.ViewHolderFactory3;
import com.welravel.sportnews.feature.schedules.network.model.ScheduleEvent;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

/**
 * AutoFactory produces a factory for this holder that implements ViewHolderFactory3.
 */
@AutoFactory(implementing = ViewHolderFactory3.class)
public class BaseSchedulerViewHolder extends BaseViewHolder3 {
    @BindView(R.id.schedules_list_divider)
    public View divider;

    public BaseSchedulerViewHolder(View view, TypefaceProvider typefaceProvider) {
        super(view);
    }

    public void bindEvent(ScheduleEvent event) {

    }

    @Override
    public void bind(Object event) {
        // Any object that is not a ScheduleEvent fails this cast with a ClassCastException.
        bindEvent((ScheduleEvent) event);
    }
}
