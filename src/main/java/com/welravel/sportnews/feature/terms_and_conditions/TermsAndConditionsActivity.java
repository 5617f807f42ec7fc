/*
 * Shows the terms-and-conditions screen. onCreate inflates the layout, installs the toolbar as the
 * action bar, tints the status bar on Lollipop and later, and then puts a new
 * TermsAndConditionsFragment into the fragment container. The toolbar's home item is routed to
 * back navigation. Views are looked up through a lazily built id-to-view map, so repeated lookups
 * of one id skip findViewById.
 */
package com.welravel.sportnews.feature.terms_and_conditions;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.welravel.sportnews.common.BaseActivity;

import it.sky.skysport.R;

import java.util.HashMap;

public final class TermsAndConditionsActivity extends BaseActivity {
    /**
     * The only Launcher instance, since its constructor is private; callers build the start intent
     * through it.
     */
    public static final Launcher launcher = new Launcher();
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        this.setupToolbar();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ResourcesCompat.getColor(this.getResources(), R.color.default_status_bar, null));
        }
        // replace removes any fragment already in the container before adding the new one, so a
        // recreated activity still holds a single fragment there.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment)TermsAndConditionsFragment.Companion.newInstance()).commit();
    }

    public void setupToolbar() {
        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
        }

        // The toolbar comes from the view cache, so the action bar and the navigator are handed
        // the same view instance.
        this.screenNavigator.setToolbar((Toolbar)this.findCachedView(R.id.toolbar));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The home item closes the screen the same way the back key does, and returning true
            // marks the event as consumed.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static final class Launcher {
        public final Intent createIntent(Context context) {
            return new Intent(context, TermsAndConditionsActivity.class);
        }

        private Launcher() {
        }

    }

    /**
     * The map is created on the first call. The first lookup of an id stores the findViewById
     * result. A null result is stored as well, but get then returns null, so that id is searched
     * again on the next call. For example, two calls with R.id.toolbar run findViewById once when
     * the view exists.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
