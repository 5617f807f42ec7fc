/*
 * Authorization failure carrying its cause and an error code; every constructor argument has a
 * default.
 */
package com.welravel.digitalcontent.videoauth.models

class AuthException(message:String="Auth request exception", val throwable: Throwable = Throwable(""), val errorCode:String ="") :Exception(message, throwable) {
    override fun toString(): String {
        return "AuthException(throwable=$throwable, errorCode='$errorCode')"
    }
}
