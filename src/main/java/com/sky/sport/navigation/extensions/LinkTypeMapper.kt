package com.sky.sport.navigation.extensions

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.navigation.Destinations

/**
 * The route template of each link type, with the brace placeholders the caller fills in. A modal
 * opens a bottom sheet and an unknown link has no destination: both give an empty route.
 */
object LinkTypeMapper {
    fun map(link: Component.Link): String = when (link) {
        is Component.Link.Video -> Destinations.Video.route
        is Component.Link.Webview -> Destinations.Web.route
        is Component.Link.WebLink -> Destinations.WebLink.route
        is Component.Link.OttLiveStream -> Destinations.OttLiveStream.route
        is Component.Link.WelvaZo -> Destinations.WelvaZo.route
        is Component.Link.Modal, is Component.Link.Unknown -> ""
    }
}

/** Replaces [oldValue] by [newValue] when there is a value; otherwise the string stays as it is. */
fun String.replaceIfNotNull(oldValue: String, newValue: String?): String =
    if (newValue != null) replace(oldValue, newValue) else this
