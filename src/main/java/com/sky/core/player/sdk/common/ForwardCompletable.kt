/*
 * Passes one block as both Completable constructor lambdas, so each runs it.
 */
package com.sky.core.player.sdk.common

internal class ForwardCompletable<T, Error : Throwable>(block: () -> Unit) :
    Completable<T, Error>({ block() }, { block() })
