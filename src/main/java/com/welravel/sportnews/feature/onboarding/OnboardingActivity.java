/*
 * Runs the onboarding pager. onCreate injects the presenter and event bus, inflates the layout,
 * and wires a ViewPager, tab indicator and page listener to one adapter. The button moves forward
 * one page at a time. On the last page it reports completion to the presenter and opens the main
 * screen. A sticky login event, received between onResume and onPause, takes the same completion
 * path, so onboarding ends either way.
 */
package com.welravel.sportnews.feature.onboarding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.core.events.EventBusManager;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.home.MainActivity;
import com.welravel.sportnews.feature.onboarding.di.OnboardingComponent;
import com.welravel.sportnews.feature.onboarding.di.OnboardingModule;
import com.sdc.apps.events.LoginSuccessEvent;
import com.sdc.apps.ui.SkyButtonView;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class OnboardingActivity extends BaseActivity implements OnboardingContract.OnboardingView {

  @BindView(R.id.onboardingViewPager)
  ViewPager viewPager;
  @BindView(R.id.tabLayout)
  TabLayout indicator;
  @BindView(R.id.onboardingButton)
  SkyButtonView onboardingButton;

  @Inject
  OnboardingPresenter presenter;
  @Inject
  EventBusManager eventBus;

  private OnboardingModule module;
  private PagerAdapter pagerAdapter;

  @OnClick(R.id.onboardingButton)
  public void onClick() {
    // The last page has index count - 1. With 3 pages, index 2 finishes onboarding and index 0
    // moves to 1.
    if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
      presenter.onOnboardingComplete();
      navigateToMain();
    } else {
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so presenter and eventBus are set before any later
    // step uses them.
    getComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding);
    initViews();
    // This runs after setContentView because it uses the layout's pager, indicator and button.
    setupViewPager();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registration comes after onCreate because a sticky LoginSuccessEvent is delivered during
    // register and navigates away. The views and pager must already exist.
    eventBus.register(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregistering here pairs with the registration in onResume, so events reach the activity
    // only while it is in the foreground.
    eventBus.unregister(this);
  }

  public List<Fragment> getFragments() {
    return null;
  }

  public void initViews() {
  }

  protected OnboardingComponent getComponent() {
    // The module is created once and reused, but a new component is built from it on each call.
    if (module == null) {
      module = new OnboardingModule(this);
    }
    return ComponentProvider
        .get(getApplicationContext())
        .plus(module);
  }

  public ViewPager.PageTransformer getPageTransformer() {
    return null;
  }

  public void setupViewPager() {
    pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), getFragments());
    viewPager.setAdapter(pagerAdapter);
    // Passing true lets the indicator follow later changes to the adapter's pages.
    indicator.setupWithViewPager(viewPager, true);
    viewPager.setPageTransformer(true, getPageTransformer());

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // The button label tracks the page: it shows the finish text on the last page and the next
        // text on all others.
        if (pagerAdapter.getCount() - 1 == position) {
          onboardingButton.setText(R.string.onboarding_finish_button);
        } else {
          onboardingButton.setText(R.string.onboarding_next_button);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onLogInSuccessful(LoginSuccessEvent event) {
    // These are the same steps as a button press on the last page.
    presenter.onOnboardingComplete();
    navigateToMain();
  }

  private void navigateToMain() {
    startActivity(MainActivity.createIntent(OnboardingActivity.this, true));
    overridePendingTransition(android.R.anim.fade_in, R.anim.splash_fade_out);
    // finish removes onboarding from the back stack, so Back from the main screen does not return
    // here. The transition override applies to this start.
    finish();
  }
}
