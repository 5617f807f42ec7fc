/*
 * A stack that drops entries from the bottom, index 0, on push, so it holds at most maxSize items.
 */
package com.sky.core.player.sdk.debug.util

import java.util.Stack

internal class FixedSizeStack<T>(private val maxSize: Int = Int.MAX_VALUE) : Stack<T>() {
    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun push(item: T): T {
        // maxSize must be at least 1; at 0 the loop calls removeAt on an empty stack.
        while (size >= maxSize) {
            removeAt(0)
        }
        return super.push(item)
    }
}
