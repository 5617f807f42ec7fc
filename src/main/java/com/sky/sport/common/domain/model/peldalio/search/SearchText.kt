/*
 * Sealed contract for search items that expose a single text value.
 */
package com.sky.sport.common.domain.model.peldalio.search

sealed interface SearchText {
    val text: String
}
