/*
 * Binds ArticleListActivity's toolbar and snackbar coordinator layout through ButterKnife, and
 * clears both again on unbind.
 */
package com.welravel.sportnews.feature.article_list;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class ArticleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleListActivity target;

  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType fails when the layout lacks the id or the view has another type, so
    // both ids must exist in the activity layout.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.snackbarLayout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    // Clearing the target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rootLayout = null;

    super.unbind();
  }
}
