/*
 * Next-item control that shows the drawable from NextButton_next_image when it is present.
 * Otherwise it asks ControlIcons to paint a built-in icon with TouchButton's background colour,
 * soft white, margin and pressed flag.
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
 * ImageButton implementation for next video button.
 */
public class NextButton extends TouchButton {

    /**
     * Stays null with the one-argument constructor or when the attribute is absent, which sends
     * onDraw to the fallback.
     */
    protected Drawable nextImage;

    public NextButton(Context context) {
        super(context);
    }

    public NextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public NextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * The TypedArray is recycled right after reading. Passing a null image to setImageDrawable
     * leaves the button with no picture, so onDraw must cover that case.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //handle attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, Resources2.Styleable.NextButton, defStyleAttr, defStyleRes);
        nextImage = ta.getDrawable(Resources2.Styleable.NextButton_next_image);
        ta.recycle();

        //set image
        setImageDrawable(nextImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //check if image is set or draw transport controls icon
        if (nextImage != null) {
            //background and image as usual
            super.onDraw(canvas);
        } else {
            //draw provided icon with background
            ControlIcons.draw(4, getContext(), canvas, backgroundColor, softWhiteColor, getWidth(), getHeight(), marginSize, pressed);
        }
    }
}
