package com.sky.sport.screenui.viewModel

import com.sky.sport.common.domain.Resource

class ScreenResourceReducer {
    // Keeps the last successful resource while a newer one is loading or failed.
    operator fun <E, T> invoke(
        accumulated: Resource<E, T>,
        latest: Resource<E, T>,
    ): Resource<E, T> =
        when {
            // Before any success, each new state replaces the last, including errors.
            accumulated is Resource.Loading || accumulated is Resource.Error -> latest
            latest is Resource.Error || latest is Resource.Loading -> accumulated
            else -> latest
        }
}
