/*
 * Abstract adapter that wraps compositedAdapter; subclasses extract its D metadata from T and
 * merge it back into T.
 */
package com.sky.core.player.sdk.addon.metadata

abstract class CompositingMetadataAdapter<T: Any, D: Any>(val compositedAdapter: AddonMetadataAdapter<D>): AddonMetadataAdapter<T> {
    abstract fun compositeMetadata(metadata: T, state: D): T

    abstract fun getCompositedMetadata(metadata: T): D
}
