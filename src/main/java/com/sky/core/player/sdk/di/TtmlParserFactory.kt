package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.addon.ttml.SleEndTTMLEventExtractor
import com.sky.core.player.sdk.addon.ttml.TTMLParserImpl

import org.kodein.di.bindings.BindingDI

/**
 * Factory creating a [TTMLParserImpl] with a [SleEndTTMLEventExtractor]; the factory argument is ignored.
 */
object TtmlParserFactory : (BindingDI<*>, Any) -> TTMLParserImpl {
    /**
     * The argument is ignored, so every call yields an equivalent parser with one extractor.
     */
    override fun invoke(bindingDi: BindingDI<*>, argument: Any): TTMLParserImpl =
        TTMLParserImpl(
            listOf(SleEndTTMLEventExtractor())
        )
}
