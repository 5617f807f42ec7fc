/*
 * Pager activity variant that fills the content placeholder with a NewsPagerFragmentFactory
 * fragment, built for the current navigation element and presenter type.
 */
package com.welravel.sportnews.feature.article_list;

import android.support.v4.app.FragmentTransaction;

import com.welravel.sportnews.feature.news_pager.NewsPagerActivity;

import it.sky.skysport.R;

public class ItaliaNewsPagerActivity extends NewsPagerActivity {
    @Override
    protected void showNewsPager(){
        NewsPagerFragmentFactory newsPager = NewsPagerFragmentFactory.newInstance(navElement, presenterType);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_placeholder, newsPager, NewsPagerFragmentFactory.TAG);
        // commitNow runs the replacement at once rather than scheduling it, so the pager fragment
        // is attached when this method returns.
        ft.commitNow();
    }
}
