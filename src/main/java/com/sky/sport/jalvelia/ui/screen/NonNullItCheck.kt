/*
 * Shared callbacks that only cast their argument and discard the result, throwing
 * ClassCastException when the value has the wrong type.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData

/**
 * No-op callbacks that only accept a non-null value of the expected type.
 */
@ConsistentCopyVisibility
data class NonNullItCheck private constructor(private val id: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Only id 0 expects ErrorItemData; ids 1, 2 and 3 all cast to String, so the last three
        // checks behave the same.
        when (id) {
            0 -> value as ErrorItemData
            else -> value as String
        }
    }

    companion object {
        val ERROR_ITEM_CHECK = NonNullItCheck(id = 0)
        val TEXT_CHECK = NonNullItCheck(id = 1)
        val ID_CHECK = NonNullItCheck(id = 2)
        val LABEL_CHECK = NonNullItCheck(id = 3)
    }
}
