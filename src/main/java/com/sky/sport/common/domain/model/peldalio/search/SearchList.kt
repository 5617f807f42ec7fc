/*
 * Sealed contract for search lists that pair preference entity buttons with text.
 */
package com.sky.sport.common.domain.model.peldalio.search

import com.sky.sport.common.domain.model.screen.Component

sealed interface SearchList {
    val data: List<Component.EntityButtonPreference>
    val text: String
}
