/*
 * Semantics block written as a class that sets the node's accessibility role to Button. It holds
 * no state, so one shared instance can serve every caller.
 */
package com.sky.sport.screenui.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Semantics block that marks the node as a button.
 */
@Suppress("ClassNaming")
class ButtonRoleSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.role = Role.Button
  }

  companion object {
    @JvmField
    val instance = ButtonRoleSemantics()
  }
}
