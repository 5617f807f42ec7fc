/*
 * Groups static integer identifiers used by screen UI code into nested holders by kind: drawables,
 * one raw entry, and strings. The drawables are placeholders and small status icons, and the
 * strings cover relative times, time remaining and accessibility descriptions. Each class has a
 * private constructor, so callers read the fields statically and never create instances. The
 * fields are public static but not final, so they are not compile-time constants: a switch case
 * label cannot use them.
 */
package com.sky.sport.screenui;

public final class ScreenUiResources {

    private ScreenUiResources() { /* Resource constants only. */ }

    public static final class drawable {
        /**
         * Four placeholder identifiers are distinguished only by a dark or light variant and a
         * 16x9 or 4x3 shape in their names, so a caller picks one by theme and aspect ratio.
         */
        public static int article_image_placeholder_dark_16x9 = 2131230882;
        public static int article_image_placeholder_dark_4x3 = 2131230883;
        public static int article_image_placeholder_light_16x9 = 2131230884;
        public static int article_image_placeholder_light_4x3 = 2131230885;
        public static int badge_placeholder = 2131230895;
        public static int ic_clock = 2131231160;
        public static int ic_green_tick = 2131231168;
        public static int ic_scheduled = 2131231437;
        public static int ic_shine = 2131231439;
        public static int ic_video_play_arrow = 2131231447;
        public static int position_arrow_up = 2131231657;

        private drawable() { /* Resource constants only. */ }
    }

    public static final class raw {
        /**
         * The only raw entry. Callers open it by this identifier rather than by a file path.
         */
        public static int aboutlibraries = 2131820544;

        private raw() { /* Resource constants only. */ }
    }

    public static final class string {
        /**
         * Entries prefixed content_description are spoken or accessibility texts, kept apart from
         * the visible texts further down.
         */
        public static int content_description_chip_nav = 2131886267;
        public static int content_description_close = 2131886269;
        /**
         * The relative-time descriptions cover days, hours, minutes, months and yesterday. Only
         * some of them (hours, minutes, yesterday) have a visible counterpart below, alongside
         * just_now.
         */
        public static int content_description_days_ago = 2131886270;
        public static int content_description_hours_ago = 2131886274;
        public static int content_description_minutes_ago = 2131886275;
        public static int content_description_months_ago = 2131886276;
        public static int content_description_news_story = 2131886277;
        public static int content_description_news_story_with_video = 2131886278;
        public static int content_description_yesterday = 2131886282;
        public static int event_no_matches_scheduled = 2131886326;
        public static int hours_ago = 2131886407;
        public static int just_now = 2131886418;
        public static int minutes_ago = 2131886516;
        public static int retry_snackbar = 2131886672;
        public static int selected = 2131886687;
        /**
         * Each time-remaining unit (day, hour, min) has two identifiers, one visible and one audio
         * description, so six entries serve three units.
         */
        public static int time_remaining_day = 2131886704;
        public static int time_remaining_day_audio_description = 2131886705;
        public static int time_remaining_hour = 2131886706;
        public static int time_remaining_hour_audio_description = 2131886707;
        public static int time_remaining_min = 2131886708;
        public static int time_remaining_min_audio_description = 2131886709;
        public static int to_be_defined = 2131886712;
        public static int yesterday = 2131886807;

        private string() { /* Resource constants only. */ }
    }
}
