/*
 * Builds the app's two dependency-injection components on demand and injects its own fields from
 * them. It then sets up theme colors, analytics, push configuration and the two tracker SDKs in
 * onCreate. getSportNewsComponent is built on top of getCoreComponent, so the core component
 * always exists first, and both stay cached until onTerminate clears them. The same injected
 * deepLinkRouter is handed to both the analytics controller and the navigator.
 */
package com.welravel.sportnews.application;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.ContextCompat;

import com.analytics.init.AnalyticsInitializer;
import com.welravel.digitalcontentsdk.analytics.adobeanalytics.core.AdobeAnalyticsTracker;
import com.welravel.digitalcontentsdk.analytics.adobeanalytics.omniture.OmnitureTracker;
import com.welravel.digitalcontentsdk.navigation.routing.NavigationManager;
import com.welravel.navigation.DeepLinkRouter;
import com.welravel.sportnews.di.AppComponentBuilder;
import com.welravel.sportnews.di.AppModule;
import com.welravel.sportnews.di.SportNewsComponentProvider;
import com.welravel.sportnews.di.ContextModule;
import com.welravel.sportnews.di.SportNewsComponent;
import com.welravel.sportnews.navigation.AppNavigator;
import com.welravel.sportnews.navigation.theme.ThemeColors;
import com.welravel.sportnews.push.NotificationSettings;
import com.sdc.apps.core.PreferencesStore;
import com.sdc.apps.di.CoreAppModule;
import com.sdc.apps.di.CoreComponent;
import com.sdc.apps.di.CoreComponentBuilder;
import com.sdc.apps.di.CoreComponentProvider;
import com.sdc.apps.di.CoreServicesModule;
import com.sdc.apps.ui.ThemeSettings;
import com.urbanairship.c_2;
import com.urbanairship.t;

import it.sky.skysport.R;

import javax.inject.Inject;

public class SkySportsApplication extends MultiDexApplication implements SportNewsComponentProvider, CoreComponentProvider, t.a_2 {

    @Inject
    DeepLinkRouter deepLinkRouter;
    @Inject
    public AppNavigator navigator;
    @Inject
    public AnalyticsController analyticsController;
    @Inject
    OmnitureTracker omnitureTracker;
    @Inject
    AdobeAnalyticsTracker adobeTracker;
    @Inject
    ThemeSettings themeSettings;
    @Inject
    PreferencesStore settings;
    private SportNewsComponent sportNewsComponent;
    @Inject
    public NotificationSettings preferences;
    private CoreComponent component;

    /**
     * ThemeColors is static and read by BaseActivity.bindViewsAndTheme, so this must run before
     * the first activity sets its content. A true flag selects default_toolbar_dark; false selects
     * default_toolbar.
     */
    private static void applyThemeColors(boolean darkThemeEnabled, Context context) {
        ThemeColors.statusBarColor = ContextCompat.getColor(context, R.color.default_status_bar);
        if (darkThemeEnabled) {
            ThemeColors.toolbarColor = ContextCompat.getColor(context, R.color.default_toolbar_dark);
        } else {
            ThemeColors.toolbarColor = ContextCompat.getColor(context, R.color.default_toolbar);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come first, because every field used below, from themeSettings to
        // navigator, is null until this call fills it.
        getSportNewsComponent().inject(this);
        // Both branches leave the dark theme switched off
        if (!themeSettings.isDarkThemeEnabled()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                themeSettings.setDarkThemeEnabled(false);
            } else {
                themeSettings.setDarkThemeEnabled(false);
            }
        }
        applyThemeColors(themeSettings.isDarkThemeEnabled(), this);

        initTracking();
        initUrbanAirship();
        initSdk();
        NavigationManager.getInstance().setNavigator(navigator);
        analyticsController.init(this);
        analyticsController.setDeepLinkRouter(deepLinkRouter);
        navigator.setDeepLinkRouter(deepLinkRouter);
    }

    private void initTracking() {
        AnalyticsInitializer.init(this);
    }

    private void initSdk() {
        omnitureTracker.startTracking();
        adobeTracker.startTracking();
    }

    private void teardownSdk() {
        omnitureTracker.stopTracking();
        adobeTracker.stopTracking();
    }

    private void initUrbanAirship() {
        // The notification settings object builds the config, and this application is passed as
        // the callback whose a(t) method finishes the setup.
        c_2 config = preferences.buildAirshipConfig();
        preferences.takeOff(this, config, this);
    }

    @Override
    public void a(t airship) {
        preferences.configureAirship(airship, settings.getPushSettings());
    }

    @Override
    public void onTerminate() {
        // Stops both trackers that initSdk started, in the same order, then releases analytics
        // before the cached components are dropped.
        teardownSdk();
        analyticsController.release();

        // Clearing both caches means any getter called after this builds new components instead of
        // returning the old ones.
        component = null;
        sportNewsComponent = null;
        super.onTerminate();
    }

    @Override
    public CoreComponent getCoreComponent() {
        // Built on the first call, with this application as the module's context, and reused after
        // that.
        if (component == null) {
            component = CoreComponentBuilder.newBuilder()
                    .coreAppModule(new CoreAppModule(this))
                    .coreServicesModule(new CoreServicesModule())
                    .build();
        }
        return component;
    }

    @Override
    public SportNewsComponent getSportNewsComponent() {
        if (sportNewsComponent == null) {
            // Needs the core component, so if this runs first it also builds and caches the core
            // component.
            sportNewsComponent = AppComponentBuilder.newBuilder()
                    .coreComponent(getCoreComponent())
                    .appModule(new AppModule(this))
                    .contextModule(new ContextModule(this))
                    .build();
        }

        return sportNewsComponent;
    }
}
