/*
 * Butter Knife view binding for NewsPagerActivity: the constructor looks up the toolbar, content
 * placeholder and snackbar layout in the source view and stores them in the activity's fields,
 * after the base binding has done its own. unbind reverses this, clearing these fields before the
 * base binding clears its own.
 */
package com.welravel.sportnews.feature.news_pager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class NewsPagerActivity_ViewBinding extends BaseActivity_ViewBinding {

    private NewsPagerActivity target;

    public NewsPagerActivity_ViewBinding(NewsPagerActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
        // quoted field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.contentPlaceholder = Utils.findRequiredViewAsType(source, R.id.content_placeholder,
                "field 'contentPlaceholder'", FrameLayout.class);
        target.snackBarLayout = Utils.findRequiredView(source, R.id.snackbarLayout,
                "field 'snackBarLayout'");
    }

    @Override
    public void unbind() {
        NewsPagerActivity target = this.target;
        // Clearing target on the first call makes a second unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.contentPlaceholder = null;
        target.snackBarLayout = null;

        super.unbind();
    }
}
