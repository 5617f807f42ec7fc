/*
 * Turns WebView load failures into error states for a web link component. HTTP status codes from
 * 400 to 599 become BfFUnreachable, carrying the code and the url. Resource errors first check
 * connectivity through a ConnectivityChecker resolved from Koin: being offline always gives
 * NoInternet, and otherwise only the listed network codes become BfFUnreachable. Both methods
 * return null when the failure should leave the state unchanged.
 */
package com.sky.sport.web.utils

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import org.koin.java.KoinJavaComponent

class ExternalWebLinkErrorMapper {

    fun updateWebLinkComponentStateFromHttpError(errorCode: Int, url: String): Resource.Error<ErrorType.BfFUnreachable>? {
        // The range is inclusive, so 404 and 599 give an error while 399 or 600 return null.
        val bfFUnreachable = (errorCode in HTTP_ERROR_MIN..HTTP_ERROR_MAX)
        if (!bfFUnreachable) return null

        return Resource.Error(
            ErrorType.BfFUnreachable(
                "http_code: $errorCode url: $url"
            )
        )
    }

    fun updateWebLinkComponentStateFromWebResourceError(error: Int, url: String): Resource.Error<ErrorType>? {
        val connectivityChecker = KoinJavaComponent.get<ConnectivityChecker>(ConnectivityChecker::class.java)
        if (!connectivityChecker.isInternetConnected()) return Resource.Error(ErrorType.NoInternet())

        val networkSpecific = error in NETWORK_ERROR_CODES
        if (!networkSpecific) return null

        return Resource.Error(ErrorType.BfFUnreachable("ERROR_UNSAFE_RESOURCE: $url"))
    }

    companion object {
        private const val HTTP_ERROR_MAX = 599
        private const val HTTP_ERROR_MIN = 400

        // WebView resource error codes that are reported as unreachable
        private val NETWORK_ERROR_CODES = setOf(-16, -15, -14, -13, -12, -11, -10, -9, -8, -7, -6, -5, -4, -3, -2)
    }
}
