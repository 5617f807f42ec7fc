package com.sky.core.player.sdk.util

/**
 * Four values held together, like [Triple] with a fourth.
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
