/*
 * Flattens a same-typed Quadruple into a four-element list in component order.
 */
package com.sky.core.player.sdk.util

public fun <T> Quadruple<T, T, T, T>.toList(): List<T> {
    return listOf(first, second, third, fourth)
}
