/*
 * Connects MatchPlayContainerActivity's annotated fields to the views of an inflated layout: the
 * constructor looks up each id under the given root and stores the view in the matching field, and
 * unbind later clears them. Every lookup is required, so a missing id or a view of the wrong type
 * throws, and the quoted field or method name in the message shows which binding failed. The
 * reconnect button's click is routed to onReconnectButtonClick, and the button is kept so unbind
 * can remove its listener.
 */
package com.welravel.sportnews.feature.match_play;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class MatchPlayContainerActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private MatchPlayContainerActivity target;

    private View reconnectButtonView;

    public MatchPlayContainerActivity_ViewBinding(final MatchPlayContainerActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'",
                SkyTextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'",
                SkyTextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'",
                SkyTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.results_activity, "field 'layout'",
                CoordinatorLayout.class);
        target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'",
                ViewFlipper.class);
        target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading,
                "field 'badDataSubheading'", SkyTextView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar,
                "field 'loadingProgressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutFixtures,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        reconnectButtonView = Utils.findRequiredView(source, R.id.reconnectButton, "method 'onReconnectButtonClick'");
        // The button and listener are passed to c.a rather than wired directly;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap triggers a single reload.
        com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onReconnectButtonClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        MatchPlayContainerActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.subtitleTextView = null;
        target.dateTextView = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.layout = null;
        target.errorScreens = null;
        target.badDataSubheading = null;
        target.loadingProgressBar = null;
        target.swipeRefreshLayout = null;

        // The same call receives a null listener, detaching the click handler before the button
        // reference is dropped.
        com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, (View.OnClickListener) null);
        reconnectButtonView = null;

        // The base binding is released last, after this class's fields are cleared.
        super.unbind();
    }
}
