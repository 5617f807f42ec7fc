/*
 * Hosts a web view fragment with video support in the shared container activity. createFragment
 * goes through createVideoFragment, which builds the fragment from the container's url and which a
 * subclass can override to supply a different VideoWebViewFragment.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.welravel.sportnews.common.webview_container.WebViewContainerActivity;

import it.sky.skysport.R;

public class WebViewWithVideoSupportActivity extends WebViewContainerActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected Fragment createFragment() {
        return createVideoFragment();
    }

    protected VideoWebViewFragment createVideoFragment() {
        return VideoWebViewFragment.newInstance(url, false);
    }

    /**
     * May return null, because the toolbar is bound as optional.
     */
    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

}
