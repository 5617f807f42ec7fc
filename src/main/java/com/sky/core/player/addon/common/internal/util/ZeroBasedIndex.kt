package com.sky.core.player.addon.common.internal.util

/**
 * Turns a one-based position (a VAST ad sequence or a VMAP break id, counted from 1) into a
 * zero-based index.
 */
fun Int.zeroBasedIndex(): Int = this - 1
