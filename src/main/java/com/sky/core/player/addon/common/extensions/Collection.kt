package com.sky.core.player.addon.common.extensions

/**
* Sum of all values produced by [selector] function applied to each element in the collection.
* Similar to [sumBy] but for Long.
* */
fun <E> Collection<E>.sumBy(selector: (E) -> Long): Long {
    // An empty collection gives 0; Long overflow wraps without error.
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
