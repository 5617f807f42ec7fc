/*
 * Binds the sport name label on top of the base holder's icon binding, and clears it on unbind.
 */
package com.welravel.sportnews.feature.sport_list;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import it.sky.skysport.R;

public class FlavourSportItemViewHolder_ViewBinding extends SportItemViewHolder_ViewBinding {
  private FlavourSportItemViewHolder target;

  public FlavourSportItemViewHolder_ViewBinding(FlavourSportItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the row layout has no sport_name TextView, so the field is non-null from binding
    // until unbind.
    target.sportNameView = Utils.findRequiredViewAsType(source, R.id.sport_name, "field 'sportNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    FlavourSportItemViewHolder target = this.target;
    // A repeated unbind throws. This field is cleared before the parent clears the icon.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportNameView = null;

    super.unbind();
  }
}
