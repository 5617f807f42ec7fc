/*
 * Declares a user agent string constant for this package's web code.
 */
@file:JvmName("WebHelperRepositoryKt")

package com.sky.sport.interfaces.web

const val USER_AGENT = "SkySportsGlobalAppAndroid"
