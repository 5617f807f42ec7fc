/*
 * Hosts a live article fragment in the shared web view container. The fragment is built from the
 * container's title and url, and the toolbar returned is the one bound from this activity's
 * layout.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.welravel.sportnews.common.webview_container.WebViewContainerActivity;

import it.sky.skysport.R;

public class LiveFyreWebViewActivity extends WebViewContainerActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected Fragment createFragment() {
        return LiveArticleFragmentFactory.newInstance(title, url, false, true, null);
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

}
