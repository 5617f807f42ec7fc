/*
 * Keep-annotated value type wrapping a single web request URL.
 */
package com.sky.sport.web.domain

import androidx.annotation.Keep

@Keep
data class WebRequest(val url: String = "")
