/*
 * Supplies the initial WebClientState from a resource's data with null as its second value. The
 * resource must be Resource.Success, or the cast throws.
 */
package com.sky.sport.web.ui

import com.sky.sport.common.domain.Resource

internal class WebClientStateFactory(
    private val resource: Resource<*, String>
) : Function0<WebClientState> {
    override fun invoke(): WebClientState {
        return WebClientState((resource as Resource.Success<String>).data, null)
    }
}
