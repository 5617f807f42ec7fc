/*
 * Returns the pair with the largest first value not above the input, or (0, 0) if none qualifies.
 */
package com.sky.sport.images.ext

import kotlin.Pair

fun List<Pair<Int, Int>>.findClosest(input: Int): Pair<Int, Int> {
    var closest = Pair(0, 0)

    for (item in this) {
        if (item.first <= input && item.first > closest.first) {
            closest = item
        }
        if (closest.first == input) {
            break
        }
    }
    return closest
}
