package com.sky.core.player.addon.common.util

/**
 * Joins the parts that are neither null nor blank with [separator].
 */
fun composeDebugMessage(separator: String, vararg parts: String?): String =
    parts.filterNot { it.isNullOrBlank() }.joinToString(separator)

/**
 * The class name and message of [throwable] and of its causes, at most [depth] of them, joined with " caused by ".
 */
fun composeExceptionMessage(throwable: Throwable, depth: Int): String =
    generateSequence(throwable) { it.cause }
        .take(depth)
        .joinToString(" caused by ") { "${it::class.java.simpleName}: ${it.message}" }

/**
 * [value] with [prefix] in front, or null when [value] is blank.
 */
fun withPrefixWhenNotBlank(value: String?, prefix: String): String? =
    if (value.isNullOrBlank()) null else prefix + value
