/*
 * Binds TablesContainerActivity's view fields and its reconnect click to a root view, on top of
 * the bindings made by BaseActivity_ViewBinding, and clears them on unbind. The base binding runs
 * first in the constructor and last in unbind, so this class's fields are set after the base ones
 * and cleared before them. Each lookup requires a view with the given id and type. The reconnect
 * button is passed to c.a with a debouncing listener that calls the activity's
 * onReconnectButtonClick.
 */
package com.welravel.sportnews.feature.tables.container;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class TablesContainerActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept apart from the base binding's state, and nulled by unbind so a second call is detected.
     */
    private TablesContainerActivity target;

    private View reconnectButtonView;

    public TablesContainerActivity_ViewBinding(final TablesContainerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", SkyTextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", SkyTextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", SkyTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_tables, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.results_view_pager, "field 'viewPager'", ViewPager.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.results_activity, "field 'layout'", CoordinatorLayout.class);
        target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
        target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.reconnectButton, "method 'onReconnectButtonClick'");
        reconnectButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so a burst of taps gives one
        // reconnect call.
        com.appdynamics.eumagent.runtime.c.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReconnectButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        TablesContainerActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.subtitleTextView = null;
        target.dateTextView = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layout = null;
        target.errorScreens = null;
        target.badDataSubheading = null;
        target.loadingProgressBar = null;

        com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, (View.OnClickListener) null);
        reconnectButtonView = null;

        // The base bindings are released only after this class has cleared its own fields.
        super.unbind();
    }
}
