package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData

/**
 * Handles list item clicks in the Error Screen.
 *
 * @param onItemClick The original callback from the host.
 * @param err The error data associated with the clicked item.
 */
class ErrorItemClickAction(
    private val onItemClick: (ErrorItemData) -> Unit,
    private val err: ErrorItemData
) : () -> Unit {
    /**
     * Always passes the err fixed at construction, whatever the click.
     */
    override fun invoke() {
        onItemClick(err)
    }
}
