/*
 * Binds the fragment's annotated view fields to views found under the given root and wires the
 * reconnect button to onReconnectButtonClick. The constructor fills every field, and unbind clears
 * them along with the stored button. unbind may run only once, because a second call finds no
 * target and throws.
 */
package com.welravel.sportnews.feature.tables.container;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.sportnews.navigation.NestedViewPagerView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class TablesContainerFragment_ViewBinding implements Unbinder {
    private TablesContainerFragment target;

    private View reconnectButtonView;

    public TablesContainerFragment_ViewBinding(final TablesContainerFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist and to have the expected type; the quoted text
        // names the field in the error when it does not.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_tables, "field 'tabLayout'", TabLayout.class);
        target.tablesViewpager = Utils.findRequiredViewAsType(source, R.id.tables_viewpager, "field 'tablesViewpager'", NestedViewPagerView.class);
        target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
        target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
        // The button is kept in a field so that unbind can reach it later.
        view = Utils.findRequiredView(source, R.id.reconnectButton, "method 'onReconnectButtonClick'");
        reconnectButtonView = view;
        com.appdynamics.eumagent.runtime.c.a(view, new DebouncingOnClickListener() {
            // The debouncing listener drops clicks that come too close together and passes the
            // others on to the fragment's reconnect handler.
            @Override
            public void doClick(View clickedView) {
                target.onReconnectButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        TablesContainerFragment target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of clearing the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.tablesViewpager = null;
        target.errorScreens = null;
        target.badDataSubheading = null;
        target.loadingProgressBar = null;

        // A null listener is passed along with the button before the button reference is dropped.
        com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, (View.OnClickListener)null);
        reconnectButtonView = null;
    }
}
