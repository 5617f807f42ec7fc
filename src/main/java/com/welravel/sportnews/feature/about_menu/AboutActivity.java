/*
 * Hosts the About screen. It reads the navigation element passed in the intent and uses its title
 * for the toolbar. On Lollipop and later it tints the status bar, and it puts an AboutFragment
 * built from the same element into the fragment container.
 */
package com.welravel.sportnews.feature.about_menu;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.common.BaseActivity;

import it.sky.skysport.R;

public class AboutActivity extends BaseActivity {

    private NavigationElement navigationElement;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Intent intent = getIntent();
        // Must be read before setupToolbar, which takes the toolbar title from this element.
        navigationElement = (NavigationElement) intent.getSerializableExtra("NAV_ELEMENT");

        setupToolbar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.about_status_bar_color, null));
        }

        getFragmentManager().beginTransaction().replace(R.id.fragment_container, AboutFragment.newInstance(navigationElement)).commit();
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().b(true);
            getSupportActionBar().a(true);
            getSupportActionBar().setTitle(navigationElement.getTitle());
        }

        // The toolbar also goes to the inherited screenNavigator, after it has become the support
        // action bar.
        screenNavigator.attachToolbar(toolbar);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation runs as a back press first, and the default handling runs after it.
        onBackPressed();

        return super.onSupportNavigateUp();
    }
}
