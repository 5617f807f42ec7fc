/*
 * Provides six shared one-argument selectors over view-info data, each a ViewInfoSelector whose
 * kind picks what invoke returns. The possible results are the second element of a pair as a
 * LayoutInfoHolder, a constant true, a file name, a line number or a count of all children. The
 * instances are built once in the companion's init and exposed as static fields for reuse.
 */
package androidx.compose.ui.tooling

import kotlin.jvm.internal.Lambda

class ViewInfoSelector : Lambda<Any>, (Any?) -> Any {

    /**
     * Fixed branch selector for invoke; any kind other than 0 to 4 returns the child count.
     */
    val kind: Int

    constructor(arity: Int, kind: Int) : super(arity) {
        this.kind = kind
    }

    override fun invoke(viewInfo: Any?): Any {
        when (kind) {
            0 -> {
                return (viewInfo as Pair<*, *>).second as LayoutInfoHolder
            }

            1 -> {
                // The cast still throws if the argument is not a ViewInfo, even though the value
                // is discarded.
                val ignored = viewInfo as ViewInfo
                return true
            }

            2 -> {
                val ignored = viewInfo as ViewInfo
                return true
            }

            3 -> {
                return (viewInfo as ViewInfo).fileName
            }

            4 -> {
                return (viewInfo as ViewInfo).lineNumber
            }

            else -> {
                return (viewInfo as ViewInfo).allChildren().size
            }
        }
    }

    /**
     * Each constant passes arity 1 and its own kind; ALWAYS_TRUE_1 and ALWAYS_TRUE_2 behave the
     * same but are distinct objects.
     */
    companion object {
        @JvmField
        val SECOND_OF_PAIR: ViewInfoSelector
        @JvmField
        val ALWAYS_TRUE_1: ViewInfoSelector
        @JvmField
        val ALWAYS_TRUE_2: ViewInfoSelector
        @JvmField
        val FILE_NAME: ViewInfoSelector
        @JvmField
        val LINE_NUMBER: ViewInfoSelector
        @JvmField
        val CHILD_COUNT: ViewInfoSelector

        init {
            val secondOfPair = ViewInfoSelector(1, 0)
            SECOND_OF_PAIR = secondOfPair

            val alwaysTrue1 = ViewInfoSelector(1, 1)
            ALWAYS_TRUE_1 = alwaysTrue1

            val alwaysTrue2 = ViewInfoSelector(1, 2)
            ALWAYS_TRUE_2 = alwaysTrue2

            val fileName = ViewInfoSelector(1, 3)
            FILE_NAME = fileName

            val lineNumber = ViewInfoSelector(1, 4)
            LINE_NUMBER = lineNumber

            CHILD_COUNT = ViewInfoSelector(1, 5)
        }
    }
}
