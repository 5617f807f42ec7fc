package com.sky.sport.screenui.ui

/**
 * Action that does nothing.
 */
object NoOpUnitAction : () -> Unit {
  /**
   * A single object, so every use shares one instance and compares equal.
   */
  override fun invoke() = Unit
}
