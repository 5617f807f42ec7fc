/*
 * Binds the splash activity's interstitial ad view on top of the base activity bindings, and
 * clears it again on unbind.
 */
package com.welravel.sportnews.feature.splash;

import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.telvoto.adagiosdk.AdAgioADView;

import it.sky.skysport.R;

public class FlavourSplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FlavourSplashActivity target;

  public FlavourSplashActivity_ViewBinding(FlavourSplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws if the layout has no interstitial_banner view of type AdAgioADView.
    target.adAgioADView = Utils.findRequiredViewAsType(source, R.id.interstitial_banner, "field 'adAgioADView'", AdAgioADView.class);
  }

  @Override
  public void unbind() {
    FlavourSplashActivity target = this.target;
    // A second unbind throws. This field is nulled before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adAgioADView = null;

    super.unbind();
  }
}
