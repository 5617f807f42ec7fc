package com.welravel.sportnews.common.webview_container;

import android.webkit.WebViewClient;

/**
 * Follows the page load: progress while a page loads, the page once it finished without error, the
 * no-internet panel when the host could not be reached and the bad-data panel for any other error.
 * Back steps through the page's history while there is one.
 */
public class WebViewPresenter implements WebViewContract.Presenter {

    private WebViewContract.View view;
    private boolean loadFailed;

    @Override
    public void attachView(WebViewContract.View view) {
        this.view = view;
    }

    @Override
    public void onResume() {
        // the page and its history live in the web view, which reloads them itself
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPageStarted(String url) {
        loadFailed = false;
        view.showProgress();
    }

    @Override
    public void onPageFinished() {
        view.hideProgress();
        if (!loadFailed) {
            view.showWebContent();
        }
    }

    @Override
    public void onError(int errorCode) {
        loadFailed = true;
        view.hideProgress();
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_TIMEOUT) {
            view.showNoInternet();
        } else {
            view.showBadData();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (view.canGoBack()) {
            view.goBack();
            return true;
        }
        return false;
    }
}
