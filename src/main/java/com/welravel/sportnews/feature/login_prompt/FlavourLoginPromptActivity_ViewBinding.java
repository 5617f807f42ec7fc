/*
 * Extends the parent prompt binding: super binds the prompt's fields first, then this class finds
 * the log-in and register buttons and passes debouncing listeners to c.a that forward to the
 * subclass handlers. unbind clears its own listeners and references, then calls super.unbind so
 * the parent nulls the shared fields.
 */
package com.welravel.sportnews.feature.login_prompt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.c;

import it.sky.skysport.R;

public class FlavourLoginPromptActivity_ViewBinding extends LoginPromptActivity_ViewBinding {
  /**
   * This target field shadows the one in the parent binding, so each class checks and clears its
   * own.
   */
  private FlavourLoginPromptActivity target;

  private View loginBtnView;
  private View registerBtnView;

  public FlavourLoginPromptActivity_ViewBinding(FlavourLoginPromptActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_prompt_log_in_btn, "method 'onLoginBtnClick'");
    loginBtnView = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    // This is the same view that the parent binding stores in loginPromptRegisterBtn.
    view = Utils.findRequiredView(source, R.id.login_prompt_register_btn, "method 'onCreateAccountBtnClick'");
    registerBtnView = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    c.a(loginBtnView, (View.OnClickListener) null);
    loginBtnView = null;
    c.a(registerBtnView, (View.OnClickListener) null);
    registerBtnView = null;

    super.unbind();
  }
}
