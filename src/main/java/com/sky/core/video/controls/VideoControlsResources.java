/*
 * Exposes this controls module's generated R ids as public static int fields, split into nested
 * classes per resource type (id, color, string, font, layout, drawable, dimen, style), each field
 * copying the same-named field of the fully qualified com.sky.core.video.controls.R. Several
 * names, such as video_controls_close or video_controls_bottom_guideline, appear in more than one
 * nested class with different values, so the nested class chosen decides which resource is meant.
 * Every int is only a reference and must be resolved through the matching Resources or Context
 * call.
 */
package com.sky.core.video.controls;

public final class VideoControlsResources {
    /**
     * Private, like each nested class's constructor, so the holders are never instantiated and
     * only their static fields are read.
     */
    private VideoControlsResources() {
    }

    /**
     * View ids for findViewById, which returns null when the current view tree has no view with
     * that id.
     */
    public static final class id {
        public static int error_close = com.sky.core.video.controls.R.id.error_close;
        public static int error_screen = com.sky.core.video.controls.R.id.error_screen;
        /**
         * guidelineEnd and guidelineStart keep camelCase because each field must carry exactly the
         * resource's name to compile against R.
         */
        public static int guidelineEnd = com.sky.core.video.controls.R.id.guidelineEnd;
        public static int guidelineStart = com.sky.core.video.controls.R.id.guidelineStart;
        public static int live_text = com.sky.core.video.controls.R.id.live_text;
        public static int live_video_progress_bar = com.sky.core.video.controls.R.id.live_video_progress_bar;
        public static int player_view_switcher = com.sky.core.video.controls.R.id.player_view_switcher;
        public static int retry_button = com.sky.core.video.controls.R.id.retry_button;
        public static int rewind = com.sky.core.video.controls.R.id.rewind;
        /**
         * Shares its name with layout.video_controls_bottom_guideline and
         * dimen.video_controls_bottom_guideline but is a different int; use this one only for view
         * lookup.
         */
        public static int video_controls_bottom_guideline = com.sky.core.video.controls.R.id.video_controls_bottom_guideline;
        /**
         * The close, maximise, minimise, pause and play ids reuse names that also exist under
         * string and layout and, with an ic_ prefix, under drawable; pick the nested class that
         * matches the API being called.
         */
        public static int video_controls_close = com.sky.core.video.controls.R.id.video_controls_close;
        public static int video_controls_maximise = com.sky.core.video.controls.R.id.video_controls_maximise;
        public static int video_controls_minimise = com.sky.core.video.controls.R.id.video_controls_minimise;
        public static int video_controls_parent = com.sky.core.video.controls.R.id.video_controls_parent;
        public static int video_controls_pause = com.sky.core.video.controls.R.id.video_controls_pause;
        public static int video_controls_play = com.sky.core.video.controls.R.id.video_controls_play;
        public static int video_controls_root = com.sky.core.video.controls.R.id.video_controls_root;
        public static int video_error_headline = com.sky.core.video.controls.R.id.video_error_headline;
        public static int video_error_message = com.sky.core.video.controls.R.id.video_error_message;
        private id() {}
    }

    /**
     * Color resource ids, not ARGB values: resolve with ContextCompat.getColor or
     * Resources.getColor before painting, or the id itself would be treated as a color.
     */
    public static final class color {
        public static int error_overlay_background = com.sky.core.video.controls.R.color.error_overlay_background;
        public static int video_controls_default_background = com.sky.core.video.controls.R.color.video_controls_default_background;
        private color() {}
    }

    /**
     * String ids; each resolves to text through Context.getString.
     */
    public static final class string {
        public static int retry = com.sky.core.video.controls.R.string.retry;
        public static int video_controls_close = com.sky.core.video.controls.R.string.video_controls_close;
        public static int video_controls_maximise = com.sky.core.video.controls.R.string.video_controls_maximise;
        public static int video_controls_minimise = com.sky.core.video.controls.R.string.video_controls_minimise;
        public static int video_controls_pause = com.sky.core.video.controls.R.string.video_controls_pause;
        public static int video_controls_play = com.sky.core.video.controls.R.string.video_controls_play;
        /**
         * These seven ids, from loading to hiding, name playback and visibility states; they hold
         * no state themselves, only references to text.
         */
        public static int video_controls_loading = com.sky.core.video.controls.R.string.video_controls_loading;
        public static int video_controls_loaded = com.sky.core.video.controls.R.string.video_controls_loaded;
        public static int video_controls_playing = com.sky.core.video.controls.R.string.video_controls_playing;
        public static int video_controls_paused = com.sky.core.video.controls.R.string.video_controls_paused;
        public static int video_controls_live = com.sky.core.video.controls.R.string.video_controls_live;
        public static int video_controls_showing = com.sky.core.video.controls.R.string.video_controls_showing;
        public static int video_controls_hiding = com.sky.core.video.controls.R.string.video_controls_hiding;
        /**
         * default_error pairs with error_headline; unlike most error sets below, it has no
         * button-text entry.
         */
        public static int default_error = com.sky.core.video.controls.R.string.default_error;
        public static int error_headline = com.sky.core.video.controls.R.string.error_headline;
        /**
         * The geo_error set likewise has only a body and a headline, with no button_text id.
         */
        public static int geo_error = com.sky.core.video.controls.R.string.geo_error;
        public static int geo_error_headline = com.sky.core.video.controls.R.string.geo_error_headline;
        /**
         * From here error sets come as body, headline and button_text ids sharing one prefix; a
         * new set that follows the same naming keeps all three easy to find together.
         */
        public static int subscription_required_error_button_text = com.sky.core.video.controls.R.string.subscription_required_error_button_text;
        public static int subscription_required_error_headline = com.sky.core.video.controls.R.string.subscription_required_error_headline;
        public static int subscription_required_error_body = com.sky.core.video.controls.R.string.subscription_required_error_body;
        public static int invalid_token_error_button_text = com.sky.core.video.controls.R.string.invalid_token_error_button_text;
        public static int invalid_token_error_headline = com.sky.core.video.controls.R.string.invalid_token_error_headline;
        public static int invalid_token_error_body = com.sky.core.video.controls.R.string.invalid_token_error_body;
        public static int external_display_error_button_text = com.sky.core.video.controls.R.string.external_display_error_button_text;
        public static int external_display_error_headline = com.sky.core.video.controls.R.string.external_display_error_headline;
        public static int external_display_error_body = com.sky.core.video.controls.R.string.external_display_error_body;
        public static int device_concurrency_error_button_text = com.sky.core.video.controls.R.string.device_concurrency_error_button_text;
        public static int device_concurrency_error_headline = com.sky.core.video.controls.R.string.device_concurrency_error_headline;
        public static int device_concurrency_error_body = com.sky.core.video.controls.R.string.device_concurrency_error_body;
        /**
         * The screen_recording set lists headline, body, then button_text, a different order from
         * the sets above; order within a class has no effect on the values.
         */
        public static int screen_recording_error_headline = com.sky.core.video.controls.R.string.screen_recording_error_headline;
        public static int screen_recording_error_body = com.sky.core.video.controls.R.string.screen_recording_error_body;
        public static int screen_recording_error_button_text = com.sky.core.video.controls.R.string.screen_recording_error_button_text;
        /**
         * connection_error and its headline form another two-entry set without button_text.
         */
        public static int connection_error = com.sky.core.video.controls.R.string.connection_error;
        public static int connection_error_headline = com.sky.core.video.controls.R.string.connection_error_headline;
        /**
         * device_reg has two full sets, changes_allowed and changes_forbidden, each with body,
         * button_text and headline.
         */
        public static int device_reg_error_changes_allowed_body = com.sky.core.video.controls.R.string.device_reg_error_changes_allowed_body;
        public static int device_reg_error_changes_allowed_button_text = com.sky.core.video.controls.R.string.device_reg_error_changes_allowed_button_text;
        public static int device_reg_error_changes_allowed_headline = com.sky.core.video.controls.R.string.device_reg_error_changes_allowed_headline;
        public static int device_reg_error_changes_forbidden_body = com.sky.core.video.controls.R.string.device_reg_error_changes_forbidden_body;
        public static int device_reg_error_changes_forbidden_button_text = com.sky.core.video.controls.R.string.device_reg_error_changes_forbidden_button_text;
        public static int device_reg_error_changes_forbidden_headline = com.sky.core.video.controls.R.string.device_reg_error_changes_forbidden_headline;
        /**
         * account_suspended ends the list as a complete three-entry set.
         */
        public static int account_suspended_error_headline = com.sky.core.video.controls.R.string.account_suspended_error_headline;
        public static int account_suspended_error_body = com.sky.core.video.controls.R.string.account_suspended_error_body;
        public static int account_suspended_error_button_text = com.sky.core.video.controls.R.string.account_suspended_error_button_text;
        private string() {}
    }

    /**
     * Font resource ids, loaded as Typeface objects with ResourcesCompat.getFont or
     * Resources.getFont.
     */
    public static final class font {
        public static int sky_regular = com.sky.core.video.controls.R.font.sky_regular;
        public static int sky_text_bold = com.sky.core.video.controls.R.font.sky_text_bold;
        private font() {}
    }

    /**
     * Layout ids for LayoutInflater.inflate; several share names with view ids above, yet
     * inflating needs this class's value and findViewById needs the one under id.
     */
    public static final class layout {
        public static int error_layout = com.sky.core.video.controls.R.layout.error_layout;
        public static int player_view = com.sky.core.video.controls.R.layout.player_view;
        public static int simple_video_controls = com.sky.core.video.controls.R.layout.simple_video_controls;
        /**
         * Per-control layouts from bottom_guideline to progress_bar; their names echo entries
         * under id, string or dimen by naming only, not by value.
         */
        public static int video_controls_bottom_guideline = com.sky.core.video.controls.R.layout.video_controls_bottom_guideline;
        public static int video_controls_close = com.sky.core.video.controls.R.layout.video_controls_close;
        public static int video_controls_live_text = com.sky.core.video.controls.R.layout.video_controls_live_text;
        public static int video_controls_maximise = com.sky.core.video.controls.R.layout.video_controls_maximise;
        public static int video_controls_minimise = com.sky.core.video.controls.R.layout.video_controls_minimise;
        public static int video_controls_pause = com.sky.core.video.controls.R.layout.video_controls_pause;
        public static int video_controls_play = com.sky.core.video.controls.R.layout.video_controls_play;
        public static int video_controls_progress_bar = com.sky.core.video.controls.R.layout.video_controls_progress_bar;
        private layout() {}
    }

    /**
     * Drawable ids, turned into Drawable objects with ContextCompat.getDrawable; the five ic_
     * entries share their suffixes with the control names above.
     */
    public static final class drawable {
        public static int ic_video_controls_close = com.sky.core.video.controls.R.drawable.ic_video_controls_close;
        public static int ic_video_controls_maximise = com.sky.core.video.controls.R.drawable.ic_video_controls_maximise;
        public static int ic_video_controls_minimise = com.sky.core.video.controls.R.drawable.ic_video_controls_minimise;
        public static int ic_video_controls_pause = com.sky.core.video.controls.R.drawable.ic_video_controls_pause;
        public static int ic_video_controls_play = com.sky.core.video.controls.R.drawable.ic_video_controls_play;
        /**
         * white_outline is the only drawable here without the ic_video_controls_ prefix.
         */
        public static int white_outline = com.sky.core.video.controls.R.drawable.white_outline;
        private drawable() {}
    }

    /**
     * Dimension ids, not sizes: Resources.getDimensionPixelSize or getDimension converts each to
     * pixels for the current screen density, so one id can give different numbers on different
     * devices.
     */
    public static final class dimen {
        public static int brightcove_top_bottom_margin = com.sky.core.video.controls.R.dimen.brightcove_top_bottom_margin;
        public static int error_screen_text_size = com.sky.core.video.controls.R.dimen.error_screen_text_size;
        public static int error_screen_vertical_guide = com.sky.core.video.controls.R.dimen.error_screen_vertical_guide;
        public static int retry_button_max_width = com.sky.core.video.controls.R.dimen.retry_button_max_width;
        /**
         * Same name as id.video_controls_bottom_guideline and
         * layout.video_controls_bottom_guideline, but this value selects a dimension.
         */
        public static int video_controls_bottom_guideline = com.sky.core.video.controls.R.dimen.video_controls_bottom_guideline;
        public static int video_controls_button_padding = com.sky.core.video.controls.R.dimen.video_controls_button_padding;
        public static int video_controls_live_text_size = com.sky.core.video.controls.R.dimen.video_controls_live_text_size;
        private dimen() {}
    }

    /**
     * Style id, passed where the platform takes a style resource, such as a view constructor's
     * defStyleRes argument.
     */
    public static final class style {
        public static int VideoControlsButton = com.sky.core.video.controls.R.style.VideoControlsButton;
        private style() {}
    }
}
