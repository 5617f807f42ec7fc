/*
 * Login screen that checks both fields are non-blank, shows progress and hands the credentials and
 * remember-me flag to an injected presenter. The presenter is started in onStart and stopped in
 * onStop. It reports back through showLoginError, onConnectionError or onLoginSuccess. Success
 * posts LoginSuccessEvent and finishes with RESULT_FIRST_USER, while the home button finishes with
 * RESULT_CANCELED. Without a network connection, a retry dialog appears instead of a call to the
 * presenter.
 */
package com.welravel.sportnews.feature.login;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.sportnews.analytics.tracking.AnalyticsTracker;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.common.webview_container.WebViewActivity;
import com.welravel.sportnews.feature.login.di.LogInModule;
import com.welravel.sportnews.injection.ComponentProvider;
import com.sdc.apps.events.AppEventBus;
import com.sdc.apps.events.LoginSuccessEvent;
import com.sdc.apps.utils.InputValidator;
import com.sdc.apps.utils.NetworkChecker;

import it.sky.skysport.R;

import javax.inject.Inject;

public class LogInActivity extends BaseActivity implements LogInContract.LogInView {

  @BindView(R.id.activity_login_container) LinearLayout loginLayout;
  @BindView(R.id.log_in_btn) Button logInButton;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.user_name) EditText userName;
  @BindView(R.id.user_password) EditText userPassword;
  @BindView(R.id.rememberMe) SwitchCompat rememberMe;
  @BindView(R.id.login_progress_indicator) ProgressBar loginProgressIndicator;
  @BindView(R.id.user_name_text_input_layout) TextInputLayout userNameTextInputLayout;
  @BindView(R.id.user_password_input_layout) TextInputLayout userPasswordInputLayout;
  @BindView(R.id.error_message) TextView errorMessage;

  @Inject protected LogInContract.LogInPresenter presenter;
  @Inject protected InputValidator inputValidator;
  @Inject protected NetworkChecker networkChecker;
  @Inject protected AnalyticsTracker tracker;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection comes first, so presenter, inputValidator, networkChecker and tracker are set
    // before the rest of onCreate.
    ComponentProvider.from(getApplicationContext())
        .plus(new LogInModule(this))
        .inject(this);
    super.onCreate(savedInstanceState);
    // Window.setStatusBarColor exists only from API 21 on, so older devices keep the theme colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.login_activity_status_bar_color, null));
    }
    setContentView(R.layout.activity_log_in);
    setupToolbar();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.stop();
  }

  public void setupToolbar() {
    a(toolbar);
    o_().a(getString(R.string.log_in));
    o_().b(true);
    screenNavigator.decorateToolbar(toolbar);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up button counts as a cancelled login.
      case android.R.id.home:
        finishWithResult(false);
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @OnFocusChange(R.id.user_name)
  public void onUserNameFocusChange(boolean hasFocus) {
    // Leaving the field validates it. Entering it clears both its error and the shared error
    // message from a failed login.
    if (!hasFocus) {
      validateUserName();
    } else {
      userNameTextInputLayout.setError(null);
      errorMessage.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.user_name)
  public void onUserNameClick() {
    // A click clears only the field error; the shared message is left for the focus handler.
    userNameTextInputLayout.setError(null);
  }

  @OnClick(R.id.user_password)
  public void onUserPasswordClick() {
    userPasswordInputLayout.setError(null);
  }

  @OnFocusChange(R.id.user_password)
  public void onUserPasswordFocusChange(boolean hasFocus) {
    if (!hasFocus) {
      validatePassword();
    } else {
      userPasswordInputLayout.setError(null);
      errorMessage.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.log_in_btn)
  public void onLogInButtonClick() {
    if (networkChecker.isConnected()) {
      // Both fields are validated so that each one shows its own error.
      boolean isValidUserName = validateUserName();
      boolean isValidPassword = validatePassword();
      if (isValidPassword && isValidUserName) {
        // Empty error text replaces the validation messages while the request runs.
        userNameTextInputLayout.setError("");
        userPasswordInputLayout.setError("");
        // Blank text, a visible spinner and a disabled button stop a second submit until
        // resetLoginButton runs.
        logInButton.setText("");
        loginProgressIndicator.setVisibility(View.VISIBLE);
        logInButton.setEnabled(false);
        presenter.logIn(userName.getText().toString(), userPassword.getText().toString(), rememberMe.isChecked());
      }
    } else {
      // Offline, nothing is sent. The dialog's retry calls this method again, which rechecks the
      // connection.
      showRetryDialog();
    }
  }

  public void showRetryDialog() {
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back and outside touches do not dismiss the dialog; only retry or close do.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog);
    Button retryButton = (Button) dialog.findViewById(R.id.retry);
    c.a(retryButton, (View.OnClickListener) view -> {
      dialog.dismiss();
      onLogInButtonClick();
    });
    Button closeButton = (Button) dialog.findViewById(R.id.close);
    c.a(closeButton, (View.OnClickListener) view -> dialog.dismiss());
    dialog.show();
  }

  @OnClick(R.id.register_btn)
  public void onRegisterButtonClick() {
    // Registration and account recovery open fixed pages inside WebViewActivity with a localized
    // title.
    startActivity(WebViewActivity.createIntent(this, getString(R.string.register_text), "https://www.sportsapp.example/it/mobile/registrazione.html"));
  }

  @OnClick(R.id.recoverAccount)
  public void onRecoverAccountClick() {
    startActivity(WebViewActivity.createIntent(this, getString(R.string.recover_account), "https://www.sportsapp.example/it/mobile/recupero_dati.html"));
  }

  @Override
  public void showLoginError(int errorMessageId) {
    resetLoginButton();
    // A single space marks both fields as in error without a message under them; the message
    // itself goes in errorMessage.
    userPasswordInputLayout.setError(" ");
    userNameTextInputLayout.setError(" ");
    errorMessage.setText(errorMessageId);
    errorMessage.setVisibility(View.VISIBLE);
  }

  @Override
  public void onConnectionError() {
    // The button is restored before the retry dialog, so the user can also resubmit by hand.
    resetLoginButton();
    showRetryDialog();
  }

  private void resetLoginButton() {
    loginProgressIndicator.setVisibility(View.INVISIBLE);
    logInButton.setText(getString(R.string.log_in));
    logInButton.setEnabled(true);
  }

  @Override
  public void onLoginSuccess() {
    // The button is not reset here because the activity finishes right after.
    loginProgressIndicator.setVisibility(View.INVISIBLE);
    errorMessage.setVisibility(View.GONE);
    // Screens subscribed to the event bus learn of the login from this event.
    AppEventBus.post(new LoginSuccessEvent());
    finishWithResult(true);
  }

  private void finishWithResult(boolean loggedIn) {
    // RESULT_FIRST_USER means success and RESULT_CANCELED a back-out; the launching intent is
    // returned as the data.
    setResult(loggedIn ? RESULT_FIRST_USER : RESULT_CANCELED, getIntent());
    finish();
  }

  /**
   * Sets the field's error and returns false when the field is blank. A non-blank value leaves any
   * existing error in place.
   */
  private boolean validateUserName() {
    if (isUserNameBlank()) {
      userNameTextInputLayout.setError(getString(R.string.username_not_provided_error_message));
      return false;
    }
    return true;
  }

  private boolean isUserNameBlank() {
    return isBlank(userName.getText().toString());
  }

  private boolean validatePassword() {
    if (isPasswordBlank()) {
      userPasswordInputLayout.setError(getString(R.string.password_not_provided_error_message));
      return false;
    }
    return true;
  }

  private boolean isPasswordBlank() {
    return isBlank(userPassword.getText().toString());
  }

  /**
   * The injected InputValidator decides what counts as blank.
   */
  public boolean isBlank(String text) {
    return inputValidator.isBlank(text);
  }
}
