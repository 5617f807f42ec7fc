/*
 * Adds the DRM, download and prefetch modules to a ModulesBuilder, in that order, through its
 * unary plus.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.ModulesBuilder

internal object ModulesRegistration : (ModulesBuilder) -> Unit {

    override fun invoke(builder: ModulesBuilder) {
        with (builder) {
            +DrmModule()
            +DownloadModule
            +PrefetchModule()
        }
    }
}
