/*
 * Shows one URL in a nested web view and reports page events to an injected presenter, acting as
 * the view side of WebViewContract. newInstance stores the URL in the arguments. onCreateView
 * injects, binds views, attaches itself to the presenter, configures the web view and reads the
 * URL, and onResume first loads it. onPause swaps in a blank page and persists cookies, and
 * onResume steps back from that blank page when history allows. The no-internet, bad-data and
 * progress views are toggled by presenter callbacks, the reconnect button and visibility changes,
 * while urlMatches tracks whether the latest page event matches the argument URL.
 */
package com.welravel.sportnews.common.webview_container;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.core.logging.LogLevel;
import com.welravel.digitalcontentsdk.core.logging.Logger;
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.article_list.article_web_view.ArticleLinkHandler;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.utils.EntitlementsChecker;
import com.welravel.sportnews.utils.NestedWebView;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.utils.NetworkChecker;
import com.sdc.apps.utils.UrlUtils;

import it.sky.skysport.R;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class WebViewFragment extends BaseFragment implements WebViewContract.View {

    public static final String TAG = "WebViewFragment";

    @Inject
    protected WebViewContract.Presenter presenter;
    @Inject
    protected com.welravel.digitalcontentsdk.ratings.RatingsManager ratingsManager;
    @Inject
    protected EntitlementsChecker connectivityHelper;
    @Inject
    protected NetworkChecker networkMonitor;
    @Inject
    protected com.welravel.digitalcontentsdk.core.tracking.Tracker tracker;
    @Inject
    protected com.sdc.apps.analytics.EventLogger eventLogger;
    @Inject
    protected ArticleLinkHandler articleWebViewHelper;
    @Inject
    protected UrlUtils urlUtils;

    @BindView(R.id.web_container_webview)
    protected NestedWebView webView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.no_internet)
    protected View noInternetView;
    @BindView(R.id.reconnectButton)
    protected Button reconnectButton;
    @BindView(R.id.bad_data_warning)
    protected View badDataView;
    @BindView(R.id.bad_data_subheading)
    protected SkyTextView badDataSubheading;

    protected FragmentActivity activity;
    protected WebViewClient webViewClient;
    /**
     * Holds the target URL from the arguments; it stays null until readUrlArgument runs and
     * remains null when there are no arguments.
     */
    protected String url;
    /**
     * Starts true, so isUrlMatching reports true before any page event has been seen.
     */
    protected boolean urlMatches = true;

    public static WebViewFragment newInstance(NavigationElement element, Bundle arguments) {
        return newInstance(element.getLink(), arguments);
    }

    /**
     * Writes into the caller's bundle, overwriting any existing url or should_init_toolbar entry,
     * then makes that bundle the fragment arguments.
     */
    public static WebViewFragment newInstance(String url, Bundle arguments) {
        arguments.putString("url", url);
        arguments.putBoolean("should_init_toolbar", true);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This first injection may leave presenter unset; in that case injectDependencies injects
        // again through a subcomponent built with a WebViewModule for this view.
        ComponentProvider.from(getContext().getApplicationContext()).inject(this);

        LayoutInflater adaptiveInflater = getThemedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark);
        View view = adaptiveInflater.inflate(R.layout.fragment_webview, container, false);
        assert view != null;

        // Views must be bound first, because the connectivity, message and web view setup below
        // all dereference them.
        bindViews(view);
        if (presenter == null) {
            injectDependencies();
        }

        updateConnectivityViews();
        setBadDataMessage();

        // presenter is dereferenced here, so one of the two injections above must have set it.
        presenter.attachView(this);

        // The cast requires the no-internet view's parent to be a CoordinatorLayout; its bottom
        // margin is then set to zero.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) noInternetView.getLayoutParams();
        params.bottomMargin = 0;

        // Settings and clients are installed before any load happens; the URL is only read here
        // and is first loaded in onResume.
        configureWebSettings();
        setupWebViewClient();
        attachKeyListener();
        readUrlArgument();
        return view;
    }

    protected void injectDependencies() {
        ComponentProvider.from(getContext().getApplicationContext())
                .plus(new com.welravel.sportnews.common.webview_container.injection.WebViewModule(this))
                .inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            // A blank page replaces the current one on pause, so onResume can recognise it and
            // step back to the real page instead of reloading it.
            webView.loadUrl("about:blank");
            webView.onPause();
            // CookieManager.flush exists from API 22 on; older devices persist cookies through
            // CookieSyncManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }

        if (presenter != null) {
            presenter.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
            // leave the blank page loaded in onPause, or load the url again
            if ("about:blank".equals(webView.getUrl()) && webView.canGoBack()) {
                // Example: after a pause the view shows about:blank with the real page behind it
                // in history, so goBack restores it; on the first resume there is no URL yet, so
                // the argument URL is loaded.
                webView.goBack();
            } else {
                loadUrl(url);
            }
        }

        presenter.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (webView != null) {
            // Stops any page that is still loading once the fragment leaves its activity.
            webView.stopLoading();
        }
    }

    @OnClick(R.id.reconnectButton)
    public void onReconnectButtonClick() {
        // Reloads without checking connectivity; a failed load reaches the presenter through
        // onReceivedError.
        noInternetView.setVisibility(View.GONE);
        loadUrl(url);
    }

    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    public void updateConnectivityViews() {
        // Runs once from onCreateView, and shows either the web view or the no-internet view,
        // never both.
        boolean connected = networkMonitor.isConnected();
        webView.setVisibility(connected ? View.VISIBLE : View.GONE);
        noInternetView.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    protected void setBadDataMessage() {
        String contentName = getString(R.string.bad_data_webpage_description);
        // The {content_name} placeholder in the generic message is filled with the web page
        // description.
        String message = getString(R.string.bad_data_msg).replace("{content_name}", contentName);

        badDataSubheading.setText(message);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both checks are needed because the hint can change while the fragment is not on screen
        // or before its views exist.
        if (isVisible() && isVisibleToUser) {
            refreshIfConnected();
        }
    }


    /////////////////////////////////////////////////////
    // WEB VIEW FUNCTIONALITY
    /////////////////////////////////////////////////////

    private void refreshIfConnected() {
        // Acts only when the no-internet view is showing and the network is back; it then hides
        // both warnings and reloads the URL.
        if (noInternetView != null && noInternetView.getVisibility() == View.VISIBLE) {
            if (networkMonitor.isConnected()) {
                noInternetView.setVisibility(View.GONE);
                badDataView.setVisibility(View.GONE);
                loadUrl(url);
            }
        }
    }

    /**
     * This method check the fragment arguments to read the url which will be load into the web view.
     */
    protected void readUrlArgument() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, url keeps its previous value.
            url = arguments.getString("url");
        }
    }

    private void setupWebViewClient() {
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the link itself.
                return shouldOverrideUrl(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error code is passed on; the description and the failing URL are
                // dropped.
                presenter.onError(errorCode);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onPageLoadStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoadFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so that page is not shown.
                handler.cancel();
            }
        };

        webView.setWebViewClient(webViewClient);
        // The chrome client feeds load progress into the progress bar.
        webView.setWebChromeClient(new ProgressWebChromeClient());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are both enabled so that pages relying on scripts and local
        // storage can run.
        settings.setJavaScriptEnabled(true);
    }

    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
        // Recomputed on every page start and finish, so isUrlMatching reflects the most recent
        // page event compared with the argument URL.
        urlMatches = urlUtils.urlsMatch(url, this.url);
        presenter.onPageStarted(url);
    }

    protected void onPageLoadFinished(WebView view, String url) {
        urlMatches = urlUtils.urlsMatch(url, this.url);
        presenter.onPageFinished();
    }

    /**
     * Logs the URL and always lets the web view load it.
     *
     * @param url the URL about to be loaded
     * @return false always
     */
    protected boolean shouldOverrideUrl(String url) {
        Logger.log(LogLevel.INFO, TAG, "shouldOverrideURLLoading", "Override URL: %s", url);

        return false;
    }

    protected View.OnKeyListener createKeyListener() {
        // Only a back key press (ACTION_DOWN) goes to the presenter, whose result decides whether
        // the event is consumed; the matching ACTION_UP and every other key return false and pass
        // on.
        View.OnKeyListener result = (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return presenter.onBackPressed();
                }
            }
            return false;
        };

        return result;
    }

    private void attachKeyListener() {
        webView.setOnKeyListener(createKeyListener());
    }

    @Override
    public void clearState() {
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternet() {
        // INVISIBLE keeps the web view's layout space, unlike the GONE used in
        // updateConnectivityViews.
        webView.setVisibility(View.INVISIBLE);
        noInternetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBadData() {
        webView.setVisibility(View.INVISIBLE);
        // showWebContent leaves this view as it is; in the code shown, only refreshIfConnected
        // hides it.
        badDataView.setVisibility(View.VISIBLE);
    }

    public void loadUrl(String urlString) {
        try {
            // asserting this is a url
            URL url = new URL(urlString);
            webView.loadUrl(url.toString());
        } catch (MalformedURLException e) {
            showBadData();
        }
    }

    @Override
    public void showWebContent() {
        noInternetView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean isUrlMatching() {
        return urlMatches;
    }

    /**
     * Receives load progress from 0 to 100 and mirrors it on the progress bar; the bar's
     * visibility is set separately by showProgress and hideProgress.
     */
    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            WebViewFragment.this.progressBar.setProgress(newProgress);
            super.onProgressChanged(webView, newProgress);
        }
    }

}
