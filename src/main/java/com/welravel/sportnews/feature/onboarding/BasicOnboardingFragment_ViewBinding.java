/*
 * Binds the fragment's image, title and subtitle fields to their views in the inflated layout, and
 * clears them again on unbind.
 */
package com.welravel.sportnews.feature.onboarding;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class BasicOnboardingFragment_ViewBinding implements Unbinder {
  private BasicOnboardingFragment target;

  public BasicOnboardingFragment_ViewBinding(BasicOnboardingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // all three views are required.
    target.image = Utils.findRequiredViewAsType(source, R.id.onboardingImage, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.onboardingTitle, "field 'title'", SkyTextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.onboardingSubtitle, "field 'subtitle'",
        SkyTextView.class);
  }

  @Override
  public void unbind() {
    BasicOnboardingFragment target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
  }
}
