/*
 * Adapts one View.OnTouchListener class to two touch handlers, choosing which one by the integer
 * passed at construction.
 */
package com.welravel.digitalcontent.brightcoveplayer.accessibility;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class AccessibilityTouchListener implements View.OnTouchListener {
    // Selects which of the merged touch handlers this instance forwards to
    public final int classId;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any classId other than 0 goes to the static i method of SearchView, and either handler's
        // boolean is returned as the consumed flag.
        switch (this.classId) {
            case 0:
                return AccessibilityControls.consumeTouchEvent(view, motionEvent);
            default:
                return SearchView.i(view, motionEvent);
        }
    }

    public AccessibilityTouchListener(int i) {
        this.classId = i;
    }
}
