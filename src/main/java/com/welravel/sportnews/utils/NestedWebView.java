/*
 * A WebView that acts as a nested scrolling child, so an enclosing nested scrolling parent can
 * react while the page is dragged. Each touch event goes first to the WebView's own handling, then
 * the vertical drag distance is reported to the parent through NestedScrollingChildHelper, to
 * which every NestedScrollingChild method delegates. A gesture opens a nested scroll on down,
 * reports deltas on each move and closes it on up or cancel.
 */
package com.welravel.sportnews.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Output array the helper fills with this view's shift in the window; allocated once and
     * reused on every move event.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private NestedScrollingChildHelper scrollingChildHelper;
    /**
     * Y of the previous touch event in view pixels, used to compute each move's delta.
     */
    private int lastMotionY;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before setNestedScrollingEnabled, which delegates to it.
        this.scrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;

        // Works on a copy so the event passed in is left untouched; the copy is recycled before
        // returning.
        final MotionEvent event = MotionEvent.obtain(ev);
        final int action = event.getActionMasked();
        final int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                returnValue = super.onTouchEvent(event);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: previous y 300 and current 250 give deltaY
                // 50.
                int deltaY = lastMotionY - y;
                lastMotionY = y;

                returnValue = super.onTouchEvent(event);
                // Reports the whole delta as consumed and none as unconsumed, after the WebView
                // has scrolled its own content.
                dispatchNestedScroll(0, deltaY, 0, 0, scrollOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(event);
                stopNestedScroll();
                break;
            default:
                returnValue = super.onTouchEvent(event);
                break;
        }

        // Returns the copied event to the pool; ev itself stays owned by the caller.
        event.recycle();
        return returnValue;
    }

    /**
     * The remaining overrides forward to the helper, which tracks the enabled state and the
     * current parent.
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return scrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        scrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return scrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        scrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return scrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return scrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return scrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return scrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return scrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
