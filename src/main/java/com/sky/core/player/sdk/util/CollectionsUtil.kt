/*
 * Generic collection helpers for nearest-value search, moving a match to the end and replacing
 * elements; each returns a result without changing the receiver.
 */
package com.sky.core.player.sdk.util

import kotlin.math.abs

/**
 * Returns null when empty; on ties the earliest item wins, because only a strictly smaller
 * distance replaces it. Example: target 5 over 3, 7, 6 gives distances 2, 2, 1, so 6 is returned.
 */
inline fun<T, R : Number> Iterable<T>.closestBy(target: R, selector: (T) -> R): T? {
    val iterator = iterator()

    if (iterator.hasNext()) {
        var closestItem = iterator.next()

        if (iterator.hasNext()) {
            var minDistance = abs(selector(closestItem).toDouble() - target.toDouble())

            do {
                val item = iterator.next()
                val inverseFraction = abs(selector(item).toDouble() - target.toDouble())
                if (inverseFraction < minDistance) {
                    minDistance = inverseFraction
                    closestItem = item
                }
            } while (iterator.hasNext())
        }

        return closestItem
    }

    return null
}

/**
 * Only the first match is kept and moved to the end, while filterNot drops every match, so [1, 2,
 * 2] with {it == 2} becomes [1, 2].
 */
inline fun <T> List<T>.moveToLastPosition(predicate: (T) -> Boolean): List<T> {
    val lastItem = find(predicate)
    return if (lastItem != null) {
        filterNot(predicate).toMutableList().apply { add(lastItem) }
    } else {
        this
    }
}

inline fun <T> List<T>.replace(newValue: T, predicate: (T) -> Boolean): List<T> {
    return ArrayList<T>(this.size).apply {
        for (item in this@replace) {
            add(if (predicate(item)) newValue else item)
        }
    }
}
