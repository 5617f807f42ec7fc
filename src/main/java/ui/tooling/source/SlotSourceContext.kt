/*
 * Supplies source details for one group at a time while collectBounds walks a composition tree
 * depth first. collectBounds pushes a group onto groupStack and recurses into its children,
 * unioning their bounds. It then sets depthValue and bounds and calls builder, which reads name,
 * location, parameters and isInline from this same object. Those values describe the group on top
 * of the stack, so they only match the group being built while its builder call runs.
 */
package ui.tooling.source

import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.tooling.data.ParameterInfo
import androidx.compose.ui.tooling.data.SourceContext
import androidx.compose.ui.tooling.data.SourceLocation
import androidx.compose.ui.tooling.data.boundsOfLayoutNode
import androidx.compose.ui.tooling.data.emptyBox
import androidx.compose.ui.tooling.data.extractParameterInfo
import androidx.compose.ui.tooling.data.sourceInformationContextOf
import androidx.compose.ui.tooling.data.union
import androidx.compose.ui.unit.IntRect

/**
 * [SourceContext] over a stack of composition groups. Parsed source information is
 * cached by its source info string, so each string is parsed only once.
 */
class SlotSourceContext(
    val builder: (CompositionGroup, SlotSourceContext, MutableList<Any>) -> Any?,
    val cache: MutableMap<String, Any?>
) : SourceContext {

    /**
     * The path from the root to the group being built. name, parameters and isInline use last(),
     * which throws NoSuchElementException if read while the stack is empty.
     */
    val groupStack = ArrayDeque<CompositionGroup>()

    override var bounds: IntRect = emptyBox

    override val depth: Int
        get() = groupStack.size

    /**
     * The current group's index among its preceding siblings whose source info starts with C, as
     * counted by the parent's loop in collectBounds. location uses it to pick a position.
     */
    var depthValue: Int = 0

    override val location: SourceLocation?
        get() {
            // Synthetic groups do not have source info, so we may have to walk up the tree to
            // find the source location.
            val synthetic = if (groupStack.size > 1) groupStack[groupStack.size - 2] else null
            // The parent's source info lists positions for its children, so the current group's
            // location is looked up there rather than in its own info.
            val sourceContext = synthetic?.sourceInfo?.let { getCachedSourceInformation(it) }
            return sourceContext?.let { sourceInfo ->
                var context: SourceInformation? = sourceInfo
                var index = 2
                // While no file name has been found, climb to the grandparent and further
                // ancestors until one has one or the stack runs out. Only the file name and
                // package hash are taken from that ancestor.
                while (index < groupStack.size && context?.fileName == null) {
                    val parent = if (groupStack.size > index)
                        groupStack[groupStack.size - index - 1] else null
                    context = parent?.sourceInfo?.let { getCachedSourceInformation(it) }
                    index++
                }
                var offsetIndex = depthValue
                // Past the listed positions, a valid repeatOffset makes positions from that offset
                // onward repeat cyclically. With 5 positions and repeatOffset 2, depthValue 7 maps
                // to 2 + (7 - 2) % 3 = 4.
                if (offsetIndex >= sourceInfo.positions.size &&
                    sourceInfo.repeatOffset >= 0 &&
                    sourceInfo.repeatOffset < sourceInfo.positions.size) {
                    offsetIndex = sourceInfo.repeatOffset +
                            (offsetIndex - sourceInfo.repeatOffset) %
                            (sourceInfo.positions.size - sourceInfo.repeatOffset)

                }
                // Without a usable repeatOffset, an index past the end yields no location.
                if (offsetIndex < sourceInfo.positions.size) {
                    val sourcePosition = sourceInfo.positions[offsetIndex]
                    // A missing line, offset or length becomes -1. File name and package hash come
                    // from the parent when it names a file, otherwise from the ancestor found
                    // above, and the hash is -1 if there is none.
                    SourceLocation(
                        sourcePosition.lineNumber ?: -1,
                        sourcePosition.offset ?: -1,
                        sourcePosition.length ?: -1,
                        sourceInfo.fileName ?: context?.fileName,
                        packageHash = if (sourceInfo.fileName != null) sourceInfo.packageHash
                            else context?.packageHash ?: -1
                    )
                } else {
                    null
                }
            }
        }

    override val name: String?
        get() {
            // Takes the text after "C(" or "CC(" up to the first ')', so "C(Row)..." gives "Row".
            // Any other prefix, no ')' at all, or "C()" gives null.
            val info = groupStack.last().sourceInfo ?: return null
            val prefix = when {
                info.startsWith("CC(") -> 3
                info.startsWith("C(") -> 2
                else -> return null
            }
            val nameEnd = info.indexOf(')')
            if (nameEnd <= 2) return null
            return info.substring(prefix, nameEnd)
        }

    override val parameters: List<ParameterInfo>
        get() {
            val group = groupStack.last()
            // Slot data is matched against the parsed source info. A group with no source info, or
            // whose info does not parse to SourceInformation, has no parameters.
            val info = group.sourceInfo?.let { getCachedSourceInformation(it) } ?: return emptyList()
            return group.data.toMutableList().extractParameterInfo(info)
        }

    override val isInline: Boolean
        get() = groupStack.last().sourceInfo?.startsWith("CC") == true

    fun getCachedSourceInformation(sourceInfo: String) =
        cache.getOrPut(sourceInfo) { sourceInfo.sourceInformationContextOf() } as? SourceInformation

    /**
     * Walks [group] depth first, hands each group and its built children to [builder],
     * adds a non-null result to [children] and returns the bounds of [group].
     */
    fun collectBounds(group: CompositionGroup, d: Int, children: MutableList<Any>): IntRect {
        var bounds = emptyBox
        var index = 0
        val childrenInGroup = mutableListOf<Any>()
        // Pushed before recursing, so that while each child is built this group is the parent that
        // location reads.
        groupStack.addLast(group)
        for (child in group.compositionGroups) {
            // A group's bounds are the union of its children's bounds, and a group with no
            // children starts from emptyBox.
            bounds = bounds.union(collectBounds(child, index, childrenInGroup))
            // Only children whose source info starts with C advance the index. Others receive the
            // same index as the next such sibling.
            if (child.sourceInfo?.startsWith("C") == true) {
                index++
            }
        }
        val node = group.node
        if (node is LayoutInfo) {
            // A layout node's own bounds replace the children's union, unless boundsOfLayoutNode
            // gives null.
            bounds = node.boundsOfLayoutNode() ?: bounds
        }
        // Set after the children have run, because their recursion overwrites depthValue and
        // bounds, and builder must see this group's values.
        this.depthValue = d
        this.bounds = bounds
        val result = builder(
            group,
            this,
            childrenInGroup
        )
        if (result != null) {
            children.add(result)
        }
        // Popped only after builder runs, since builder reads the current group from the top of
        // the stack.
        groupStack.removeLast()
        return bounds
    }

}
