/*
 * Gives the player control views one place to look up the app's resource ids. Each nested holder
 * mirrors one section of R and copies the ids once, when that holder class is loaded. The
 * Styleable arrays are the attribute sets a control reads from its XML, and each int next to them
 * is the index of one image attribute within that array.
 */
package com.welravel.digitalcontentsdk.video.velmenix;

import it.sky.skysport.R;

/**
 * The player controls' resources, copied from the app's R: the colours and margin of the drawn
 * control icons and the image attributes of each control button.
 */
public final class Resources2 {

    /**
     * Never instantiated; only the static holders are used.
     */
    private Resources2() {
    }

    /**
     * The fields are not final, so the ids can be reassigned at run time.
     */
    public static final class Color2 {
        public static int player_control_button_background = R.color.player_control_button_background;
        public static int player_control_button_soft_white = R.color.player_control_button_soft_white;
        private Color2() {}
    }

    /**
     * This is a dimension resource id, so it has to be resolved through Resources to get pixels.
     */
    public static final class Dimen {
        public static int inline_controls_margin_size = R.dimen.inline_controls_margin_size;
        private Dimen() {}
    }

    /**
     * FullscreenButton has two image indices, one per state (fullscreen and inline), and
     * PlayPauseButton has two as well (play and pause).
     */
    public static final class Styleable {
        public static int[] ClosedCaptionsButton = R.styleable.ClosedCaptionsButton;
        public static int ClosedCaptionsButton_closed_captions_image = R.styleable.ClosedCaptionsButton_closed_captions_image;
        public static int[] FullscreenButton = R.styleable.FullscreenButton;
        public static int FullscreenButton_fullscreen_image = R.styleable.FullscreenButton_fullscreen_image;
        public static int FullscreenButton_inline_image = R.styleable.FullscreenButton_inline_image;
        public static int[] NextButton = R.styleable.NextButton;
        public static int NextButton_next_image = R.styleable.NextButton_next_image;
        public static int[] PlayPauseButton = R.styleable.PlayPauseButton;
        public static int PlayPauseButton_play_image = R.styleable.PlayPauseButton_play_image;
        public static int PlayPauseButton_pause_image = R.styleable.PlayPauseButton_pause_image;
        public static int[] PreviousButton = R.styleable.PreviousButton;
        public static int PreviousButton_previous_image = R.styleable.PreviousButton_previous_image;
        private Styleable() {}
    }
}
