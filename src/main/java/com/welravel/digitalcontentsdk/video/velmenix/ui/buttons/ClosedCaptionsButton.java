/*
 * Builds a transport-control button that shows a drawable from the ClosedCaptionsButton styled
 * attributes when the layout supplies one. Otherwise it paints its own icon through ControlIcons,
 * using the colours, margin and pressed flag that TouchButton keeps.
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
 * ImageButton implementation for closed captions button.
 */
public class ClosedCaptionsButton extends TouchButton {

    /**
     * Null when the attribute is absent or when the one-argument constructor skipped
     * initAttributes; onDraw uses this null check to choose the fallback icon.
     */
    protected Drawable closedCaptionsImage;

    public ClosedCaptionsButton(Context context) {
        super(context);
    }

    public ClosedCaptionsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public ClosedCaptionsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Runs after TouchButton's constructor has loaded the colours and margin; the TypedArray is
     * recycled as soon as the drawable has been read from it.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //handle attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, Resources2.Styleable.ClosedCaptionsButton, defStyleAttr, defStyleRes);
        closedCaptionsImage = ta.getDrawable(Resources2.Styleable.ClosedCaptionsButton_closed_captions_image);
        ta.recycle();

        //set image
        setImageDrawable(closedCaptionsImage);
    }

    /**
     * The edit-mode check lets layout previews use normal ImageButton drawing even when no image
     * was supplied.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //check if image is set or draw transport controls icon
        if (closedCaptionsImage != null || isInEditMode()) {
            //background and image as usual
            super.onDraw(canvas);
        } else {
            //draw cc icon
            ControlIcons.draw(6, getContext(), canvas, backgroundColor, softWhiteColor, getWidth(), getHeight(), marginSize, pressed);
        }
    }
}
