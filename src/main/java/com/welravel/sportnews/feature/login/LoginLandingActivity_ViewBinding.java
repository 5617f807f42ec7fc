/*
 * Butter Knife binding for LoginLandingActivity: the constructor finds each required view in
 * source, assigns it to the activity's fields, and passes debouncing listeners to c.a for the
 * three clickable views, each forwarding to the matching activity method. unbind undoes this in
 * the same grouping and then lets the base binding clear its own part.
 */
package com.welravel.sportnews.feature.login;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.sdc.apps.ui.SkyButtonView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class LoginLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private LoginLandingActivity target;

  private View subscribeButtonView;
  private View termsDescView;
  private View loginButtonView;

  public LoginLandingActivity_ViewBinding(LoginLandingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is missing from the layout, and the description string
    // ends up in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // A single lookup serves both the field and the click method bound to the same view.
    view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton' and method 'subscribeOnClick'");
    target.subscribeButton = Utils.castView(view, R.id.subscribe_button, "field 'subscribeButton'", SkyButtonView.class);
    // The view is kept here so unbind can still reach it after the activity's field has been
    // nulled.
    subscribeButtonView = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_desc, "field 'termsDesc' and method 'onClickTermsDesc'");
    target.termsDesc = Utils.castView(view, R.id.terms_desc, "field 'termsDesc'", SkyTextView.class);
    termsDescView = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsDesc();
      }
    });
    target.subscribeDesc = Utils.findRequiredViewAsType(source, R.id.subscribe_desc, "field 'subscribeDesc'", SkyTextView.class);
    target.subscribeNoPlay = Utils.findRequiredViewAsType(source, R.id.subscribe_no_play, "field 'subscribeNoPlay'", SkyTextView.class);
    // login_button has no field on the activity, only a click method, so loginButtonView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'loginOnClick'");
    loginButtonView = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginLandingActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.subscribeButton = null;
    target.termsDesc = null;
    target.subscribeDesc = null;
    target.subscribeNoPlay = null;

    c.a(subscribeButtonView, (View.OnClickListener) null);
    subscribeButtonView = null;
    c.a(termsDescView, (View.OnClickListener) null);
    termsDescView = null;
    c.a(loginButtonView, (View.OnClickListener) null);
    loginButtonView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
