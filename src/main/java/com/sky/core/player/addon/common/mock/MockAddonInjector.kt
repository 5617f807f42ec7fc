/*
 * Supplies the test DI container: mockKodein if one is given, otherwise a container with only an
 * empty module. The di value is fixed at construction, so assigning mockKodein later has no
 * effect.
 */
package com.sky.core.player.addon.common.mock

import com.sky.core.player.addon.common.internal.di.AddonInjector
import org.kodein.di.DI

internal class MockAddonInjector(var mockKodein: DI? = null) : AddonInjector {

    private val emptyDI: DI = DI.from(
        listOf(
            DI.Module(
                name = "emptyModule",
                init = {},
            ),
        ),
    )

    override val di: DI = mockKodein ?: emptyDI
}
