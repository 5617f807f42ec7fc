package com.welravel.sportnews.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.widget.ImageView;

/** Small helpers the older app's rows share. */
public final class AppUtils {

    private AppUtils() {
    }

    /** True for a null or empty text. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Converts density-independent pixels to pixels for the context's display. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The country of the device's locale, which picks the region of the channel logos. */
    public static String getRegionCode(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    /** The folder of the channel logos: one per region. */
    public static String getChannelLogoFolder(Context context) {
        return getRegionCode(context);
    }

    /** Tints the image with the colour state list, so it follows the view's state; no view, no tint. */
    public static void applyColorStateList(ImageView view, int colorStateListRes) {
        if (view != null) {
            ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.getContext(), colorStateListRes));
        }
    }
}
