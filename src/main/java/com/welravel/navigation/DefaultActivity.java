/*
 * A bare Activity that shows the default_activity layout and nothing else. Each overridden
 * lifecycle, touch and configuration callback first passes the activity to a static method of
 * class c, together with its bundle, event or configuration where there is one. Only then does it
 * call the Activity superclass, so those calls see each event before the framework handles it.
 */
package com.welravel.navigation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

public final class DefaultActivity extends Activity {
    static {
        // Catching Throwable drops any error raised while reading or setting the flag, so
        // initialising this class cannot fail because of it.
        try {
            if (!com.appdynamics.eumagent.runtime.a_2.a) {
                com.appdynamics.eumagent.runtime.a_2.a = true;
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        com.appdynamics.eumagent.runtime.c.a(this, bundle);
        super.onCreate(bundle);
        setContentView(R.layout.default_activity);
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
