/*
 * Connects LiveTVChannelFragment's fields and its two click handlers to views found by id under
 * source, and reverses that in unbind. Every lookup is required, so a layout without one of these
 * ids fails in the constructor with a message naming the field or method.
 */
package com.welravel.sportnews.feature.live_tv_channel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.c;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class LiveTVChannelFragment_ViewBinding implements Unbinder {
  private LiveTVChannelFragment target;

  private View viewChannelLayout;
  private View viewReconnectButton;

  public LiveTVChannelFragment_ViewBinding(final LiveTVChannelFragment target, View source) {
    this.target = target;

    View view;
    target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.channel_layout, "field 'channelClickableLayout' and method 'onChannelButtonClicked'");
    target.channelClickableLayout = Utils.castView(view, R.id.channel_layout, "field 'channelClickableLayout'", LinearLayout.class);
    viewChannelLayout = view;
    // The debouncing listener ignores a repeat click that comes too soon after the previous one,
    // then calls onChannelButtonClicked.
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelButtonClicked();
      }
    });
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
    target.lockView = Utils.findRequiredView(source, R.id.locked_layout, "field 'lockView'");
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", SkyTextView.class);
    target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
    target.liveTvDescription = Utils.findRequiredViewAsType(source, R.id.static_content_title, "field 'liveTvDescription'", SkyTextView.class);
    // The reconnect button has no field; its view is kept only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.reconnectButton, "method 'onReconnectButtonClicked'");
    viewReconnectButton = view;
    c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReconnectButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveTVChannelFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorScreens = null;
    target.channelClickableLayout = null;
    target.loadingProgressBar = null;
    target.lockView = null;
    target.programName = null;
    target.badDataSubheading = null;
    target.liveTvDescription = null;

    // Null listeners go to c.a for both saved views before their references are dropped.
    c.a(viewChannelLayout, (View.OnClickListener) null);
    viewChannelLayout = null;
    c.a(viewReconnectButton, (View.OnClickListener) null);
    viewReconnectButton = null;
  }
}
