package com.sky.sps.api

import com.sky.sps.errors.SpsError

// Outcome of the OTT login and logout calls.
interface SpsAuthCallback {
    fun onLoginSuccess(ottToken: String)

    fun onLoginFailureWebTokenInvalid(error: SpsError)

    fun onLoginFailure(error: SpsError)

    fun onLogout()
}
