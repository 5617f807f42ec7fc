/*
 * Hosts one NewsPagerFragment for the navigation element passed in the launching intent, and
 * colours the status bar and app bar from an optional colour string in the same intent. onCreate
 * reads the extras before setting the window colour and content view, so statusBarColor and
 * appBarColor are filled before either is applied; bindViewsAndTheme, which overrides the base
 * activity, reads appBarColor. The fragment is added only on first creation and only when a
 * navigation element arrived. On Lollipop and later, the fade enter transition is held back until
 * the first frame is about to draw.
 */
package com.welravel.sportnews.feature.news_pager;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.common.BaseActivity;

import it.sky.skysport.R;

public class NewsPagerActivity extends BaseActivity {

    protected NavigationElement navElement;
    protected int presenterType;
    // -999 means no colour was passed in the intent
    private int statusBarColor = -999;
    private int appBarColor = -999;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.content_placeholder)
    FrameLayout contentPlaceholder;

    @BindView(R.id.snackbarLayout)
    View snackBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            // Stays null when the extra is missing, and then no pager fragment is added below.
            navElement = (NavigationElement) getIntent().getExtras().getSerializable("NAV_ELEMENT");
            // Falls back to presenter type 0 when the extra is absent.
            presenterType = getIntent().getExtras().getInt("presenterType", 0);

            String statusBarColorString = getIntent().getExtras().getString("status_bar_color", "");
            // The empty default means "no colour", so the -999 markers stay and the resource
            // colour is used instead.
            if (statusBarColorString != null && !statusBarColorString.isEmpty()) {
                // Both bars get the same parsed value, e.g. "#FF0000" gives opaque red for both;
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                statusBarColor = appBarColor = Color.parseColor(statusBarColorString);
            }
        }

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarColor == -999) {
                getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.newspager_activity_status_bar_color, null));
            } else {
                getWindow().setStatusBarColor(statusBarColor);
            }
        }

        setContentView(R.layout.activity_newspager);
        setupToolbar();

        // On recreation the fragment manager restores the existing fragment, so adding it again or
        // replaying the transition is skipped.
        if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setEnterTransition(new Fade());
                // Holds the enter transition until the pre-draw listener below fires, so the fade
                // starts once the layout is measured.
                postponeEnterTransition();
                final View decorView = getWindow().getDecorView();
                decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes it run only once; returning true lets
                        // that frame draw.
                        decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
            }

            if (navElement != null) {
                showNewsPager();
            }
        }
    }

    /**
     * Binds the annotated views, then tints appBar, an inherited field, with the intent colour
     * when one was given.
     */
    @Override
    protected void bindViewsAndTheme() {
        ButterKnife.bind(this);

        if (appBar != null) {
            if (appBarColor != -999) {
                appBar.setBackgroundColor(appBarColor);
            }

            // A light status bar needs API 23, so the themeSettings flag is ignored on older
            // devices.
            if (themeSettings.shouldUseLightStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setLightStatusBar(appBar);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu is shown; the activity adds no items of its own.
        return true;
    }

    public void setupToolbar() {
        // Installs the bound toolbar as the action bar, so the toolbar field must already be bound
        // when this runs.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.a("");
            actionBar.b(true);
        }
    }

    /**
     * Creates the pager fragment from the stored navigation element and presenter type.
     */
    protected void showNewsPager() {
        NewsPagerFragment fragment = NewsPagerFragment.newInstance(navElement, presenterType);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_placeholder, fragment, NewsPagerFragment.TAG);
        // commitNow runs the replace synchronously, so the fragment is attached before onCreate
        // returns.
        fragmentTransaction.commitNow();
    }
}
