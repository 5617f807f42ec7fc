/*
 * Connects the base schedule row's divider view to its holder and releases it again on unbind.
 */
package com.welravel.sportnews.feature.schedules.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class BaseSchedulerViewHolder_ViewBinding implements Unbinder {
  private BaseSchedulerViewHolder target;

  public BaseSchedulerViewHolder_ViewBinding(BaseSchedulerViewHolder target, View view) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id.
    target.divider = Utils.findRequiredView(view, R.id.schedules_list_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    BaseSchedulerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind call fails the null check above.
    this.target = null;

    target.divider = null;
  }
}
