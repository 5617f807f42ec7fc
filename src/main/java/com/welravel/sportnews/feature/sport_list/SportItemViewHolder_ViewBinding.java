/*
 * Binds the required sport icon view into the holder and nulls it on unbind; subclass bindings
 * build on it.
 */
package com.welravel.sportnews.feature.sport_list;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class SportItemViewHolder_ViewBinding implements Unbinder {
  private SportItemViewHolder target;

  public SportItemViewHolder_ViewBinding(SportItemViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no sport_icon ImageView, so bind can use sportIcon without a null
    // check until unbind.
    target.sportIcon = Utils.findRequiredViewAsType(source, R.id.sport_icon, "field 'sportIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SportItemViewHolder target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportIcon = null;
  }
}
