/*
 * Adds a bottom banner ad and a tracking event to the article web view screen. Each time the web
 * view is shown, setupWebViewClient builds a new ad configuration for the bound banner. It then
 * looks up the device advertising id in the background and hands it, or an empty id on failure, to
 * sendTrackingEvent together with the logged-in user's details. The callbacks a and b change the
 * web content's bottom margin and the banner's visibility together, and the error states hide the
 * banner. onStop deals with the pending lookup and the ad configuration before the superclass
 * stops.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.splash.tracking.TrackingEventBuilder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.telvoto.adagiosdk.AdAgioADView;
import com.telvoto.adagiosdk.b;

import io.reactivex.l;

import it.sky.skysport.R;

public class ItaliaArticleWebViewFragment extends ArticleWebViewFragment implements com.telvoto.adagiosdk.a_2 {

    private TrackingEventBuilder trackingBuilder;
    @BindView(R.id.adgio_banner_ad)
    AdAgioADView adgioBannerView;
    /**
     * Holds the advertising id subscription added in setupWebViewClient; onStop acts on it first.
     */
    private io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();
    /**
     * Stays null until setupWebViewClient has run while the fragment was visible and had a
     * context.
     */
    private b adConfig;

    /**
     * The values are stored as fragment arguments through setArguments, so the platform can
     * restore them when it recreates the fragment.
     */
    public static ItaliaArticleWebViewFragment newInstance2(
            String title,
            String initialUrl,
            boolean shouldInitToolbar,
            boolean lazyEntitlementsCheck,
            boolean isArticle,
            String articleId,
            String sportType,
            NavigationElement navigationElement) {

        ItaliaArticleWebViewFragment fragment = new ItaliaArticleWebViewFragment();

        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("initialUrl", initialUrl);
        b.putBoolean("should_init_toolbar", shouldInitToolbar);
        b.putBoolean("lazy_entitlements_check", lazyEntitlementsCheck);
        b.putBoolean("is_article", isArticle);
        b.putString("articleId", articleId);
        b.putString("article_sport_type", sportType);
        b.putSerializable("article_navigation_element", navigationElement);
        fragment.setArguments(b);

        return fragment;
    }

    private void setupWebViewClient() {
        // While the fragment is hidden or has no context, showWebView builds no ad and sends no
        // tracking event.
        if (isVisible() && context != null) {

            adConfig = new b(context, adgioBannerView);
            adConfig.b("100");
            adConfig.a("skySportApp");
            adConfig.a(true);
            adConfig.B();
            adConfig.a(this);

            trackingBuilder = new TrackingEventBuilder();

            // The advertising id lookup blocks, so it runs off the main thread
            disposables.a(l.create(emitter -> {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                        adgioBannerView.getContext());
                String aaid = adInfo.getId();
                if (!emitter.a() && aaid != null) {
                    emitter.a(aaid);
                } else if (!emitter.a()) {
                    emitter.a(new NullPointerException("Disposable already cleared"));
                }
            }).subscribeOn(io.reactivex.h.a_2.b())
                    .observeOn(io.reactivex.a.b.a_2.a())
                    .subscribe(id -> sendTrackingEvent((String) id), throwable -> {
                        sendTrackingEvent("");
                        if (throwable.getMessage() != null) {
                            Log.d(TAG, throwable.getMessage());
                        } else {
                            Log.d(TAG, "throwable.getMessage was null");
                        }
                    }));
        }
    }

    protected void sendTrackingEvent(String aaid) {
        // No event is sent once the fragment is detached from its activity, because the device
        // type check below needs the activity.
        if (getActivity() != null) {
            trackingBuilder
                    .advertisingId(aaid)
                    .userId(loginManager.getUserId() != null ? loginManager.getUserId() : "")
                    .userType(loginManager.getUserType().isEmpty() ? "5" : loginManager.getUserType())
                    .userProfile(loginManager.getUserProfile() != null ? loginManager.getUserProfile() : "")
                    .userSegment(loginManager.getUserSegment() != null ? loginManager.getUserSegment() : "")
                    .adPosition("bottom-bar")
                    .section(navigationElement.getTitle() + "/" + navigationElement.getAttribute("sportType"))
                    .deviceType(networkUtils.isTablet(getActivity()) ? "tablet" : "phone")
                    .pageTitle(navigationElement.getTitle())
                    .sportType(getSportType()).banner(adConfig).send();
        }
    }

    /**
     * Gives the web content a bottom margin taken from the footer dimension and shows the banner,
     * but only while the fragment is visible.
     */
    @Override
    public void a() {
        if (isVisible()) {
            setBottomMargin(getResources().getDimensionPixelSize(R.dimen.outbrain_footer_margin_bottom));
            adgioBannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b() {
        if (isVisible()) {
            setBottomMargin(0);
            adgioBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void c() {
        // Intentionally left blank
    }

    @Override
    public void e() {
        // Intentionally left blank
    }

    @Override
    public void p_() {
        // Intentionally left blank
    }

    @Override
    public void showNoInternet() {
        // The base error view is shown first and the banner is then hidden, so no ad shows beside
        // the error screen.
        super.showNoInternet();
        adgioBannerView.setVisibility(View.GONE);
    }

    @Override
    public void showBadData() {
        super.showBadData();
        adgioBannerView.setVisibility(View.GONE);
    }

    @Override
    public void showWebView() {
        super.showWebView();
        // Runs after the base class has shown the web view; every call builds a new ad
        // configuration and sends a new tracking event.
        setupWebViewClient();
    }

    private void setBottomMargin(int bottomMargin) {
        ViewGroup.LayoutParams layoutParams = webViewLayout.getLayoutParams();
        // The margin changes only when the layout's parent is a CoordinatorLayout; with any other
        // parent, or with no layout params, the call does nothing.
        if (layoutParams != null && layoutParams instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) webViewLayout.getLayoutParams()).bottomMargin = bottomMargin;
        }
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // The ad controller is notified only after the base class has handled the page being
        // shown.
        adController.notifyPageShown();
    }

    @Override
    public void onStop() {
        // Runs before super.onStop; the null check below covers a stop that happens before the web
        // view was ever shown.
        disposables.b();
        if (adConfig != null) {
            adConfig.z();
        }
        super.onStop();
    }
}
