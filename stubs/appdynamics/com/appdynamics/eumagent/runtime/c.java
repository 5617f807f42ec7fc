// Stand-in for the AppDynamics runtime (com.appdynamics.eumagent.runtime): the hook its build plugin puts in
// place of listener calls. Here it sets the listener itself and records nothing.
package com.appdynamics.eumagent.runtime;

import android.view.View;

public final class c {

    private c() {
    }

    public static void a(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void a(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }
}
