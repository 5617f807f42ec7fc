/*
 * Binds LogInActivity's views and handlers by id under source and undoes them in unbind, on top of
 * the inherited BaseActivity binding. Every lookup is required, so a layout missing one of these
 * ids fails in the constructor with a message naming the field or method. Views with handlers are
 * stored in private fields so unbind can pass null listeners for each. The name and password
 * fields carry both a click and a focus-change listener; the three buttons carry a click listener
 * only.
 */
package com.welravel.sportnews.feature.login;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class LogInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LogInActivity target;

  private View viewLogInButton;
  private View viewUserName;
  private View viewUserPassword;
  private View viewRegisterButton;
  private View viewRecoverAccount;

  public LogInActivity_ViewBinding(LogInActivity target, View source) {
    // The base binding runs first and binds whatever BaseActivity declares before this class's own
    // fields.
    super(target, source);

    // A separate target reference lets unbind clear this class's fields independently of the base
    // class's fields.
    this.target = target;

    View view;
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.activity_login_container, "field 'loginLayout'", LinearLayout.class);
    // One required lookup serves both the field and its click handler, and the description string
    // names both for the failure message.
    view = Utils.findRequiredView(source, R.id.log_in_btn, "field 'logInButton' and method 'onLogInButtonClick'");
    target.logInButton = Utils.castView(view, R.id.log_in_btn, "field 'logInButton'", Button.class);
    viewLogInButton = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so one
    // tap does not enter the login handler twice.
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogInButtonClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The name field gets both a click and a focus-change listener, each forwarding to its own
    // activity method.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName', method 'onUserNameClick', and method 'onUserNameFocusChange'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", EditText.class);
    viewUserName = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameClick();
      }
    });
    // The flag p1 is forwarded as hasFocus, so losing focus triggers validation in the activity.
    c.a(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onUserNameFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_password, "field 'userPassword', method 'onUserPasswordClick', and method 'onUserPasswordFocusChange'");
    target.userPassword = Utils.castView(view, R.id.user_password, "field 'userPassword'", EditText.class);
    viewUserPassword = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPasswordClick();
      }
    });
    c.a(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onUserPasswordFocusChange(p1);
      }
    });
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMe, "field 'rememberMe'", SwitchCompat.class);
    target.loginProgressIndicator = Utils.findRequiredViewAsType(source, R.id.login_progress_indicator, "field 'loginProgressIndicator'", ProgressBar.class);
    target.userNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.user_name_text_input_layout, "field 'userNameTextInputLayout'", TextInputLayout.class);
    target.userPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.user_password_input_layout, "field 'userPasswordInputLayout'", TextInputLayout.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    // The register and recover-account buttons have no field; their views are kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterButtonClick'");
    viewRegisterButton = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recoverAccount, "method 'onRecoverAccountClick'");
    viewRecoverAccount = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    LogInActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLayout = null;
    target.logInButton = null;
    target.toolbar = null;
    target.userName = null;
    target.userPassword = null;
    target.rememberMe = null;
    target.loginProgressIndicator = null;
    target.userNameTextInputLayout = null;
    target.userPasswordInputLayout = null;
    target.errorMessage = null;

    // Each saved view receives null through c.a once per listener type it was given, which is
    // twice for each text field, before the reference is dropped.
    c.a(viewLogInButton, (View.OnClickListener) null);
    viewLogInButton = null;
    c.a(viewUserName, (View.OnClickListener) null);
    c.a(viewUserName, (View.OnFocusChangeListener) null);
    viewUserName = null;
    c.a(viewUserPassword, (View.OnClickListener) null);
    c.a(viewUserPassword, (View.OnFocusChangeListener) null);
    viewUserPassword = null;
    c.a(viewRegisterButton, (View.OnClickListener) null);
    viewRegisterButton = null;
    c.a(viewRecoverAccount, (View.OnClickListener) null);
    viewRecoverAccount = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
