/*
 * Renders the header title through AnimatedText, reading the brush and both text styles from
 * shared Ref holders when invoked, so values assigned to those holders after construction are the
 * ones drawn.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.topappbar.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import com.sky.sport.commonui.ui.brush
import com.sky.sport.coreui.ui.topAppBar.AnimatedText
import kotlin.jvm.internal.Ref

/** Title animation wrapper */
internal class TitleAnimationLambda(
    private val brushRef: Ref.ObjectRef<Brush?>,
    private val titleStyleRef: Ref.ObjectRef<TextStyle>,
    private val subtitleStyleRef: Ref.ObjectRef<TextStyle>,
    private val title: String,
    private val scrollBehavior: TopAppBarScrollBehavior
) {
    @Composable operator fun invoke() {
        // A null brush adds only the test tag "header"; otherwise Modifier.brush with 0.99f is
        // chained in before the tag.
        AnimatedText(
            title,
            titleStyleRef.element,
            subtitleStyleRef.element,
            1,
            Modifier
                .then(brushRef.element?.let { Modifier.brush(it, 0.99f) } ?: Modifier)
                .testTag("header"),
            scrollBehavior
        )
    }
}
