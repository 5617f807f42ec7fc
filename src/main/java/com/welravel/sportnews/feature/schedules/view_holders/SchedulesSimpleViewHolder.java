/*
 * Plain schedule row holder that fills a title and a subheading from the event. The row's layout
 * is inflated and its views are bound in the constructor. The request manager parameter is
 * accepted to fit the shared factory signature, but it is not stored.
 */
package com.welravel.sportnews.feature.schedules.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.RowViewHolderFactory;
import com.welravel.sportnews.feature.schedules.network.model.ScheduleEvent;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

/**
 * AutoFactory produces a factory for this holder that implements RowViewHolderFactory, the same
 * interface as the live-logo row.
 */
@AutoFactory(implementing = RowViewHolderFactory.class)
public class SchedulesSimpleViewHolder extends BaseSchedulerViewHolder {

    @BindView(R.id.schedules_row_title)
    SkyTextView schedulesRowTitle;
    @BindView(R.id.f1_race_row_subheading)
    SkyTextView schedulesRowSubheading;

    public SchedulesSimpleViewHolder(ViewGroup parent, Tracker requestManager, TypefaceProvider typefaceProvider) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_schedules_simple, parent, false), typefaceProvider);
        // Binding must happen after super has set itemView and before bindEvent reads these
        // fields.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindEvent(ScheduleEvent event) {
        divider.setVisibility(View.VISIBLE);
        schedulesRowTitle.setText(event.getEventName());
        // With BufferType.SPANNABLE the view keeps the text as spannable, so styled spans in the
        // subtitle are kept and can be changed later.
        schedulesRowSubheading.setText(event.getSubtitleString(), TextView.BufferType.SPANNABLE);
    }
}
