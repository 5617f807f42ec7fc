/*
 * Converts any failure from an authorization request into an AuthException carrying an error code.
 * getExceptionToReturn keeps the original message and cause, while getErrorCode reads a code only
 * from HTTP errors. extractErrorCode parses that code from a JSON error body with the injected
 * Gson and falls back to UNKNOWN on any other input.
 */
package com.welravel.digitalcontent.videoauth

import com.welravel.digitalcontent.videoauth.models.AuthException
import com.google.gson.Gson
import retrofit2.HttpException

class AuthErrorMapper( private val gson: Gson) {

    // Reads the error code from a JSON error body, falling back to UNKNOWN
    private fun extractErrorCode(httpException: HttpException): String {
        var type:String?
        val errorBody= httpException.response()?.errorBody()
        val tags = httpException.response()?.headers()?.get(CONTENT_TYPE_HEADER)

        type = UNKNOWN
        // A substring match, so a header such as application/json; charset=utf-8 still counts as
        // JSON.
        if(errorBody!=null&&tags!=null&&tags.contains(JSON_MIME_TYPE)){
            try {
                val errorCode = gson.fromJson(errorBody.string(), String::class.java)
                type = if(!errorCode.isNullOrEmpty()){
                    errorCode
                }else{
                    UNKNOWN
                }
            } catch (e: Exception) {
                type = UNKNOWN
            }
        }
        return type
    }

    private fun getErrorCode(throwable: Throwable): String {
        var errorCode = UNKNOWN
        if (throwable is HttpException) {
            errorCode = extractErrorCode(throwable)
        }
        return errorCode
    }

    fun getExceptionToReturn(throwable: Throwable): AuthException {
        // A null message becomes an empty string because AuthException requires a non-null one.
        return AuthException(throwable.message ?: "", throwable, getErrorCode(throwable))
    }

    companion object {
        private const val CONTENT_TYPE_HEADER = "Content-Type"
        private const val JSON_MIME_TYPE = "application/json"
        private const val UNKNOWN = "UNKNOWN"
    }
}
