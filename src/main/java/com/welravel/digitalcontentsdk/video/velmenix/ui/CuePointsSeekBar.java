/*
 * Draws cue ticks on top of the normal seek bar drawing, mapping each cue's progress value
 * linearly onto the track between the paddings; setCuePoints stores the set and asks for a redraw.
 */
package com.welravel.digitalcontentsdk.video.velmenix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.Set;

/**
 * The player's seek bar with cue points (progress values, e.g. ad breaks) marked on its track as
 * thin ticks; subclasses may draw them their own way.
 */
public class CuePointsSeekBar extends SeekBar {

    /**
     * No colour is set on this Paint, so the ticks use its default colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Set<Integer> cuePoints;

    public CuePointsSeekBar(Context context) {
        super(context);
    }

    public CuePointsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuePointsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The set is kept by reference, so later changes to it show on the next redraw; null removes
     * the ticks.
     */
    public void setCuePoints(Set<Integer> cuePoints) {
        this.cuePoints = cuePoints;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The getMax check keeps the division below from dividing by zero.
        if (cuePoints == null || getMax() <= 0) {
            return;
        }
        float trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float tick = Math.max(1f, getResources().getDisplayMetrics().density * 2f);
        for (Integer cuePoint : cuePoints) {
            // For example, left padding 10, track width 200, max 100 and cue 25 give x = 10 +
            // 200·25/100 = 60; trackWidth is a float, so nothing is truncated.
            float x = getPaddingLeft() + trackWidth * cuePoint / getMax();
            // Each tick covers the middle third of the view's height and is tick pixels wide,
            // centred on x.
            canvas.drawRect(x - tick / 2f, getHeight() / 3f, x + tick / 2f, getHeight() * 2f / 3f, paint);
        }
    }
}
