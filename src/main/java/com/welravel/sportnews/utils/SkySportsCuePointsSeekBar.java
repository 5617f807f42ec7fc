/*
 * Seek bar that draws a white filled dot for each cue point over the standard track, placing each
 * along the track in proportion to its progress value. Setting a new cue-point set triggers a
 * redraw, and the dots are painted after the superclass draws, so they sit on top.
 */
package com.welravel.sportnews.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.welravel.digitalcontentsdk.video.velmenix.ui.CuePointsSeekBar;

import java.util.Set;

public class SkySportsCuePointsSeekBar extends CuePointsSeekBar {

    private Paint paint;
    private Set<Integer> cuePoints;

    public SkySportsCuePointsSeekBar(Context context) {
        super(context);
        initPaint();
    }

    public SkySportsCuePointsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SkySportsCuePointsSeekBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void setCuePoints(Set<Integer> cuePoints) {
        // Keeps the caller's set as given; null is accepted and makes onDraw draw no dots.
        this.cuePoints = cuePoints;
        invalidate();
    }

    /**
     * Called from every constructor so paint is set before any onDraw.
     */
    private void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(cuePoints != null) {
            // Track length leaves out the thumb offset at both ends.
            float seekBarWidth = getWidth() - getThumbOffset() * 2;
            float seekBarHeight = getHeight();
            // Pixels per progress unit. For example, width 1000 with thumb offset 20 gives 960;
            // with max 120 that is 8 px per unit, so cue point 30 is drawn at x = 20 + 240 = 260.
            float bubbleWidth = seekBarWidth / getMax();

            for (Integer cuePoint : cuePoints) {
                float bubbleXPos = getThumbOffset() + bubbleWidth * cuePoint;
                float bubbleYPos = seekBarHeight / 2;
                // Dots are centred vertically with a radius of 40% of the view height, so height
                // 50 gives radius 20.
                canvas.drawCircle(bubbleXPos, bubbleYPos, seekBarHeight * 0.4f, paint);
            }
        }
    }
}
