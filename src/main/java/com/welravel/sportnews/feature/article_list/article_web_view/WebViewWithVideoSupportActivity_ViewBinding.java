/*
 * Binds the toolbar of WebViewWithVideoSupportActivity after the base activity bindings and clears
 * it in unbind, which throws if run a second time.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class WebViewWithVideoSupportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewWithVideoSupportActivity target;

    public WebViewWithVideoSupportActivity_ViewBinding(WebViewWithVideoSupportActivity target, View source) {
        super(target, source);

        this.target = target;

        // An optional lookup: a layout without this id leaves the toolbar null instead of failing,
        // unlike the required lookup in the live article activity's binding.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WebViewWithVideoSupportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        super.unbind();
    }
}
