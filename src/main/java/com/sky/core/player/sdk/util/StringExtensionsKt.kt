/*
 * Reformats an object's toString output into indented lines, breaking after each bracket or comma
 * and indenting four spaces per open bracket level.
 */
package com.sky.core.player.sdk.util

import kotlin.jvm.internal.Ref

internal fun Any.toPrettyString(): String {
    val openingBracketsRegex = "[\\[{(]".toRegex()
    val closingBracketsRegex = "[]})]".toRegex()
    val offsetOfFormattedText = 4

    val spacesForOffsetMap = Ref.IntRef().apply { element = 0 }
    val prettyString = StringBuilder()

    // The lookbehind keeps each bracket or comma at the end of its piece, e.g. "Foo(a=1, b=[x,
    // y])" gives "Foo(", "a=1,", "b=[", "x,", "y])".
    toString()
        .split("(?<=[\\[{(,])".toRegex())
        .map { it.trim() }
        .forEach {
            fun margin() = " ".repeat(offsetOfFormattedText * spacesForOffsetMap.element)
            fun sectionLineHandler(sectionLine: String) {
                prettyString
                    .append(margin() + sectionLine + '\n')
            }

            when {
                // Printed at the current depth before deepening, so its contents sit one level
                // further in.
                openingBracketsRegex.containsMatchIn(it) -> {
                    sectionLineHandler(it)
                    spacesForOffsetMap.element++
                }

                closingBracketsRegex.containsMatchIn(it) -> {
                    // Each closer gets its own line one level shallower: at depth 2, "y])" prints
                    // "y" at depth 2, "]" at 1 and ")" at 0.
                    it.split("(?=[]})])".toRegex())
                        .forEachIndexed { index, sectionLine ->
                            if (index != 0 && spacesForOffsetMap.element > 0) {
                                // Depth stays at zero when closings outnumber openings, so repeat
                                // never gets a negative count.
                                spacesForOffsetMap.element--
                            }
                            sectionLineHandler(sectionLine)
                        }
                }

                else -> {
                    sectionLineHandler(it)
                }
            }
        }
    return prettyString.toString()
}
