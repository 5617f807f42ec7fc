/*
 * Activity variant that fills the content placeholder with a fragment from ArticleFragmentFactory.
 * The fragment is built from the navigation element, the saved state and a presenter type stored
 * in that bundle.
 */
package com.welravel.sportnews.feature.article_list;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.welravel.sportnews.feature.article_list.article_web_view.ArticleWebViewFragment;

import it.sky.skysport.R;

public class ItaliaArticleListActivity extends ArticleListActivity {

    @Override
    protected void loadFragment(Bundle savedInstanceState){
        // The presenter type is read from the bundle under the key "presenterType".
        ArticleFragmentFactory fragment = ArticleFragmentFactory.newInstance(navigationElement, savedInstanceState, savedInstanceState.getInt("presenterType"));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with ArticleWebViewFragment.TAG, so lookups by that tag return
        // this fragment.
        ft.replace(R.id.content_placeholder, fragment, ArticleWebViewFragment.TAG);
        ft.commit();
    }
}
