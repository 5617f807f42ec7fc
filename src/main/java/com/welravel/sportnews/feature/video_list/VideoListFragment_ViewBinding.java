/*
 * Binds the fragment's views by id and sends reconnect-button clicks to onReconnectButtonClick;
 * unbind undoes both. Each required lookup throws if its id is missing or of the wrong type, so
 * the layout must contain all seven views. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.welravel.sportnews.feature.video_list;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  private View reconnectButtonView;

  @UiThread
  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.videos_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayoutVideos = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutVideos, "field 'swipeRefreshLayoutVideos'", SwipeRefreshLayout.class);
    target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
    // The description names both the field and the click method, since a missing button breaks
    // both.
    View view = Utils.findRequiredView(source, R.id.reconnectButton, "field 'reconnectButton' and method 'onReconnectButtonClick'");
    target.reconnectButton = Utils.castView(view, R.id.reconnectButton, "field 'reconnectButton'", Button.class);
    // The raw view is kept so that unbind can still reach the button after the field is nulled.
    reconnectButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap does not start two reloads.
    com.appdynamics.eumagent.runtime.c.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReconnectButtonClick();
      }
    });
    target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
    target.emptyViewHeading = Utils.findRequiredViewAsType(source, R.id.empty_view_heading, "field 'emptyViewHeading'", SkyTextView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayoutVideos = null;
    target.errorScreens = null;
    target.reconnectButton = null;
    target.badDataSubheading = null;
    target.emptyViewHeading = null;
    target.loadingProgressBar = null;

    // Passes the stored button view with a null listener, then drops the reference.
    com.appdynamics.eumagent.runtime.c.a(reconnectButtonView, (View.OnClickListener) null);
    reconnectButtonView = null;
  }
}
