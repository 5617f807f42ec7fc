/*
 * Extends DIAware with a release call that implementers define.
 */
package com.sky.core.player.sdk.di

import org.kodein.di.DIAware

interface ReleasableDiAware : DIAware {
    fun release()
}
