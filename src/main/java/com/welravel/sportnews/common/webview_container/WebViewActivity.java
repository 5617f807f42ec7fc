/*
 * Opens a web page as a full activity: createIntent puts a title and a URL into extras, onCreate
 * injects dependencies before the inherited setup runs, and createFragment gives the container a
 * new WebViewFragment built from the inherited content value.
 */
package com.welravel.sportnews.common.webview_container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.welravel.sportnews.feature.login.LoginManager;
import com.welravel.sportnews.injection.ComponentProvider;

import it.sky.skysport.R;

import javax.inject.Inject;

public class WebViewActivity extends WebViewContainerActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    protected LoginManager loginManager;

    public static Intent createIntent(Context context, String title, String url) {
        Intent myIntent = new Intent(context, WebViewActivity.class);
        // The title and the URL use separate extra keys, so code that reads the title must use
        // this exact key string.
        myIntent.putExtra("Sky Sports", title);
        myIntent.putExtra("url", url);

        return myIntent;
    }

    protected WebViewFragment createWebViewFragment() {
        // The empty bundle is filled by newInstance with the URL and the should_init_toolbar flag.
        return WebViewFragment.newInstance(content, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so loginManager is already set when any
        // superclass code in onCreate runs.
        ComponentProvider.get(getApplicationContext()).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return createWebViewFragment();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
