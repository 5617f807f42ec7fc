// Stand-in for the maker's shared app library (com.sdc.apps.ui): the text view the older app's screens use.
package com.sdc.apps.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkyTextView extends TextView {
    public SkyTextView(Context context) {
        super(context);
    }

    public SkyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
