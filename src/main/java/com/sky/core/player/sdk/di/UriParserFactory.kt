package com.sky.core.player.sdk.di

import android.net.Uri
import org.kodein.di.bindings.BindingDI

/**
 * Factory that returns the [Uri] parsed from the given string argument.
 */
class UriParserFactory : Function2<BindingDI<*>, String, Uri> {
    /**
     * Uri.parse does not validate, so a malformed string yields a Uri instead of an exception.
     */
    override fun invoke(di: BindingDI<*>, uriString: String): Uri = Uri.parse(uriString)

    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = UriParserFactory()
    }
}
