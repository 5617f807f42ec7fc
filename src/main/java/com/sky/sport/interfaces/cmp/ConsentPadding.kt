/*
 * Carries the insets a consent prompt must leave free, one integer per side.
 */
package com.sky.sport.interfaces.cmp

data class ConsentPadding(val top: Int, val bottom: Int, val left: Int, val right: Int)
