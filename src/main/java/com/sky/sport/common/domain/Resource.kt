/*
 * Sealed load state: Success carries data and may still flag loading, Error carries an error, and
 * Loading has no payload.
 */
package com.sky.sport.common.domain

sealed class Resource<out Error, out Data>(
    val loading: Boolean = false
) {

    data class Success<out V>(
        val data: V,
        val isLoading: Boolean = false
    ) : Resource<Nothing, V>(isLoading)

    data class Error<out V>(
        val error: V
    ) : Resource<V, Nothing>()

    data object Loading : Resource<Nothing, Nothing>()

}
