/*
 * Holds a regex and the group index to read; wrapping adds an outer group, so index 0 becomes 1.
 */
package regex

internal class CapturingRegex(
    regexRaw: String,
    groupIndex: Int = 0,
    wrap: Boolean = false
) {

    val pattern: String = if (wrap) "($regexRaw)" else regexRaw

    val groupIndex: Int = if (wrap) groupIndex + 1 else groupIndex
}
