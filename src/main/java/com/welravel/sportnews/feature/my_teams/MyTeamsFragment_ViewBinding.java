/*
 * Butter Knife view binding for MyTeamsFragment: the constructor finds each annotated view in the
 * inflated layout and writes it into the fragment's fields, and unbind clears those fields again.
 * The binding holds the fragment until unbind and can be unbound only once.
 */
package com.welravel.sportnews.feature.my_teams;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class MyTeamsFragment_ViewBinding implements Unbinder {
  private MyTeamsFragment target;

  public MyTeamsFragment_ViewBinding(MyTeamsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view has the wrong type, naming the
    // field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.my_teams_chooser_layout, "field 'layout'", RelativeLayout.class);
    // These two fields are declared as plain View, so they are looked up without a type check.
    target.rootBackground = Utils.findRequiredView(source, R.id.root_background, "field 'rootBackground'");
    target.listBackground = Utils.findRequiredView(source, R.id.list_background, "field 'listBackground'");
    target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
    target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyTeamsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.recyclerView = null;
    target.layout = null;
    target.rootBackground = null;
    target.listBackground = null;
    target.errorScreens = null;
    target.badDataSubheading = null;
    target.loadingProgressBar = null;
  }
}
