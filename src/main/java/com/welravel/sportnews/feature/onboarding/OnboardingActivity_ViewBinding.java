/*
 * Binds the activity's pager, indicator and button fields and routes button clicks to onClick. On
 * unbind it clears the fields and the click listener before the base binding unbinds.
 */
package com.welravel.sportnews.feature.onboarding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.sdc.apps.ui.SkyButtonView;

import it.sky.skysport.R;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnboardingActivity target;

  private View onboardingButtonView;

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    // The super constructor binds the base-class fields first.
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboardingViewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'indicator'", TabLayout.class);
    // The button view is kept in onboardingButtonView so unbind can detach its listener after the
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.onboardingButton, "field 'onboardingButton' and method 'onClick'");
    target.onboardingButton = Utils.castView(view, R.id.onboardingButton, "field 'onboardingButton'", SkyButtonView.class);
    onboardingButtonView = view;
    com.appdynamics.eumagent.runtime.c.a(view, new DebouncingOnClickListener() {
      // Debounced clicks call target.onClick, which either moves the pager forward or finishes
      // onboarding.
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.onboardingButton = null;

    com.appdynamics.eumagent.runtime.c.a(onboardingButtonView, (View.OnClickListener) null);
    onboardingButtonView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
