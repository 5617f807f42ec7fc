/*
 * Wraps a callback and one ErrorItemData into a no-argument function that hands that item to the
 * callback.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData

class ErrorItemCallbackAction(
    private val onItemClick: (ErrorItemData) -> Unit,
    private val err: ErrorItemData
) : () -> Unit {
    override fun invoke() {
        onItemClick(err)
    }
}
