/*
 * Splits a string at every "=", so "a=b=c" gives three parts and a string without "=" gives one.
 */
package com.sky.core.player.addon.common.metadata

private class SplitOnEquals private constructor() : (String) -> List<String> {
    override fun invoke(s: String) = s.split("=")

    companion object {
        val SPLIT_ON_EQUALS = SplitOnEquals()
    }
}
