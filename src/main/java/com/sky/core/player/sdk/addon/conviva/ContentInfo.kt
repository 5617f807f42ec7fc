/*
 * Map helpers that store a value only when it is non-null, store "NA" in place of null, or store a
 * Boolean only when it is true.
 */
package com.sky.core.player.sdk.addon.conviva

internal fun MutableMap<String, in Any>.putUnlessNull(key: String, value: Any?) = value?.let { put(key, it) }
internal fun MutableMap<String, in Any>.putAndDefaultToNA(key: String, value: Any?) = put(key, value ?: "NA")
internal fun MutableMap<String, in Any>.putIfTrue(key: String, value: Boolean?) = value?.takeIf { it }?.let { put(key, it) }
