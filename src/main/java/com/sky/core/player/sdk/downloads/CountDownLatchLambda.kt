/*
 * Counts down the latch held in the shared reference when invoked; does nothing while it is null.
 */
package com.sky.core.player.sdk.downloads

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class CountDownLatchLambda(
    private val latchRef: Ref.ObjectRef<CountDownLatch?>,
) : () -> Unit {
    override fun invoke() {
        latchRef.element?.countDown()
    }
}
