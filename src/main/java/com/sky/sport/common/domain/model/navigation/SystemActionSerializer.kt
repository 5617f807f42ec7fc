// createAnnotatedEnumSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.common.domain.model.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Each Action constant encodes as the string at its index in values(), so the first is written
 * "notification_settings" and the seventh "environment_switcher". Decoding any other string fails
 * rather than mapping to a default.
 */
internal object SystemActionSerializer : KSerializer<MenuSubItem.System.Action> by createAnnotatedEnumSerializer(
    "com.sky.sport.common.domain.model.navigation.MenuSubItem.System.Action",
    MenuSubItem.System.Action.values(),
    arrayOf<String?>("notification_settings", "privacy_options", "open_source_licences", "login", "signup", "logout_modal", "environment_switcher"),
    arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null),
    null
)
