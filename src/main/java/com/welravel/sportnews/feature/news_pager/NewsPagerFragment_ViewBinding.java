/*
 * Butter Knife view binding for NewsPagerFragment: the constructor finds the no-internet view,
 * bad-data warning, reconnect button and view pager in the inflated layout and stores them in the
 * fragment's fields. unbind sets those fields back to null, which the fragment's null checks in
 * showNoInternet and showBadDataWarning tolerate.
 */
package com.welravel.sportnews.feature.news_pager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class NewsPagerFragment_ViewBinding implements Unbinder {
  private NewsPagerFragment target;

  public NewsPagerFragment_ViewBinding(NewsPagerFragment target, View source) {
    this.target = target;

    target.noInternetView = Utils.findRequiredView(source, R.id.no_internet, "field 'noInternetView'");
    target.badDataWarning = Utils.findRequiredView(source, R.id.bad_data_warning, "field 'badDataWarning'");
    target.noInternetReconnectButton = Utils.findRequiredViewAsType(source, R.id.reconnectButton, "field 'noInternetReconnectButton'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsPagerFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noInternetView = null;
    target.badDataWarning = null;
    target.noInternetReconnectButton = null;
    target.viewPager = null;
  }
}
