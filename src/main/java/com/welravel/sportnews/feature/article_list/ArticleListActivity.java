/*
 * Hosts an article list. It reads the navigation element from the intent, sets the toolbar title
 * from it, adds an ArticleListFragment built from the intent's extras, and tints the status bar on
 * Lollipop and later. As the HostActivity, it also shows snackbars that the fragment requests
 * inside its coordinator layout.
 */
package com.welravel.sportnews.feature.article_list;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.article_list.article_web_view.ArticleWebViewFragment;
import com.welravel.sportnews.utils.snackbar.SnackbarBuilder;
import com.sdc.apps.ui.snackbar.HostActivity;
import com.sdc.apps.ui.snackbar.SnackbarFactory;

import it.sky.skysport.R;

public class ArticleListActivity  extends BaseActivity  implements HostActivity {

    protected NavigationElement navigationElement;

    @BindView(R.id.snackbarLayout)
    CoordinatorLayout rootLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_list);

        // Read before setupToolbar and loadFragment, because both of them use this element.
        navigationElement = (NavigationElement) getIntent().getSerializableExtra("NAV_ELEMENT");

        setupToolbar();

        loadFragment(getIntent().getExtras());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.article_list_activity_status_bar_color, null));
        }
    }

    /**
     * The presenterType extra picks the presenter, and the same bundle goes to the fragment, which
     * adds the navigation element and presenter type to it and keeps it as its arguments.
     */
    protected void loadFragment(Bundle bundle) {
        ArticleListFragment articleListFragment = ArticleListFragment.newInstance(navigationElement, bundle, bundle.getInt("presenterType"));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_placeholder, articleListFragment, ArticleWebViewFragment.TAG);
        fragmentTransaction.commit();
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().b(true);
            getSupportActionBar().setTitle(navigationElement.getTitle());
        }

        screenNavigator.attachToolbar(toolbar);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    @Override
    public Snackbar showSnackbar(SnackbarFactory snackbarFactory) {
        // The snackbar is built on the coordinator layout, so it appears within this screen.
        return new SnackbarBuilder(this).build(rootLayout, snackbarFactory);
    }
}
