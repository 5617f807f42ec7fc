package com.welravel.sportnews.navigation;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;

import java.util.List;

/**
 * The old app's screen navigation helper, handed to the screens and to the user's team list by
 * injection. Its members are added as the screens that call them come into the build: the tabbed
 * screens mark their selected tab (its title bold), name each tab after its element, and record
 * the element a tab goes to in the navigation state.
 */
public class ScreenNavigator {

    public void updateTabSelection(TabLayout tabLayout, int position, boolean selected) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        if (tabStrip != null && position >= 0 && position < tabStrip.getChildCount()) {
            applyStyle(tabStrip.getChildAt(position), selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void bindTabs(TabLayout tabLayout, List<NavigationElement> navigationElements) {
        for (int i = 0; i < tabLayout.getTabCount() && i < navigationElements.size(); i++) {
            tabLayout.getTabAt(i).setContentDescription(navigationElements.get(i).getTitle());
        }
    }

    /**
     * The state is the path from the root to the element shown: it keeps the path down to the
     * element's parent and ends with the element.
     */
    public void navigate(NavigationElement element, List<NavigationElement> navigationState) {
        int parentIndex = navigationState.indexOf(element.getParent());
        while (navigationState.size() > parentIndex + 1) {
            navigationState.remove(navigationState.size() - 1);
        }
        navigationState.add(element);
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
