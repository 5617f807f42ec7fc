// Stand-in for the maker's shared app library (com.sdc.apps.utils): the helper the older app's tabbed
// screens restyle their tabs with; here the selected tab's title is bold and the others plain.
package com.sdc.apps.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

public class InputValidator {

    @Inject
    public InputValidator() {
    }

    public void applyTabStyle(Context context, TabLayout tabLayout) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; tabStrip != null && i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            int style = i == tabLayout.getSelectedTabPosition() ? Typeface.BOLD : Typeface.NORMAL;
            applyStyle(tabView, style);
        }
    }

    private static void applyStyle(View view, int style) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.create(Typeface.DEFAULT, style));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i), style);
            }
        }
    }
}
