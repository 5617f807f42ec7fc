/*
 * Runs the splash screen. It injects the login dependencies, starts the login presenter, connects
 * the subscription purchase client and sets up the ad controller on the interstitial ad view. It
 * then looks up the advertising id, or uses an empty string when the lookup fails, to build an
 * in-app-message ad request from the saved session data, and stores that id back in the session.
 * Purchase updates go to the login presenter, which drives the view through fadeInAdView, openHome
 * and onSkip. When navigation data downloads, the sports element is passed to the sport list
 * component.
 */
package com.welravel.sportnews.feature.splash;

import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.digitalcontentsdk.navigation.services.NavDownloadEvent;
import com.welravel.inapppurchase.PurchaseFactory;
import com.welravel.inapppurchase.PurchaseListener;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.feature.login.LoginContract;
import com.welravel.sportnews.feature.login.LoginManager;
import com.welravel.sportnews.feature.login.di.LoginActivityModule;
import com.welravel.sportnews.feature.sport_list.navigation.SportListComponent;
import com.welravel.sportnews.feature.splash.AdRequest.TrackingEventBuilder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.telvoto.adagiosdk.AdAgioADView;
import com.sdc.apps.utils.AppUtils;

import io.reactivex.l;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class FlavourSplashActivity extends SplashBaseActivity implements PurchaseListener, LoginContract.LoginView, com.telvoto.adagiosdk.a_2 {

    /**
     * Log tag for failures of the advertising id lookup.
     */
    private static final String TAG = FlavourSplashActivity.class.getSimpleName();


    @BindView(R.id.interstitial_banner)
    AdAgioADView adAgioADView;

    @Inject
    protected LoginContract.LoginPresenter loginPresenter;

    @Inject SportListComponent sportPresenter;

    @Inject LoginManager loginSession;
    @Inject AppUtils deviceTypeHelper;

    /**
     * Created in onCreate around adAgioADView and null until then, which onStop checks for.
     */
    private com.telvoto.adagiosdk.b adAgioController;
    /**
     * Ad request builder for the in-app-message placement; requestAds fills it once the
     * advertising id lookup finishes.
     */
    private TrackingEventBuilder inAppMessage;
    private io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter, session and helper fields are
        // already set when base-class startup code runs.
        ComponentProvider.getAppComponent(getApplicationContext())
                .createLoginComponent(new LoginActivityModule(this))
                .inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        loginPresenter.start();

        // Registers this activity as the purchase listener, so purchase updates arrive in
        // onPurchasesUpdated.
        PurchaseFactory.with(this)
                .setDebug(false)
                .setSku("it.sky.sport.abbonamentomensile")
                .setSubscription(true)
                .setListener(this)
                .build()
                .connect();

        // The controller takes adAgioADView, so the view must already be bound here. This
        // activity, which implements the SDK callback interface, is handed to it in the last call.
        adAgioController = new com.telvoto.adagiosdk.b(this, adAgioADView);
        adAgioController.b("100");
        adAgioController.a("skySportApp");
        adAgioController.a(true);
        adAgioController.B();
        adAgioController.a(this);

        // The builder must exist before loadAdvertisingId, because both outcomes of the lookup
        // call requestAds, which writes into it.
        inAppMessage = new TrackingEventBuilder().setPlacement("in-app-msg");
        loadAdvertisingId();

    }

    private void loadAdvertisingId() {
        // The id lookup runs only when subscribed. Success passes the id to requestAds and failure
        // passes an empty string, so an ad request is built either way. The subscription is handed
        // to disposables, on which onDestroy calls b().
        disposables.a(l.fromCallable(() -> AdvertisingIdClient.getAdvertisingIdInfo(this).getId())
                .subscribeOn(io.reactivex.h.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .subscribe(advertisingId -> requestAds(advertisingId),
                        throwable -> {
                            // ads are still requested without an advertising id
                            requestAds("");
                            if (throwable.getMessage() != null) {
                                Log.d(TAG, throwable.getMessage());
                            } else {
                                Log.d(TAG, "throwable.getMessage was null");
                            }
                        }));
    }

    /**
     * Null network, city or region become empty strings and an empty network id becomes "5". For
     * example, a session with network null and network id "" gives network "" and id "5". The id
     * used, possibly empty, is then saved in the session.
     */
    private void requestAds(String advertisingId) {
        inAppMessage.setAdvertisingId(advertisingId)
                .setDeviceType(deviceTypeHelper.isTablet(this) ? "tablet" : "phone")
                .setNetwork(loginSession.getNetwork() != null ? loginSession.getNetwork() : "")
                .setNetworkId(loginSession.getNetworkId().isEmpty() ? "5" : loginSession.getNetworkId())
                .setCity(loginSession.getCity() != null ? loginSession.getCity() : "")
                .setRegion(loginSession.getRegion() != null ? loginSession.getRegion() : "")
                .setAdController(adAgioController)
                .build();
        loginSession.setAdvertisingId(advertisingId);
        loginSession.save();
    }

    @Override @Subscribe
    public void onNavDownload(NavDownloadEvent event) {
        super.onNavDownload(event);

        // The event data is cast without a check, so it must be a NavigationElement catalogue.
        NavigationElement catalogue = (NavigationElement) event.getData();
        NavigationElement sports = catalogue.findItemById(5, true);

       // When the catalogue has no element with id 5, the sport list component keeps whatever
       // sports it already had.
       if(sports != null){
           sportPresenter.setSports(sports);
       }
    }

    @Override
    public void onLoginDone() {

    }

    @Override
    public void onPurchasesUpdated(List<h> list) {
        // Purchase handling lives in the login presenter; this activity only forwards the list.
        loginPresenter.handlePurchases(list);
    }

    /**
     * Progress, billing results and the two SDK callbacks below have no effect here.
     */
    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onBillingResult(j billingResult) {

    }

    @Override
    public void c() {

    }

    @Override
    public void a(String s) {

    }

    /* login view */
    @Override
    public void fadeInAdView() {
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        adAgioADView.startAnimation(animFadeIn);
    }

    @Override
    public void openHome() {
        HomeLauncher.launch(this);
    }

    /**
     * Skipping leads to the same home launch as a finished openHome.
     */
    @Override
    public void onSkip() {
        HomeLauncher.launch(this);
    }


    @Override
    protected void onStop() {
        // Guards the case where onCreate never reached the controller's creation.
        if (adAgioController != null) {
            adAgioController.z();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and disposables.b() is called before the base teardown.
        loginPresenter.destroy();
        disposables.b();
        super.onDestroy();
    }
}
