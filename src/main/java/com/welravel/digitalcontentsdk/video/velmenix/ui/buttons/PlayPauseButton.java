package com.welravel.digitalcontentsdk.video.velmenix.ui.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.welravel.digitalcontentsdk.video.velmenix.Resources2;
import com.welravel.digitalcontentsdk.video.velmenix.ui.ControlIcons;

/**
 * Image button implementation for play-pause button.
 */
public class PlayPauseButton extends TouchButton {

    /**
     * These are used only as a pair. If either is null, onDraw ignores the drawable and draws
     * icons 0 and 1 instead.
     */
    protected Drawable playImage, pauseImage;
    /**
     * Defaults to false, so a freshly inflated button shows playImage until setPlaying(true) is
     * called.
     */
    private boolean playing = false;

    public PlayPauseButton(Context context) {
        super(context);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public PlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //handle attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, Resources2.Styleable.PlayPauseButton, defStyleAttr, defStyleRes);
        playImage = ta.getDrawable(Resources2.Styleable.PlayPauseButton_play_image);
        pauseImage = ta.getDrawable(Resources2.Styleable.PlayPauseButton_pause_image);
        ta.recycle();

        //set image
        setPlaying(playing);
    }

    /**
     * Set current play state of the player.
     *
     * @param playing is playing state
     */
    public void setPlaying(boolean playing) {
        // While playing, the button offers pause, hence pauseImage for true. The fallback icon
        // reads this flag, and with both images null only the invalidate below repaints it.
        this.playing = playing;

        //change button image
        setImageDrawable(playing ? pauseImage : playImage);

        //update view
        invalidate();
    }

    /**
     * Icon 1 is drawn while playing and icon 0 otherwise, matching the drawable choice in
     * setPlaying.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //check if image is set or draw background and icon
        if (playImage != null && pauseImage != null) {
            //background and image as usual
            super.onDraw(canvas);
        }
        else {
            //draw play or pause icon
            if (playing) {
                ControlIcons.draw(1, getContext(), canvas, backgroundColor, softWhiteColor, getWidth(), getHeight(), marginSize, pressed);
            } else {
                ControlIcons.draw(0, getContext(), canvas, backgroundColor, softWhiteColor, getWidth(), getHeight(), marginSize, pressed);
            }
        }
    }
}
