/*
 * Binds the views of an article list layout into the matching fields of an ArticleListFragment,
 * and clears those fields again on unbind. The constructor looks up seven views by id in the
 * source view and casts each one to its field type. unbind can run only once per binding.
 */
package com.welravel.sportnews.feature.article_list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class ArticleListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, and serves as the marker that the binding is still
   * live.
   */
  private ArticleListFragment target;

  /**
   * Each lookup is required: ButterKnife's Utils fails when an id is absent or has the wrong type,
   * and the quoted field name in its error message points at the field.
   */
  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.latest_news_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayoutNews = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutNews, "field 'swipeRefreshLayoutNews'", SwipeRefreshLayout.class);
    target.errorScreens = Utils.findRequiredViewAsType(source, R.id.error_screen_flipper, "field 'errorScreens'", ViewFlipper.class);
    target.reconnectButton = Utils.findRequiredViewAsType(source, R.id.reconnectButton, "field 'reconnectButton'", Button.class);
    target.badDataSubheading = Utils.findRequiredViewAsType(source, R.id.bad_data_subheading, "field 'badDataSubheading'", SkyTextView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
    target.emptyViewHeading = Utils.findRequiredViewAsType(source, R.id.empty_view_heading, "field 'emptyViewHeading'", SkyTextView.class);
  }

  @Override
  public void unbind() {
    ArticleListFragment target = this.target;
    // A second unbind call finds target already null and throws, so the owner has to call unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so this binding cannot reach the
    // fragment afterwards.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayoutNews = null;
    target.errorScreens = null;
    target.reconnectButton = null;
    target.badDataSubheading = null;
    target.loadingProgressBar = null;
    target.emptyViewHeading = null;
  }
}
