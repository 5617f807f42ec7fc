/*
 * Maps each named icon to a drawable resource and, for some icons, a second drawable shown when
 * the icon is selected. Callers either hold an entry directly or look one up by name with
 * skyIconForName, then call drawable(selected) to get the resource id to render. The enum is
 * serializable, so an icon can travel in serialized data by its constant name, and @Keep stops the
 * shrinker from removing or renaming the constants that the name lookup relies on.
 */
package com.sky.sport.icons

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import com.sky.sport.icons.R as IconsResources

/**
 * resource is the drawable for the normal state, and selectedResource is null for icons that have
 * no selected variant. No entry below passes a contentDescription, so each keeps the default.
 */
@Serializable
@Keep
enum class SkyIcon(@DrawableRes private val resource: Int, @DrawableRes private val selectedResource: Int? = null, val contentDescription: String = "") {
    /**
     * Entries with two resources switch drawables when selected: HOME gives ic_nsk_home normally
     * and ic_nsk_home_solid when selected.
     */
    HOME(IconsResources.drawable.ic_nsk_home, IconsResources.drawable.ic_nsk_home_solid),
    SCORES(IconsResources.drawable.ic_nsk_scores, IconsResources.drawable.ic_nsk_scores_solid),
    PLAY_CIRCLE(IconsResources.drawable.ic_nsk_video, IconsResources.drawable.ic_nsk_video_solid),
    MORE(IconsResources.drawable.ic_nsk_more, IconsResources.drawable.ic_nsk_more_solid),
    GRID(IconsResources.drawable.ic_nsk_grid, IconsResources.drawable.ic_nsk_grid_solid),

    /**
     * Entries with one resource show the same drawable in both states, because selectedResource
     * stays null.
     */
    ARROW_RIGHT(IconsResources.drawable.ic_nsk_arrow_right),
    CROSS(IconsResources.drawable.ic_nsk_cross),
    ADD(IconsResources.drawable.ic_nsk_add),
    EDIT(IconsResources.drawable.ic_nsk_edit),
    BACK(IconsResources.drawable.ic_nsk_back),
    PLAY(IconsResources.drawable.ic_nsk_play_circle),
    SEARCH(IconsResources.drawable.ic_nsk_search, IconsResources.drawable.ic_nsk_search_solid),
    SETTINGS(IconsResources.drawable.ic_nsk_settings, IconsResources.drawable.ic_nsk_settings_solid),
    MINIMISE(IconsResources.drawable.ic_nsk_minimise, IconsResources.drawable.ic_nsk_minimise_solid),

    MAXIMISE(IconsResources.drawable.ic_nsk_maximise, IconsResources.drawable.ic_nsk_maximise_solid),
    ARROW_LEFT_CIRCLE(IconsResources.drawable.ic_nsk_arrow_left_circle, IconsResources.drawable.ic_nsk_arrow_left_circle_solid),
    ARROW_RIGHT_CIRCLE(IconsResources.drawable.ic_nsk_arrow_right_circle, IconsResources.drawable.ic_nsk_arrow_right_circle_solid),
    ARROW_DOWN_CIRCLE(IconsResources.drawable.ic_nsk_arrow_down_circle, IconsResources.drawable.ic_nsk_arrow_down_circle_solid),
    ARROW_UP_CIRCLE(IconsResources.drawable.ic_nsk_arrow_up_circle, IconsResources.drawable.ic_nsk_arrow_up_circle_solid),

    ALERT(IconsResources.drawable.ic_nsk_alert, IconsResources.drawable.ic_nsk_alert_solid),
    ARROW_LEFT(IconsResources.drawable.ic_nsk_arrow_left),
    ARROW_DOWN(IconsResources.drawable.ic_nsk_arrow_down),
    ARROW_UP(IconsResources.drawable.ic_nsk_arrow_up),
    TICK(IconsResources.drawable.ic_nsk_tick),
    SPINNER(IconsResources.drawable.ic_nsk_spinner),
    REFRESH(IconsResources.drawable.ic_nsk_refresh),
    NOTIFICATION_ON(IconsResources.drawable.ic_nsk_notification_on),
    NOTIFICATION_OFF(IconsResources.drawable.ic_nsk_notification_off),
    LOCK(IconsResources.drawable.ic_nsk_lock, IconsResources.drawable.ic_nsk_lock_solid),

    CALENDAR(IconsResources.drawable.ic_nsk_calendar, IconsResources.drawable.ic_nsk_calendar_solid),
    FILTER_CIRCLE(IconsResources.drawable.ic_nsk_filter_circle, IconsResources.drawable.ic_nsk_filter_circle_solid),
    FILTER(IconsResources.drawable.ic_nsk_filter),

    STOP_CIRCLE(IconsResources.drawable.ic_nsk_stop_circle, IconsResources.drawable.ic_nsk_stop_circle_solid),
    PAUSE_CIRCLE(IconsResources.drawable.ic_nsk_pause_circle, IconsResources.drawable.ic_nsk_pause_circle_solid),
    REWIND_CIRCLE(IconsResources.drawable.ic_nsk_rewind_circle, IconsResources.drawable.ic_nsk_rewind_circle_solid),
    FORWARD_CIRCLE(IconsResources.drawable.ic_nsk_forward_circle, IconsResources.drawable.ic_nsk_forward_circle_solid),
    /**
     * STOP, PAUSE, REWIND and FORWARD have their own normal drawables, but when selected they use
     * the solid drawable of the matching circle icon.
     */
    STOP(IconsResources.drawable.ic_nsk_stop, IconsResources.drawable.ic_nsk_stop_circle_solid),
    PAUSE(IconsResources.drawable.ic_nsk_pause, IconsResources.drawable.ic_nsk_pause_circle_solid),
    REWIND(IconsResources.drawable.ic_nsk_rewind, IconsResources.drawable.ic_nsk_rewind_circle_solid),
    FORWARD(IconsResources.drawable.ic_nsk_forward, IconsResources.drawable.ic_nsk_forward_circle_solid),
    VOLUME_UP(IconsResources.drawable.ic_nsk_volume_up),
    DRAGGER(IconsResources.drawable.ic_nsk_dragger),
    FAST_FORWARD_15(IconsResources.drawable.ic_nsk_fast_forward_15),
    REWIND_15(IconsResources.drawable.ic_nsk_rewind_15),
    VOLUME_UP_CIRCLE(IconsResources.drawable.ic_nsk_volume_up_circle, IconsResources.drawable.ic_nsk_volume_up_circle_solid),
    VOLUME_DOWN_CIRCLE(IconsResources.drawable.ic_nsk_volume_down_circle, IconsResources.drawable.ic_nsk_volume_down_circle_solid),
    VOLUME_MUTE_CIRCLE(IconsResources.drawable.ic_nsk_volume_mute_circle, IconsResources.drawable.ic_nsk_volume_mute_circle_solid),
    SUB_OFF(IconsResources.drawable.ic_nsk_sub_off),
    SUB_ON(IconsResources.drawable.ic_nsk_sub_on),

    FOOTBALL_OWN_GOAL(IconsResources.drawable.ic_nsk_football_own_goal),
    ASSIST(IconsResources.drawable.ic_nsk_assist),
    SUB(IconsResources.drawable.ic_nsk_sub),
    PENALTY_MISSED(IconsResources.drawable.ic_nsk_penalty_missed),
    YELLOW_CARD_ALT(IconsResources.drawable.ic_nsk_yellow_card_alt),
    RED_CARD_ALT(IconsResources.drawable.ic_nsk_red_card_alt),

    TEAM_LIST_VIEW(IconsResources.drawable.ic_nsk_team_list_view),
    TEAM_FORMATION_VIEW(IconsResources.drawable.ic_nsk_team_formation_view),

    FULL_TIME(IconsResources.drawable.ic_nsk_full_time),
    HALF_TIME(IconsResources.drawable.ic_nsk_half_time),
    KICK_OFF(IconsResources.drawable.ic_nsk_kick_off),

    MY_TEAM(IconsResources.drawable.ic_nsk_my_team),
    TABLE(IconsResources.drawable.ic_nsk_table),
    FOOTBALL_GOAL(IconsResources.drawable.ic_nsk_football_goal),
    PENALTY_SAVED(IconsResources.drawable.ic_nsk_penalty_saved),
    /**
     * The semicolon ends the list of constants so that the enum can declare members after it.
     */
    ;

    /**
     * Returns the selected drawable only when selected is true and one exists; otherwise it falls
     * back to resource, so the result is never null. For example, drawable(true) on ARROW_RIGHT
     * returns ic_nsk_arrow_right.
     */
    @DrawableRes
    fun drawable(selected: Boolean): Int {
        return if (selected) {
            selectedResource ?: resource
        } else {
            resource
        }
    }

    companion object {
        /**
         * Scans every constant in declaration order and returns the first whose name matches,
         * ignoring case, so "home" and "HOME" both give HOME. A name that matches no constant,
         * such as "homes", returns null. Constant names are unique, so at most one entry can
         * match. The safe call covers the nullable Java return of enumConstants.
         */
        fun skyIconForName(name: String): SkyIcon? =
            SkyIcon::class.java.enumConstants?.firstOrNull { icon -> icon.name.compareTo(name, ignoreCase = true) == 0 }
    }
}
