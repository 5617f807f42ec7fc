/*
 * Serves as the base for every screen: it injects dependencies, applies the dark or light theme
 * and the app bar color, and connects the activity to session, ratings and analytics tracking.
 * onCreate injects before calling super and registers a lifecycle listener, which onDestroy
 * removes. Both setContentView overrides bind views and tint the app bar, so a subclass gets this
 * just by setting its content. onResume recreates the activity if the dark theme setting changed
 * after onCreate. maybeShowRatings offers a ratings dialog that is remembered across state saves,
 * and a remote config event can open a forced upgrade dialog.
 */
package com.welravel.sportnews.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.digitalcontentsdk.analytics.adobeanalytics.omniture.OmnitureTracker;
import com.welravel.digitalcontentsdk.ratings.OnRatingCompletedListener;
import com.welravel.digitalcontentsdk.ratings.OnRatingDeclinedListener;
import com.welravel.digitalcontentsdk.ratings.OnRatingPostponedListener;
import com.welravel.digitalcontentsdk.ratings.RatingsDialog;
import com.welravel.digitalcontentsdk.ratings.RatingsEvent;
import com.welravel.digitalcontentsdk.ratings.RatingsManager;
import com.welravel.digitalcontentsdk.ratings.RatingsStatus;
import com.welravel.digitalcontentsdk.tracking.session.SessionTracker;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.navigation.ScreenNavigator;
import com.welravel.sportnews.navigation.theme.ThemeColors;
import com.comscore.Analytics;
import com.sdc.apps.core.ActivityLifecycleRegistry;
import com.sdc.apps.core.PreferencesStore;
import com.sdc.apps.core.SessionManager;
import com.sdc.apps.network.config.RemoteConfig;
import com.sdc.apps.network.config.events.ConfigSuccessEvent;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.ThemeSettings;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity
        implements OnRatingPostponedListener, OnRatingCompletedListener, OnRatingDeclinedListener {

    @Inject
    public ScreenNavigator screenNavigator;
    @Inject
    public SessionTracker sessionTracker;
    @Inject
    public ActivityLifecycleRegistry lifecycleRegistry;
    /**
     * Holds the theme setting read in onCreate; onResume compares it with the current setting to
     * decide whether to call recreate().
     */
    public boolean darkThemeEnabled;
    @BindView(R.id.appbarlayout)
    protected View appBar;
    @Inject
    protected SessionManager sessionManager;
    @Inject
    protected TypefaceProvider fontProvider;
    @Inject
    protected ThemeSettings themeSettings;
    @Inject
    protected RatingsManager ratingsState;
    @Inject
    protected RemoteConfig remoteConfig;
    @Inject
    PreferencesStore preferences;
    @Inject
    OmnitureTracker omnitureTracker;
    /**
     * True when a ratings dialog had already been started before a state save. onCreate restores
     * it, so the recreated activity does not offer a second dialog.
     */
    private boolean dialogDisplayed;
    private RatingsDialog ratingsDialog;

    /**
     * Registered in onCreate and removed in onDestroy of the same instance, so each activity adds
     * one listener for its lifetime. Only two callbacks do any work: created starts and tracks a
     * session, and resumed records a session with the ratings manager.
     */
    private ActivityLifecycleRegistry.Listener activityCallbacks = new ActivityLifecycleRegistry.Listener() {
        @Override
        public void onActivityCreated(Activity activity) {
            sessionManager.startSession();
            sessionManager.trackSession();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ratingsState.recordSession();
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    /**
     * ORs the light status bar flag into the current flags so the other system UI flags are kept;
     * below API 23 nothing changes.
     */
    public static void setLightStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }

    // Sets the AppDynamics runtime flag once; any failure is ignored
    static {
        try {
            if (!com.appdynamics.eumagent.runtime.a_2.a) {
                com.appdynamics.eumagent.runtime.a_2.a = true;
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        c.a(this, savedInstanceState);
        ComponentProvider.from(getApplicationContext()).inject(this);
        super.onCreate(savedInstanceState);

        darkThemeEnabled = themeSettings.isDarkThemeEnabled();
        // This setTheme call has to come before the subclass calls setContentView, or the inflated
        // views will not get the dark style.
        if (themeSettings.isDarkThemeEnabled()) {
            setTheme(R.style.FlavouredAppThemeDark);
        }

        if (savedInstanceState != null) {
            dialogDisplayed = savedInstanceState.getBoolean("dialog_displayed");
        }
        lifecycleRegistry.register(activityCallbacks);
    }

    protected void initRatingsDialog() {
        ratingsDialog = RatingsDialog.newInstance("https://reviews.example/app-reviews/?api_key=API_KEY_PLACEHOLDER", "fonts/sky_text_reg.ttf",
                "fonts/sky_text_bold.ttf");
        // The dialog shows 500 ms later on the main thread. ratingsDialog is already non-null
        // during that delay, which stops maybeShowRatings from starting a second one.
        new Handler(getMainLooper()).postDelayed(this::showRatingsDialog, 500);
    }

    protected void showRatingsDialog() {
        // The delayed call can arrive after the activity has started finishing; in that case the
        // dialog is not shown.
        if (!isFinishing()) {
            ratingsDialog.show(this, getFragmentManager(), "ratings_dialog");
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViewsAndTheme();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViewsAndTheme();
    }

    /**
     * Runs after every setContentView so Butter Knife can bind appBar from the new content. A
     * layout without an appbarlayout view leaves appBar null and skips the tinting. The light
     * status bar is applied only when the setting is on and the device runs API 23 or later.
     */
    protected void bindViewsAndTheme() {
        ButterKnife.bind(this);
        if (appBar != null) {
            appBar.setBackgroundColor(ThemeColors.toolbarColor);
            if (themeSettings.isLightStatusBarEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setLightStatusBar(appBar);
            }
        }
    }

    @Override
    protected void onResume() {
        c.b(this);
        super.onResume();
        sessionTracker.trackResume(this);
        omnitureTracker.setCurrentActivity(this);
        Analytics.notifyEnterForeground();

        // If the setting was switched while this activity was in the background, the two values
        // differ and the activity is recreated so onCreate can apply the matching style.
        if (darkThemeEnabled != themeSettings.isDarkThemeEnabled()) {
            recreate();
        }
    }

    @Override
    protected void onPause() {
        c.c(this);
        super.onPause();
        omnitureTracker.pauseTracking();
        omnitureTracker.setCurrentActivity(null);
        Analytics.notifyExitForeground();
    }

    @Override
    protected void onStop() {
        c.d(this);
        super.onStop();
        sessionTracker.trackStop(this);
    }

    @Override
    protected void onDestroy() {
        c.e(this);
        super.onDestroy();
        lifecycleRegistry.unregister(activityCallbacks);
    }

    @Override
    public void onRatingPostponed(RatingsEvent ratingsResult) {
        // A postponement stores two preference values and resets the session count. Clearing
        // ratingsDialog lets a later maybeShowRatings call create a new dialog.
        ratingsState.setStatus(RatingsStatus.POSTPONED);
        preferences.putBoolean("POSTPONED_RATING_THRESHOLD", true);
        preferences.putInt("POSTPONED_RATING_VERSION", 53);
        ratingsState.resetSessions();
        ratingsDialog = null;
    }

    @Override
    public void onRatingCompleted() {
        // Completed and declined both mark the literal 53, the same value that maybeShowRatings
        // checks with isVersionHandled.
        ratingsState.setHandledVersion(53);
        ratingsDialog = null;
    }

    @Override
    public void onRatingDeclined() {
        ratingsState.setHandledVersion(53);
        ratingsDialog = null;
    }

    /**
     * Starts a dialog only when all five conditions hold: ratings enabled, 53 not yet handled,
     * session threshold reached, no dialog pending, and none recorded before a state save. For
     * example, after a rotation with a dialog pending, dialogDisplayed is restored as true and
     * this call does nothing.
     */
    public void maybeShowRatings() {
        if (ratingsState.isEnabled() && !ratingsState.isVersionHandled(53) &&
                ratingsState.isSessionThresholdReached() && ratingsDialog == null && !dialogDisplayed) {
            initRatingsDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves true if a dialog was started earlier or is pending now, so a dialog scheduled just
        // before a rotation is not scheduled again after it.
        outState.putBoolean("dialog_displayed", dialogDisplayed || ratingsDialog != null);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigSuccessEvent(ConfigSuccessEvent configEvent) {
        if (configEvent.getConfig() != null) {
            remoteConfig.setConfig(configEvent.getConfig());
            isVersionSupported();
        }
    }

    public boolean isVersionSupported() {
        // latestVersion must parse as a decimal integer, or Integer.valueOf throws
        // NumberFormatException. For example, 54 with forceUpgrade true shows the dialog and
        // returns false, while 53 returns true whatever forceUpgrade says.
        int latestVersion = Integer.valueOf(remoteConfig.getString("latestVersion"));

        if (latestVersion > 53 && remoteConfig.getBoolean("forceUpgrade")) {
            showUpgradeDialog();
            return false;
        }

        return true;
    }

    public void showUpgradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View viewContent = getLayoutInflater().inflate(R.layout.dialog_upgrade, null);

        SkyTextView title = (SkyTextView) viewContent.findViewById(R.id.title);
        SkyTextView message = (SkyTextView) viewContent.findViewById(R.id.message);
        SkyTextView goPlayStore = (SkyTextView) viewContent.findViewById(R.id.positive_button);

        Typeface typeface = fontProvider.getTypeface(this, Typeface.BOLD);
        title.setTypeface(typeface);
        goPlayStore.setTypeface(typeface);

        title.setText(remoteConfig.getString("messageTitle"));
        message.setText(remoteConfig.getString("messageBody"));

        // When forceUpgrade is set, back presses and outside touches cannot cancel the dialog.
        if (remoteConfig.getBoolean("forceUpgrade")) {
            builder.setCancelable(false);
        }
        builder.setView(viewContent);

        c.a(goPlayStore, (View.OnClickListener) view -> {
            final String appPackageName = getPackageName();
            try {
                // Tries the market scheme first and falls back to the store's web page when no
                // activity can handle it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            if (remoteConfig.getBoolean("forceUpgrade")) {
                // A forced upgrade finishes this activity and the ones below it in the task once
                // the store has been launched.
                finishAffinity();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        c.a(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        c.a(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        c.f(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        c.a(this);
        super.onStart();
    }
}
