/*
 * A Lambda that returns Unit and does nothing; NO_OP is a shared zero-arity instance.
 */
package com.sky.core.player.sdk.downloads

import kotlin.jvm.internal.Lambda

class NoOpUnitLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val NO_OP = NoOpUnitLambda(0)
    }
}
