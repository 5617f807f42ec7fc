/*
 * A Boolean callback singleton whose invoke discards the value it receives.
 */
package com.sky.sport.screenui.ui.carouselList

object NoOpBooleanConsumer : Function1<Boolean, Unit> {
    override fun invoke(closeWebViewOnBackPress: Boolean) {
        // No-op
    }
}
