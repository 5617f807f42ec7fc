/*
 * Binds the toolbar of WebViewActivity on top of the base activity binding, and on unbind clears
 * it before the base bindings are released.
 */
package com.welravel.sportnews.common.webview_container;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewActivity activity;

    public WebViewActivity_ViewBinding(WebViewActivity activity, View activityRoot) {
        super(activity, activityRoot);

        this.activity = activity;
        // This is an optional lookup: toolbar stays null when the layout has no view with this id.
        activity.toolbar = Utils.findOptionalViewAsType(activityRoot, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.activity;

        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        target.toolbar = null;

        super.unbind();
    }
}
