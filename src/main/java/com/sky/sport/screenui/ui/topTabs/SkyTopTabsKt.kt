/*
 * Holds two composable lambdas, each built once by composableLambdaInstance with a fixed key and
 * tracking off, wrapping EmptyTopTabsContent and SkyTopTabsPreviewContent and cast so callers can
 * invoke them with a Composer and an Int.
 */
package com.sky.sport.screenui.ui.topTabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import evviTix.EmptyTopTabsContent
import evviTix.SkyTopTabsPreviewContent

/**
 * Composable lambda singletons used by the top tabs.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SkyTopTabsKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1899954422, false, EmptyTopTabsContent.instance) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-941714252, false, SkyTopTabsPreviewContent.instance) as Function2<Composer, Int, Unit>
}
