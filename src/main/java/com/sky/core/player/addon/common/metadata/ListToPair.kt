/*
 * Pairs a list's first two strings; a list with fewer than two throws and any extra elements are
 * ignored.
 */
package com.sky.core.player.addon.common.metadata

private class ListToPair private constructor() : (List<String>) -> Pair<String, String> {
    override fun invoke(list: List<String>) = list[0] to list[1]

    companion object {
        val LIST_TO_PAIR = ListToPair()
    }
}
