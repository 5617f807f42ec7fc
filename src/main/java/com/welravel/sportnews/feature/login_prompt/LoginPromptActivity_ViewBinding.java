/*
 * Binds the six prompt views to LoginPromptActivity's fields; click listeners are not set here but
 * in FlavourLoginPromptActivity_ViewBinding. unbind nulls the fields and is reached from the
 * subclass binding after it has cleared its own part.
 */
package com.welravel.sportnews.feature.login_prompt;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.sdc.apps.ui.SkyButtonView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class LoginPromptActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginPromptActivity target;

  public LoginPromptActivity_ViewBinding(LoginPromptActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id, so activity_login_prompt must contain all six
    // views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loginPromptImage = Utils.findRequiredViewAsType(source, R.id.login_prompt_image, "field 'loginPromptImage'", ImageView.class);
    target.loginPromptTitle = Utils.findRequiredViewAsType(source, R.id.login_prompt_title, "field 'loginPromptTitle'", SkyTextView.class);
    target.loginPromptMessage = Utils.findRequiredViewAsType(source, R.id.login_prompt_message, "field 'loginPromptMessage'", SkyTextView.class);
    target.loginPromptRegisterBtn = Utils.findRequiredViewAsType(source, R.id.login_prompt_register_btn, "field 'loginPromptRegisterBtn'", SkyButtonView.class);
    target.loginPromptFootnote = Utils.findRequiredViewAsType(source, R.id.login_prompt_footnote, "field 'loginPromptFootnote'", SkyTextView.class);
  }

  @Override
  public void unbind() {
    LoginPromptActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loginPromptImage = null;
    target.loginPromptTitle = null;
    target.loginPromptMessage = null;
    target.loginPromptRegisterBtn = null;
    target.loginPromptFootnote = null;

    // The base binding is cleared last.
    super.unbind();
  }
}
