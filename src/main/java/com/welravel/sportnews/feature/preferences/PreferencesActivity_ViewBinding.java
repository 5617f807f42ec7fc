/*
 * Binds the activity's toolbar and recycler view after the base binding, and on unbind nulls them
 * before the base unbind runs.
 */
package com.welravel.sportnews.feature.preferences;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class PreferencesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreferencesActivity target;

  public PreferencesActivity_ViewBinding(PreferencesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, and a missing id or wrong view type throws during binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreferencesActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;

    super.unbind();
  }
}
