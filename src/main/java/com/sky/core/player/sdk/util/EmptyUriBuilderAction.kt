/*
 * Supplies a do-nothing Uri.Builder action, shared as one instance that is created on first access
 * through the companion's noOp property.
 */
package com.sky.core.player.sdk.util

import android.net.Uri

class EmptyUriBuilderAction : (Uri.Builder) -> Unit {
    private object EmptyUriBuilderActionCompanion {
        val noOp: EmptyUriBuilderAction = EmptyUriBuilderAction()
    }

    override fun invoke(p1: Uri.Builder) =
            Unit

    companion object {
        val noOp: (Uri.Builder) -> Unit
            get() = EmptyUriBuilderActionCompanion.noOp
    }
}
