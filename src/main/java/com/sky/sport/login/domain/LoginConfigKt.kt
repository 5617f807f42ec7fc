/*
 * Builds a login URL from a placeholder template and reads login result values from the query
 * string of a returned URI.
 */
@file:JvmName("LoginConfigKt")

package com.sky.sport.login.domain

import android.net.Uri
import java.util.UUID

internal fun buildLoginUrl(
    placeholderLoginUrl: String,
    redirectUri: String?,
    state: UUID,
) = placeholderLoginUrl
    .replace(oldValue = REDIRECT_URI_PLACEHOLDER, newValue = redirectUri ?: "$LOGIN_DEEPLINK_SCHEME://$LOGIN_DEEPLINK_HOST")
    .replace(oldValue = "{state}", newValue = state.toString())

/**
 * Like the getters below, this gives null when the URI has no query parameter of that name.
 */
internal val Uri.errorParam: String? get() = getQueryParameter(ERROR_PARAM)

internal val Uri.loginCodeParam: String? get() = getQueryParameter(LOGIN_CODE_PARAM)

internal val Uri.loginStateParam: String? get() = getQueryParameter(LOGIN_STATE_PARAM)

internal val Uri.accessTokenParam: String? get() = getQueryParameter(ACCESS_TOKEN_PARAM)

internal val Uri.wholesaleProviderParam: String? get() = getQueryParameter(WP_TOKEN_PARAM)

const val LOGIN_DEEPLINK_SCHEME = "exampleapp"

const val LOGIN_DEEPLINK_HOST = "exampleapp.example"

private const val ERROR_PARAM = "error"

private const val LOGIN_CODE_PARAM = "code"

private const val LOGIN_STATE_PARAM = "state"

private const val ACCESS_TOKEN_PARAM = "access_token"

private const val WP_TOKEN_PARAM = "wp"

private const val REDIRECT_URI_PLACEHOLDER = "{redirect_uri}"

private const val STATE_PLACEHOLDER = "{state}"
