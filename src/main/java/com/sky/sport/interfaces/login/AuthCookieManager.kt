/*
 * Contract with one operation for clearing stored authentication cookies.
 */
package com.sky.sport.interfaces.login

interface AuthCookieManager {
    fun clearCookies()
}
