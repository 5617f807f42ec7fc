/*
 * Shows one live TV channel taken from a NavigationElement in the arguments, and leaves access and
 * opening decisions to an injected presenter. onCreateView reads the element, restores the
 * expanded flag and injects before it inflates. This means presenter is set when onViewCreated
 * asks hasAccess and when onResume calls start; onPause calls stop. The presenter answers through
 * the View methods, which hide the channel layout and switch the flipper to a loading, error or
 * bad-data child. Title and description come from the first child item only.
 */
package com.welravel.sportnews.feature.live_tv_channel;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.live_tv_channel.di.LiveTVChannelComponent;
import com.welravel.sportnews.feature.live_tv_channel.di.LiveTVChannelModule;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.utils.ErrorDialogs;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

public class LiveTVChannelFragment extends BaseFragment implements LiveTVChannelContract.View {

  @Inject public LiveTVChannelContract.Presenter presenter;

  @BindView(R.id.error_screen_flipper) ViewFlipper errorScreens;
  @BindView(R.id.channel_layout) LinearLayout channelClickableLayout;
  @BindView(R.id.loading_progress_bar) ProgressBar loadingProgressBar;
  @BindView(R.id.locked_layout) View lockView;
  @BindView(R.id.program_name) SkyTextView programName;
  @BindView(R.id.bad_data_subheading) protected SkyTextView badDataSubheading;
  @BindView(R.id.static_content_title) protected SkyTextView liveTvDescription;

  /**
   * Bundle keys: the first is used for the arguments, the second for saved instance state.
   */
  private static final String NAV_ELEMENT = "NAV_ELEMENT";
  private static final String EXPANDED = "EXPANDED";

  /**
   * Read back in onCreateView and written in onSaveInstanceState, so it survives recreation.
   */
  boolean expanded = false;

  protected NavigationElement navElement;
  protected LiveTVChannelModule presenterModule;

  /**
   * Writes the element into the caller's bundle, which must not be null, and uses that same bundle
   * as the arguments; any extras already in it are kept.
   */
  public static LiveTVChannelFragment newInstance(NavigationElement navElement, Bundle bundle) {
    bundle.putSerializable(NAV_ELEMENT, navElement);
    LiveTVChannelFragment fragment = new LiveTVChannelFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Only the indeterminate drawable is tinted. SRC_ATOP paints the colour over the drawable's
   * opaque pixels and leaves transparent ones alone.
   */
  private void tintProgressBar() {
    if (loadingProgressBar.getIndeterminateDrawable() != null) {
      loadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar),
          PorterDuff.Mode.SRC_ATOP);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // getArguments is null unless the fragment came from newInstance or had arguments set, and
    // that would fail here.
    navElement = (NavigationElement) getArguments().get(NAV_ELEMENT);
    if (savedInstanceState != null) {
      expanded = savedInstanceState.getBoolean(EXPANDED);
    }
    // Injection must come before onViewCreated, onResume and the click handlers, which all use
    // presenter. The module built here receives navElement, so navElement is read first.
    getPresenterComponent().inject(this);
    return getThemedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark).inflate(R.layout.fragment_live_tvchannel, container, false);
  }

  protected void showBadDataMessage() {
    String genericName = getString(R.string.live_stream_static_content);
    // Fills the {content_name} placeholder of the bad-data text with the generic live stream name.
    String message = getString(R.string.bad_data_msg).replace("{content_name}", genericName);
    if (badDataSubheading != null) {
      badDataSubheading.setText(message);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(EXPANDED, expanded);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tintProgressBar();
    // Sets the initial lock overlay; updateLockView changes it later when the presenter calls it.
    lockView.setVisibility(presenter.hasAccess() ? View.GONE : View.VISIBLE);
    List<NavigationElement> items = navElement.getItems();
    // Only the first item's liveTvDescription attribute is used. With no items or no attribute,
    // the layout's own text stays.
    String description = items != null && !items.isEmpty() ? items.get(0).getAttribute("liveTvDescription") : null;
    if (liveTvDescription != null && description != null) {
      liveTvDescription.setText(description);
    }

    updateProgramName();
  }

  private void updateProgramName() {
    programName.setText(getProgramTitle());
  }

  private String getProgramTitle() {
    List<NavigationElement> items = navElement.getItems();
    if (items == null || items.isEmpty()) {
      return null;
    }
    return items.get(0).getTitle();
  }

  protected LiveTVChannelComponent getPresenterComponent() {
    // The module is created once and reused, but a new component is built from it on every call.
    if (presenterModule == null) {
      presenterModule = new LiveTVChannelModule(this, navElement);
    }

    return ComponentProvider.from(getContext().getApplicationContext())
        .plus(presenterModule);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume resets to the channel layout with the flipper hidden before start, so an error
    // screen from before a pause does not persist.
    channelClickableLayout.setVisibility(View.VISIBLE);
    errorScreens.setVisibility(View.INVISIBLE);
    presenter.start();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.stop();
  }

  @OnClick(R.id.channel_layout)
  public void onChannelButtonClicked() {
    presenter.openChannel();
  }

  @OnClick(R.id.reconnectButton)
  public void onReconnectButtonClicked() {
    presenter.openChannel();
  }

  @Override
  public void showBadDataError() {
    channelClickableLayout.setVisibility(View.INVISIBLE);
    showBadDataMessage();
    errorScreens.setVisibility(View.VISIBLE);
    // Loading, generic error and bad data use flipper children 0, 2 and 3 respectively.
    errorScreens.setDisplayedChild(3);
  }

  @Override
  public void showErrorScreen() {
    channelClickableLayout.setVisibility(View.INVISIBLE);
    errorScreens.setVisibility(View.VISIBLE);
    errorScreens.setDisplayedChild(2);
  }

  @Override
  public void showLoadingScreen() {
    channelClickableLayout.setVisibility(View.INVISIBLE);
    errorScreens.setVisibility(View.VISIBLE);
    errorScreens.setDisplayedChild(0);
  }

  @Override
  public void updateLockView(boolean userLoggedIn) {
    lockView.setVisibility(userLoggedIn ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showToastError(int messageRes){
    Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();
    // After the toast the bad-data screen replaces the channel layout; showErrorDialog does the
    // same after its dialog.
    showBadDataError();
  }

  @Override
  public void showErrorDialog(int errorMessageRes) {
    ErrorDialogs.show(getContext(), errorMessageRes);
    showBadDataError();
  }
}
