package com.sky.sport.login.data

import android.webkit.CookieManager
import com.sky.sport.interfaces.login.AuthCookieManager

internal class AuthCookieManagerImpl(
    private val cookie: String,
    private val cookieManager: CookieManager? = CookieManager.getInstance(),
) : AuthCookieManager {

    @SuppressWarnings("deprecation")
    override fun clearCookies() {
        // With a null manager, nothing is cleared.
        cookieManager?.apply {
            // Save the cookie for this URL so it can be restored after all cookies are cleared.
            val logInCookie = getCookie(cookie)
            removeAllCookies(null)
            removeSessionCookies(null)
            flush()
            // Re-set under the same URL, so only these cookies survive the clear.
            logInCookie?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?.forEach { setCookie(cookie, it) }
            flush()
        }
    }
}
