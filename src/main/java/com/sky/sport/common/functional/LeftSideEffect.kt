/*
 * Runs a callback on a Left's value and returns the same Either untouched, for chaining.
 */
package com.sky.sport.common.functional

import arrow.core.Either

inline fun <A, B> Either<A, B>.leftSideEffect(sideEffect: (A) -> Unit): Either<A, B> {
    when (this) {
        is Either.Left -> sideEffect(value)
        is Either.Right -> Unit
    }
    return this
}
