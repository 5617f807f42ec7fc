package com.welravel.sportnews.utils;

import android.content.Context;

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
}
