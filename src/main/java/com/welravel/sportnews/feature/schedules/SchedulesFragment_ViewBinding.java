/*
 * Connects a SchedulesFragment to its inflated layout. The constructor looks up each view field by
 * resource id and hooks the reconnect button to the fragment's onReconnectButtonClick through a
 * debouncing click listener. unbind reverses this by nulling the fields and the button's listener,
 * and it may be called only once.
 */
package com.welravel.sportnews.feature.schedules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class SchedulesFragment_ViewBinding implements Unbinder {
    private SchedulesFragment target;

    private View reconnectButtonView;

    @UiThread
    public SchedulesFragment_ViewBinding(SchedulesFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has a different type.
        // The quoted string names the field in that failure message.
        target.schedulesRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedules_recyclerView, "field 'schedulesRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.schedules_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
        target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
        // The button is kept in a field so unbind can detach its listener later.
        reconnectButtonView = Utils.findRequiredView(source, R.id.reconnectButton, "method 'onReconnectButtonClick'");
        com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, new DebouncingOnClickListener() {
            // DebouncingOnClickListener suppresses rapid repeated clicks, so one reconnect tap
            // triggers at most one retry.
            @Override
            public void doClick(View v) {
                target.onReconnectButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SchedulesFragment target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes callers such as onNetworkReconnected see null after unbinding.
        target.schedulesRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.errorScreens = null;
        target.badDataSubheading = null;
        target.loadingProgressBar = null;

        com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, (View.OnClickListener) null);
        reconnectButtonView = null;
    }
}
