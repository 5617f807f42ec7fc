/*
 * Opens a single URL in a WebView under a toolbar whose home button closes the screen. Callers
 * build the launching intent with createIntent, which stores the URL under the "url" extra, and
 * onCreate reads that extra back before loading the page. Each lifecycle, touch and configuration
 * callback first hands the activity to a static method of class c and then defers to the
 * superclass.
 */
package com.welravel.outbrain_module.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.welravel.outbrain_module.R;

public class OutbrainWebActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the "url" extra, and left null if the intent carries no extras.
     */
    private String url;

    static {
        // Errors while touching the flag are swallowed, so class initialisation always completes.
        try {
            if (!com.appdynamics.eumagent.runtime.a_2.a) {
                com.appdynamics.eumagent.runtime.a_2.a = true;
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * The extra key used here must match the one onCreate reads.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, OutbrainWebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        com.appdynamics.eumagent.runtime.c.a(this, bundle);
        super.onCreate(bundle);
        setContentView(R.layout.activity_outbrain_ad);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.url = extras.getString("url");
        }
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        ((WebView) findViewById(R.id.ob_web_view)).loadUrl(this.url);
    }

    /**
     * Installs the toolbar as the support action bar, then applies its c, b and a calls, the last
     * with an empty string; nothing is applied if no action bar is returned.
     */
    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.b(true);
            actionBar.a("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item finishes the activity, but every item, home included, is still passed
        // to the superclass, and the superclass result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        com.appdynamics.eumagent.runtime.c.a(this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        com.appdynamics.eumagent.runtime.c.a(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        com.appdynamics.eumagent.runtime.c.e(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.appdynamics.eumagent.runtime.c.c(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        com.appdynamics.eumagent.runtime.c.f(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.appdynamics.eumagent.runtime.c.b(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.appdynamics.eumagent.runtime.c.a(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.appdynamics.eumagent.runtime.c.d(this);
        super.onStop();
    }
}
