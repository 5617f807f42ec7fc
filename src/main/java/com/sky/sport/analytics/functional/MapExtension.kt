/*
 * Drops entries with null values, narrowing the value type to non-null.
 */
package com.sky.sport.analytics.functional

/**
 * Returns a new map that keeps the source's iteration order.
 */
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> =
    mapNotNull { entry -> entry.value?.let { value -> entry.key to value } }.toMap()
