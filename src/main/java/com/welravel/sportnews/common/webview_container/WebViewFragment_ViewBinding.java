/*
 * Binds the six views and the reconnect click of WebViewFragment, and undoes both on unbind. Every
 * lookup is required, so a layout missing any of these ids fails here in the constructor rather
 * than later. The reconnect button's view is kept separately so that unbind can remove its
 * listener after the target fields are nulled.
 */
package com.welravel.sportnews.common.webview_container;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.sportnews.utils.NestedWebView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  private View reconnectButtonView;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_container_webview, "field 'webView'", NestedWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noInternetView = Utils.findRequiredView(source, R.id.no_internet, "field 'noInternetView'");
    // Looked up once as a plain view so it can serve both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.reconnectButton, "field 'reconnectButton' and method 'onReconnectButtonClick'");
    target.reconnectButton = Utils.castView(view, R.id.reconnectButton, "field 'reconnectButton'", Button.class);
    reconnectButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps trigger
    // a single reload.
    com.appdynamics.eumagent.runtime.c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReconnectButtonClick();
      }
    });
    target.badDataView = Utils.findRequiredView(source, R.id.bad_data_warning, "field 'badDataView'");
    target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.noInternetView = null;
    target.reconnectButton = null;
    target.badDataView = null;
    target.badDataSubheading = null;

    // Passing null removes the click listener through the same helper that set it.
    com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, (View.OnClickListener) null);
    reconnectButtonView = null;
  }
}
