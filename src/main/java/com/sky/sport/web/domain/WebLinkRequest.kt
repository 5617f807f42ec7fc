/*
 * Immutable request that carries one URL and is kept from code shrinking.
 */
package com.sky.sport.web.domain

import androidx.annotation.Keep

@Keep
data class WebLinkRequest(
    val url: String
)
