/*
 * Puts the fragment's view into the web page screen's graph and creates a new WebViewPresenter
 * each time one is requested, because providePresenter has no scope annotation.
 */
package com.welravel.sportnews.common.webview_container.injection;

import com.welravel.sportnews.common.webview_container.WebViewContract;
import com.welravel.sportnews.common.webview_container.WebViewPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the web page screen's view and its presenter.
 */
@Module
public class WebViewModule {

    private final WebViewContract.View view;

    public WebViewModule(WebViewContract.View view) {
        this.view = view;
    }

    @Provides
    WebViewContract.View provideView() {
        return view;
    }

    @Provides
    WebViewContract.Presenter providePresenter() {
        return new WebViewPresenter();
    }
}
