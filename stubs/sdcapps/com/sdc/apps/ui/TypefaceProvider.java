// Stand-in for the maker's shared app library (com.sdc.apps.ui): hands the older app's screens a typeface per style.
package com.sdc.apps.ui;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceProvider {
    public Typeface getTypeface(Context context, int style) {
        return Typeface.create(Typeface.DEFAULT, style);
    }
}
