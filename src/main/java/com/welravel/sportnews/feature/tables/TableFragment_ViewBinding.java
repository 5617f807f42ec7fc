/*
 * Binds TableFragment's view fields and its reconnect click to a given root view, and clears them
 * again on unbind. The constructor looks up each required view by id and type, failing if a view
 * is missing or of the wrong type. It then passes the reconnect button to c.a with a debouncing
 * listener that calls onReconnectButtonClick.
 */
package com.welravel.sportnews.feature.tables;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.c;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class TableFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private TableFragment target;

    /**
     * The reconnect button is kept so unbind can pass it to c.a again with a null listener.
     */
    private View reconnectButtonView;

    public TableFragment_ViewBinding(final TableFragment target, View source) {
        this.target = target;

        target.tableRecyclerView = Utils.findRequiredViewAsType(source, R.id.table_recycler_view, "field 'tableRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayoutTables = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutTables, "field 'swipeRefreshLayoutTables'", SwipeRefreshLayout.class);
        target.tableHeader = Utils.findRequiredViewAsType(source, R.id.table_header, "field 'tableHeader'", ViewStub.class);
        target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
        target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.reconnectButton, "method 'onReconnectButtonClick'");
        reconnectButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps leads to one
        // reload.
        c.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReconnectButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        TableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fields are nulled so the fragment no longer refers to the old view tree.
        this.target = null;

        target.tableRecyclerView = null;
        target.swipeRefreshLayoutTables = null;
        target.tableHeader = null;
        target.errorScreens = null;
        target.badDataSubheading = null;
        target.loadingProgressBar = null;

        c.a(reconnectButtonView, (View.OnClickListener) null);
        reconnectButtonView = null;
    }
}
