/*
 * Previous-item control that shows the drawable from PreviousButton_previous_image when the layout
 * supplies it. Otherwise it paints a built-in ControlIcons icon, passing TouchButton's pressed
 * flag so the icon reflects touches.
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
 * ImageButton implementation for previous video button.  
 */
public class PreviousButton extends TouchButton {

    /**
     * Null means there is no custom image: either the attribute was absent or the one-argument
     * constructor skipped initAttributes, and onDraw's fallback depends on this.
     */
    protected Drawable previousImage;

    public PreviousButton(Context context) {
        super(context);
    }

    public PreviousButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public PreviousButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //handle attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, Resources2.Styleable.PreviousButton, defStyleAttr, defStyleRes);
        previousImage = ta.getDrawable(Resources2.Styleable.PreviousButton_previous_image);
        ta.recycle();

        //set image
        setImageDrawable(previousImage);
    }

    /**
     * Unlike the closed-captions button there is no edit-mode branch, so previews without an image
     * also go through ControlIcons; getWidth and getHeight pass the current view size, so the icon
     * scales with the button.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //check if image is set or draw transport controls icon
        if (previousImage != null) {
            //background and image as usual
            super.onDraw(canvas);
        } else {
            //draw provided icon with background
            ControlIcons.draw(5, getContext(), canvas, backgroundColor, softWhiteColor, getWidth(), getHeight(), marginSize, pressed);
        }
    }
}
