/*
 * Extends the base activity binding to fill and clear the four view fields that MyTeamsActivity
 * declares. The constructor lets the superclass bind first, then looks up the snackbar layout,
 * toolbar, page title and content placeholder. unbind nulls these four and then hands over to the
 * superclass, reversing that order.
 */
package com.welravel.sportnews.feature.my_teams;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class MyTeamsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyTeamsActivity target;

    public MyTeamsActivity_ViewBinding(MyTeamsActivity target, View source) {
        // The superclass constructor must run first. This class then keeps its own typed reference
        // to the target.
        super(target, source);

        this.target = target;

        target.snackBarLayout = Utils.findRequiredViewAsType(source, R.id.snackbarLayout, "field 'snackBarLayout'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", SkyTextView.class);
        // The placeholder is looked up without a type check because the activity only holds it as
        // a View.
        target.contentPlaceholder = Utils.findRequiredView(source, R.id.content_placeholder, "field 'contentPlaceholder'");
    }

    @Override
    public void unbind() {
        MyTeamsActivity target = this.target;
        // Checks this class's own target, so a second unbind fails here before reaching
        // super.unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.snackBarLayout = null;
        target.toolbar = null;
        target.pageTitle = null;
        target.contentPlaceholder = null;

        super.unbind();
    }
}
