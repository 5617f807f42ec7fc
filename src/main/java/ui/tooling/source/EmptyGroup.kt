/*
 * A Group subclass whose every constructor parameter defaults to empty or null, so it can be built
 * with no arguments; each value is passed unchanged to Group.
 */
package ui.tooling.source

import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.tooling.data.SourceLocation
import androidx.compose.ui.tooling.data.emptyBox
import androidx.compose.ui.unit.IntRect

class EmptyGroup(
    key: Any? = null,
    name: String? = null,
    location: SourceLocation? = null,
    node: Any? = null,
    box: IntRect = emptyBox,
    children: Collection<Group> = emptyList(),
    data: Collection<Any?> = emptyList(),
    isInline: Boolean = false
) : Group(
    key = key,
    name = name,
    location = location,
    node = node,
    box = box,
    children = children,
    data = data,
    isInline = isInline
) {
    companion object {
        /**
         * One shared instance with all defaults: no key, name, location or node, emptyBox bounds,
         * and no children or data.
         */
        val EMPTY = EmptyGroup()
    }
}
