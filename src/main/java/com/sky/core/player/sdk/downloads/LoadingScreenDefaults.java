/*
 * Static helpers that read parcelable extras from an Intent and build a BoringLayout, each
 * forwarding to a single platform call with no state shared between them. The extra readers use
 * the class-typed Intent.getParcelableExtra overload, and the layout helper uses the BoringLayout
 * constructor that takes a fallback-line-spacing flag; both platform signatures exist from API
 * level 33, so callers must run there.
 */
package com.sky.core.player.sdk.downloads;

import android.content.Intent;

import com.urbanairship.android.layout.display.DisplayArgsLoader;

/**
 * Abstract with only static members, so it is used through the class name rather than through
 * instances.
 */
public abstract class LoadingScreenDefaults {
    /**
     * Returns whatever parcelable is stored under key, or null when the intent holds no extra with
     * that name; Object.class imposes no narrower type, so callers cast the result themselves.
     */
    public static Object getExtraValue(Intent intent, String key) {
        return intent.getParcelableExtra(key, Object.class);
    }

    /**
     * Asks the platform for a DisplayArgsLoader under a fixed key but returns it as Object, so
     * callers must cast back; null comes back when no matching extra is present under exactly that
     * key.
     */
    public static Object getDisplayArgsLoader(Intent intent) {
        return intent.getParcelableExtra("com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER", DisplayArgsLoader.class);
    }

    /**
     * Reorders arguments for the platform constructor: fallbackLineSpacing comes before ellipsize
     * here but is passed last, e.g. (..., includePad=true, fallbackLineSpacing=false,
     * ellipsize=END, ellipsizedWidth=200) reaches the constructor as (..., true, END, 200, false).
     */
    public static android.text.BoringLayout createBoringLayout(java.lang.CharSequence charSequence, android.text.TextPaint textPaint, int width, android.text.Layout.Alignment alignment, float spacingMult, float spacingAdd,
                                                        android.text.BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing, android.text.TextUtils.TruncateAt ellipsize,
                                                        int ellipsizedWidth)  {
        return new android.text.BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }
}
