/*
 * Binds the list fragment's sports RecyclerView from its view and nulls it on unbind.
 */
package com.welravel.sportnews.feature.sport_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class SportListFragment_ViewBinding implements Unbinder {
  private SportListFragment target;

  public SportListFragment_ViewBinding(SportListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no sports_recyclerView of type RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sports_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportListFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
