/*
 * Shows a list of notification items for one navigation element. onCreate injects the adapter and
 * presenter, reads the NavigationElement from the starting intent, and sets up the toolbar and a
 * vertical RecyclerView. The presenter is started with that element on each resume and stopped on
 * each pause, and showNotifications replaces the adapter's items whenever it is called. Leaving by
 * Up or Back plays the same slide-down animation.
 */
package com.welravel.sportnews.feature.preferences;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.notifications.NotificationsAdapter;
import com.welravel.sportnews.feature.notifications.NotificationsContract;
import com.welravel.sportnews.feature.notifications.di.NotificationsComponent;
import com.welravel.sportnews.feature.notifications.model.NotificationItem;
import com.welravel.sportnews.feature.preferences.presenter.PreferencesPresenter;
import com.welravel.sportnews.feature.preferences.presenter.di.PreferencesComponent;
import com.sdc.apps.utils.ActivityUtils;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

public class PreferencesActivity extends BaseActivity implements NotificationsContract.NotificationsView {

  private NotificationsComponent notificationsComponent;
  private NavigationElement navigationElement;

  @Inject
  NotificationsAdapter adapter;

  @Inject
  PreferencesPresenter presenter;

  @BindView(R.id.notification_recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;


  protected PreferencesComponent getComponent() {
    // The component is built once and reused, but each call still asks the application graph for a
    // new component.
    if (notificationsComponent == null) {
      notificationsComponent = new NotificationsComponent(this);
    }
    return ComponentProvider
        .get(getApplicationContext())
        .plus(notificationsComponent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so the adapter and presenter exist before
    // setupRecyclerView hands the adapter to the list.
    getComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notifications);

    // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
    // color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(
          ResourcesCompat.getColor(getResources(), R.color.preference_activity_status_bar_color, null));
    }
    // The intent must carry a NavigationElement under this key, because it supplies the toolbar
    // title and is passed to presenter.start.
    navigationElement = (NavigationElement) getIntent().getSerializableExtra("NAV_ELEMENT");

    ActivityUtils.applyTheme(this);

    setupToolbar();
    setupRecyclerView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // start and stop bracket the visible period, so the presenter restarts with the same element
    // each time the screen returns.
    presenter.start(navigationElement);
  }

  @Override
  protected void onPause() {
    super.onPause();
    presenter.stop();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        // Up finishes the activity like Back and uses the same exit animation. Returning true
        // marks the item as handled.
        ActivityCompat.finishAfterTransition(this);
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_down);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.do_not_move, R.anim.slide_down);
  }

  public void setupToolbar() {
    a(toolbar);
    if (o_() != null) {
      o_().b(true);
      o_().a(navigationElement.getTitle());
    }
    ToolbarUtils.setupToolbar(toolbar);
  }

  @Override
  public void showNotifications(List<? extends NotificationItem> notificationItems) {
    // The given list replaces the adapter's items, and notifyDataSetChanged redraws every row.
    adapter.setNotifications(notificationItems);
    adapter.notifyDataSetChanged();
  }

  public void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // Keep no recycled views for view types 0 and 1
    recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
  }
}
