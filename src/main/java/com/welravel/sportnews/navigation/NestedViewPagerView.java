/*
 * A ViewPager that reports it cannot scroll horizontally either way, so a parent ViewPager
 * checking its children before intercepting a drag takes the swipe.
 */
package com.welravel.sportnews.navigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NestedViewPagerView extends ViewPager {

    public NestedViewPagerView(Context context) {
        super(context);
    }

    public NestedViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

}
