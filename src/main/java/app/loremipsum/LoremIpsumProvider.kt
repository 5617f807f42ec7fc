/*
 * Returns entries from LOREM_IPSUM_SOURCE in turn: each call reads the shared counter, advances it
 * by one, and takes the entry at counter modulo size.
 */
package app.loremipsum

import androidx.compose.ui.tooling.preview.datasource.LOREM_IPSUM_SOURCE
import kotlin.jvm.internal.Ref

class LoremIpsumProvider(
    val size: Int,
    val counter: Ref.IntRef
) : Function0<String> {
    public override fun invoke(): String {
        val value = counter.element
        counter.element = value + 1
        return LOREM_IPSUM_SOURCE.get(value % size)
    }
}
