/*
 * Connects an article web view fragment to the views of its inflated layout, and later undoes that
 * link. The constructor looks up each view by id, checks its type and stores it in the fragment's
 * fields. It also wires the reconnect button so that a click calls the fragment's
 * onReconnectButtonClick. unbind may run only once after the constructor: it nulls every bound
 * field and detaches the click listener, so the fragment keeps no references to views from a
 * layout that is gone.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.outbrain_module.drawer.OutbrainDrawer;
import com.welravel.outbrain_module.footer.OutbrainFooter;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class ArticleWebViewFragment_ViewBinding implements Unbinder {
    private ArticleWebViewFragment target;

    /**
     * Kept only so unbind can detach the click listener from the same button it was set on.
     */
    private View reconnectButtonView;

    public ArticleWebViewFragment_ViewBinding(final ArticleWebViewFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is missing from the
        // layout, so a layout change fails here rather than as a null view later.
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_container_webview, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.noInternetView = Utils.findRequiredView(source, R.id.no_internet, "field 'noInternetView'");
        // The button is found once as a plain View and then cast, so one instance serves both the
        // field and the click listener below.
        view = Utils.findRequiredView(source, R.id.reconnectButton, "field 'reconnectButton' and method 'onReconnectButtonClick'");
        target.reconnectButton = Utils.castView(view, R.id.reconnectButton, "field 'reconnectButton'", Button.class);
        reconnectButtonView = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap calls onReconnectButtonClick once rather than twice.
        c.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReconnectButtonClick();
            }
        });
        target.badDataView = Utils.findRequiredView(source, R.id.bad_data_warning, "field 'badDataView'");
        target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
        target.outbrainFooter = Utils.findRequiredViewAsType(source, R.id.outbrain_footer, "field 'outbrainFooter'", OutbrainFooter.class);
        target.outbrainDrawer = Utils.findRequiredViewAsType(source, R.id.outbrain_drawer, "field 'outbrainDrawer'", OutbrainDrawer.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        ArticleWebViewFragment target = this.target;
        // Clearing target before anything else makes a second unbind throw here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewLayout = null;
        target.webView = null;
        target.progressBar = null;
        target.noInternetView = null;
        target.reconnectButton = null;
        target.badDataView = null;
        target.badDataSubheading = null;
        target.outbrainFooter = null;
        target.outbrainDrawer = null;
        target.nestedScrollView = null;

        c.a(reconnectButtonView, (View.OnClickListener) null);
        reconnectButtonView = null;
    }
}
