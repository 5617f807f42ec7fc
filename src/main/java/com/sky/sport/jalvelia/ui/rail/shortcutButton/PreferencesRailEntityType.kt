/*
 * Lists the kinds of button a preferences rail entry can render as.
 */
package com.sky.sport.jalvelia.ui.rail.shortcutButton

enum class PreferencesRailEntityType {
    ENTITY,
    ENTITY_PREFERENCE,
    ADD,
    EDIT,
    PLACEHOLDER
}
