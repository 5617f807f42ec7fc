package com.welravel.sportnews.feature.sport_list.navigation;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.welravel.sportnews.feature.sport_list.model.SportItemData;

import javax.inject.Inject;

/**
 * Gives the sport rows their custom icons: a custom icon names one of the app's drawables.
 */
public class SportListComponent {

    @Inject
    public SportListComponent() {
    }

    /**
     * Null when the app has no drawable of the custom icon's name.
     */
    public Drawable getIcon(SportItemData data, ImageView iconView) {
        int drawableId = iconView.getResources().getIdentifier(data.getCustomIcon(), "drawable",
                iconView.getContext().getPackageName());
        return drawableId == 0 ? null : ContextCompat.getDrawable(iconView.getContext(), drawableId);
    }

    /**
     * Nothing is held between calls, so nothing is left to let go.
     */
    public void release() {
    }
}
