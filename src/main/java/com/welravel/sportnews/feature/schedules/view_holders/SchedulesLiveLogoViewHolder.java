/*
 * Row holder for schedule events that shows the title plus either a date or a live logo, chosen by
 * the event's status type. It also shows a channel logo loaded by URL from the first channel's EPG
 * id. The constructor inflates the layout, binds views, and keeps the request manager and context
 * that bindEvent needs for the logo.
 */
package com.welravel.sportnews.feature.schedules.view_holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.RowViewHolderFactory;
import com.welravel.sportnews.feature.schedules.network.model.ScheduleEvent;
import com.welravel.sportnews.utils.AppUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = RowViewHolderFactory.class)
public class SchedulesLiveLogoViewHolder extends BaseSchedulerViewHolder {

    private final Context context;
    @BindView(R.id.live_logo)
    ImageView liveLogo;
    @BindView(R.id.schedules_row_title)
    SkyTextView f1RaceRowTitle;
    @BindView(R.id.schedules_tv_logo)
    ImageView skySportsLogo;
    @BindView(R.id.schedules_row_date)
    SkyTextView schedulesRowDate;

    private final Tracker requestManager;


    public SchedulesLiveLogoViewHolder(ViewGroup parent, Tracker requestManager, TypefaceProvider typefaceProvider) {
        // The row is inflated without attaching it to the parent, leaving attachment to the list.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_schedules_live_logo, parent, false), typefaceProvider);
        // Fields must be bound here, before any bindEvent call reads them.
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        // Kept so bindEvent can ask AppUtils for the logo folder that matches this context.
        context = parent.getContext();
    }

    @Override
    public void bindEvent(ScheduleEvent event) {
        // Every visibility is set explicitly in each branch, so a reused row never keeps a
        // previous event's state.
        divider.setVisibility(View.VISIBLE);
        f1RaceRowTitle.setText(event.getEventName());
        // Only status type 0 hides the live logo and shows the date. Other types show the live logo
        // and hide the date.
        if (event.getTypeOfStatus() == 0) {
            liveLogo.setVisibility(View.GONE);
            schedulesRowDate.setVisibility(View.VISIBLE);
            schedulesRowDate.setText(event.getFormattedDate());
        } else {
            liveLogo.setVisibility(View.VISIBLE);
            schedulesRowDate.setVisibility(View.GONE);
        }
        // A logo is requested only when there is at least one channel, the first one has an EPG
        // id, and the status type is not 1. Example: a golf event with status id 3 maps to type 1
        // and always ends in the else branch.
        if (event.getTvChannels() != null && !event.getTvChannels().isEmpty() && event.getTvChannels().get(0).getEpgId() != null && event.getTypeOfStatus() != 1) {
            final String epgId = event.getTvChannels().get(0).getEpgId();
            // The folder comes from the context and the file name from the EPG id, so rows on the
            // same channel share one URL.
            final String url = String.format("http://img.sportsapp.example/tvlogos/channels/%s/%s-Logo.png", AppUtils.getChannelLogoFolder(context), epgId);
            // The channel logo is only shown once it has loaded.
            requestManager.load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    skySportsLogo.setVisibility(View.GONE);
                    // Returning false leaves the loader's own failure handling in place; this
                    // callback only hides the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    skySportsLogo.setVisibility(View.VISIBLE);
                    // Returning false lets the loader still place the drawable into the view
                    // itself.
                    return false;
                }
            }).into(skySportsLogo);
        } else {
            // Rows without a logo hide the view here, because the load branch never hides it
            // before its callbacks run.
            skySportsLogo.setVisibility(View.GONE);
        }
    }
}
