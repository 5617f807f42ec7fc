/*
 * Produces one value from an untyped source, using kind to choose which cast and member to apply;
 * kinds 0 to 2 each select a type, and any other kind is treated as a TextLayout.
 */
package app.compose.ui

import android.graphics.BitmapFactory
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.text.android.LayoutHelper
import androidx.compose.ui.text.android.TextLayout
import coil.decode.BitmapFactoryDecoder

internal class MultiSourceProvider(
    private val source: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * A source whose type does not match its kind fails the cast with ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (source as NestedScrollDispatcher).scope
        1 -> (source as NestedScrollNode).nestedCoroutineScope
        2 -> (source as BitmapFactoryDecoder).decode(BitmapFactory.Options())
        else -> (source as TextLayout).layout.let { layout ->
            LayoutHelper(layout)
        }
    }
}
