/*
 * Hides floating action buttons while a scrolling view moves its content down and shows them again
 * when it moves back up, keeping the standard app bar scrolling behaviour underneath. Reporting
 * buttons as layout dependencies makes the coordinator list them, so the scroll callback can find
 * and toggle them.
 */
package com.welravel.sportnews.feature.home;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class FABAwareScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FABAwareScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the superclass's app bar dependency and adds floating action buttons, which later
        // appear in getDependencies for the scroll callback.
        boolean result = super.layoutDependsOn(parent, child, dependency);

        boolean fabResult;
        if (dependency instanceof FloatingActionButton) {
            fabResult = true;
        }
        else {
            fabResult = false;
        }

        return result || fabResult;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts vertical nested scrolls even when the superclass would not, so onNestedScroll is
        // called; a value that also includes the horizontal axis fails this equality check.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Consumed dy of 12 hides buttons, -12 shows them, and 0 leaves them unchanged.
        if (dyConsumed > 0) {
            List<View> dependencies = coordinatorLayout.getDependencies(child);
            for (View view : dependencies) {
                // Disabled buttons are skipped.
                if (view instanceof FloatingActionButton && view.isEnabled()) {
                    FloatingActionButton fab = (FloatingActionButton) view;
                    fab.hide();
                }
            }
        } else if (dyConsumed < 0) {
            List<View> dependencies = coordinatorLayout.getDependencies(child);
            for (View view : dependencies) {
                if (view instanceof FloatingActionButton && view.isEnabled()) {
                    FloatingActionButton fab = (FloatingActionButton) view;
                    fab.show();
                }
            }
        }

    }
}
