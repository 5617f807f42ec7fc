/*
 * Takes a reason and discards it, giving empty branches a readable explanation.
 */
package com.sky.sport.common.functional

@Suppress("UNUSED_PARAMETER")
fun doNothing(because: String) {
}
