package com.welravel.sportnews.common.webview_container.injection;

import com.welravel.sportnews.common.webview_container.WebViewFragment;

import dagger.Subcomponent;

/**
 * The web page screen's graph, made from the app's graph with the screen's module.
 */
@Subcomponent(modules = WebViewModule.class)
public interface WebViewComponent {

    void inject(WebViewFragment fragment);
}
