/*
 * Folds successive web screen resources so that a success already held survives later loading or
 * error emissions.
 */
package com.sky.sport.screenui.viewModel

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.WebScreen

class WebResourceReducer {
    operator fun invoke(
        accumulated: Resource<ErrorType, WebScreen>,
        latest: Resource<ErrorType, WebScreen>,
    ): Resource<ErrorType, WebScreen> =
        when {
            accumulated is Resource.Loading || accumulated is Resource.Error -> latest
            // For example, a held Success followed by an Error yields the held Success.
            latest is Resource.Error || latest is Resource.Loading -> accumulated
            else -> latest
        }
}
