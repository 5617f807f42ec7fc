/*
 * Fullscreen toggle button that swaps between two drawables from its styled attributes whenever
 * setFullscreen changes the state. It paints fallback icons through ControlIcons unless both
 * drawables were supplied. The picture shows the action to take: in fullscreen it shows
 * inlineImage, otherwise fullscreenImage.
 */
package com.welravel.digitalcontentsdk.video.velmenix.ui.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.welravel.digitalcontentsdk.video.velmenix.Resources2;
import com.welravel.digitalcontentsdk.video.velmenix.ui.ControlIcons;

/**
 * ImageButton implementation for full-screen button.
 */
public class FullscreenButton extends TouchButton {

    protected Drawable fullscreenImage, inlineImage;
    /**
     * Starts false, so initAttributes shows fullscreenImage first; the one-argument constructor
     * never calls setFullscreen and leaves both images null.
     */
    private boolean fullscreen = false;

    public FullscreenButton(Context context) {
        super(context);
    }

    public FullscreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public FullscreenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //handle attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, Resources2.Styleable.FullscreenButton, defStyleAttr, defStyleRes);
        fullscreenImage = ta.getDrawable(Resources2.Styleable.FullscreenButton_fullscreen_image);
        inlineImage = ta.getDrawable(Resources2.Styleable.FullscreenButton_inline_image);
        ta.recycle();

        //set image
        setFullscreen(fullscreen);
    }

    /**
     * Set current fullscreen state.
     *
     * @param fullscreen is fullscreen mode enabled
     */
    public void setFullscreen(boolean fullscreen) {
        // Stored before the redraw so that, on the redraw invalidate schedules, onDraw's fallback
        // branch picks the icon that matches the new state.
        this.fullscreen = fullscreen;

        //change button image
        setImageDrawable(fullscreen ? inlineImage : fullscreenImage);

        //update view
        invalidate();
    }

    /**
     * The ImageButton path needs both drawables; if only one was supplied, the fallback draws for
     * both states, e.g. setFullscreen(true) then passes ControlIcons index 3 and
     * setFullscreen(false) passes index 2.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //check if image is set or draw background and icon
        if (fullscreenImage != null && inlineImage != null) {
            //background and image as usual
            super.onDraw(canvas);
        } else {
            //draw fullscreen or inline icon
            if (fullscreen) {
                ControlIcons.draw(3, getContext(), canvas, backgroundColor, softWhiteColor, getWidth(), getHeight(), marginSize, pressed);
            } else {
                ControlIcons.draw(2, getContext(), canvas, backgroundColor, softWhiteColor, getWidth(), getHeight(), marginSize, pressed);
            }
        }
    }
}
