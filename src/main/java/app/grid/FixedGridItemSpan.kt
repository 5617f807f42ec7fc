/*
 * Span function for a lazy grid that gives every item the same fixed span and ignores the scope,
 * index and component it is passed.
 */
package app.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.sky.sport.common.domain.model.screen.Component

class FixedGridItemSpan(private val span: Int) : (LazyGridItemSpanScope, Int, Component) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        component: Component,
    ): GridItemSpan = GridItemSpan(span)
}
