/*
 * Reacts to layout changes of a view by refreshing what is anchored to it, chosen by kind: a
 * tooltip's on-screen position or a navigation item's badge bounds. The new and old bounds passed
 * to the callback are not used.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.tooltip.TooltipDrawable;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    // 0: target is a TooltipDrawable, otherwise a NavigationBarItemView
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ((TooltipDrawable) this.target).updateLocationOnScreen(v);
                return;
            default:
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) this.target;
                // Visibility 0 is View.VISIBLE; a hidden or gone icon leaves the badge bounds
                // unchanged.
                if (navigationBarItemView.icon.getVisibility() == 0) {
                    navigationBarItemView.tryUpdateBadgeBounds(navigationBarItemView.icon);
                    return;
                }
                return;
        }
    }
}
