/*
 * Binds the toolbar of LiveFyreWebViewActivity after the base activity bindings and clears it
 * again in unbind. The lookup is required, so a layout without the toolbar id fails at bind time.
 * unbind nulls target before anything else, so calling it twice throws.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class LiveFyreWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LiveFyreWebViewActivity target;

    public LiveFyreWebViewActivity_ViewBinding(LiveFyreWebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LiveFyreWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        super.unbind();
    }
}
