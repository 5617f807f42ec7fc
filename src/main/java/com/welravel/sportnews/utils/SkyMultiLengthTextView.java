/*
 * Text view given several alternative strings, such as long and short forms of one label, that
 * shows the widest one fitting inside its padded width, else the narrowest. Candidates are kept in
 * a set, so duplicates count once, and the choice is recomputed on each added text and each size
 * change.
 */
package com.welravel.sportnews.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.sdc.apps.ui.SkyTextView;

import java.util.ArrayList;
import java.util.HashSet;

public class SkyMultiLengthTextView extends SkyTextView {

    /**
     * Candidate strings; a set, so order is lost and the choice depends only on measured widths.
     */
    private HashSet<String> texts = new HashSet<>();

    public SkyMultiLengthTextView(Context context) {
        super(context);
    }

    public SkyMultiLengthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkyMultiLengthTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void clear() {
        texts.clear();
        setText("");
    }

    public void addText(String text) {
        if (text != null) {
            texts.add(text);
            updateDisplayedText();
        }
    }

    // Shows the longest text that fits the available width, else the shortest one
    private void updateDisplayedText() {
        int padding = getPaddingLeft() + getPaddingRight();
        // Before the first layout the measured width is 0, so maxWidth is negative and nothing
        // fits; the narrowest text shows until onSizeChanged reruns this.
        int maxWidth = getMeasuredWidth() - padding;

        ArrayList<String> sortedTexts = new ArrayList<>(texts);

        if (sortedTexts.contains("Stars")) {
            Log.d("Test", "Found stars");
        }

        int largestWidth = 0;
        int smallestWidth = 0;

        String largest = "";
        String smallest = "";

        for (String sortedString : sortedTexts) {
            int width = (int) getPaint().measureText(sortedString);

            // Zero means nothing chosen yet, so the first text always becomes the smallest.
            if (width < smallestWidth || smallestWidth == 0) {
                smallestWidth = width;
                smallest = sortedString;
            }

            // Must be strictly narrower than maxWidth: with maxWidth 200, widths 120, 180 and 240
            // pick 180; if none fits, largest stays empty.
            if (width > largestWidth && width < maxWidth) {
                largestWidth = width;
                largest = sortedString;
            }
        }

        if (largest.length() > 0) {
            setText(largest);
        }
        else {
            setText(smallest);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reruns the choice now that the available width is known or has changed.
        updateDisplayedText();
    }

}
