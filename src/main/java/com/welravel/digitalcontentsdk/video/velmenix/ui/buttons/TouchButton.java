/*
 * Base class for the player's control buttons. In every constructor it strips the default
 * ImageButton background and loads shared colours and a margin from resources. It also tracks a
 * pressed flag from touch events, which subclasses pass to ControlIcons when they draw their own
 * icons.
 */
package com.welravel.digitalcontentsdk.video.velmenix.ui.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.welravel.digitalcontentsdk.video.velmenix.Resources2;

/**
 * Base ImageButton implementation for video controls.  i.e. adds press states.
 */
public class TouchButton extends ImageButton {

    protected int backgroundColor;
    protected int softWhiteColor;
    protected int marginSize;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; the subclass onDraw fallbacks read
     * it.
     */
    protected boolean pressed = false;

    public TouchButton(Context context) {
        super(context);
        initResources(context);
    }

    public TouchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public TouchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    /**
     * All three constructors call this before any subclass code runs, so subclass initAttributes
     * and onDraw can rely on these fields being set.
     */
    private void initResources(Context context) {

        //remove default background
        setBackgroundDrawable(null);

        //get color resources
        backgroundColor = context.getResources().getColor(Resources2.Color2.player_control_button_background);
        softWhiteColor = context.getResources().getColor(Resources2.Color2.player_control_button_soft_white);

        //margin size
        marginSize = context.getResources().getDimensionPixelSize(Resources2.Dimen.inline_controls_margin_size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL change the flag. Every other action leaves it as it was.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = true;
            invalidate();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            invalidate();
        }

        // Passing the event on keeps ImageButton's own click handling working; the invalidate
        // calls above only schedule a redraw with the new flag.
        return super.onTouchEvent(event);
    }

}
