package com.welravel.sportnews.common.webview_container;

/**
 * The web page screen: what its presenter tells the view, and what the view reports to the
 * presenter as the page loads.
 */
public interface WebViewContract {

    interface View {

        void clearState();

        void showProgress();

        void hideProgress();

        void showNoInternet();

        void showBadData();

        void showWebContent();

        void goBack();

        boolean canGoBack();
    }

    interface Presenter {

        void attachView(View view);

        void onResume();

        void onPause();

        void onPageStarted(String url);

        void onPageFinished();

        void onError(int errorCode);

        boolean onBackPressed();
    }
}
