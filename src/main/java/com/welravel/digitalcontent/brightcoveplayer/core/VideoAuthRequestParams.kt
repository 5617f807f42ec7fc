/*
 * Bundles the inputs of a video authorization request into one immutable value that Android can
 * pass between components as a Parcelable.
 */
package com.welravel.digitalcontent.brightcoveplayer.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so callers set only what they need; only oAuthToken may be null.
 */
@Parcelize
data class VideoAuthRequestParams(
    val videoAuthUrl: String = "",
    val proposition: String = "",
    val platform: String = "",
    val territory: String = "",
    val videoReferenceId: String = "",
    val authorizationKey: String = "",
    val oAuthToken: String? = null,
    val originatorHandle: String = "",
    val authorizationDomain: String = "",
    val provider: ProviderType = ProviderType.SKY
) : Parcelable
