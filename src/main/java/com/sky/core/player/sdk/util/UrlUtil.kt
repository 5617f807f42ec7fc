package com.sky.core.player.sdk.util

import org.kodein.di.DI

/**
 * Adds query parameters to stream URLs (UrlUtilSingleton creates it with the SDK's DI). Only what
 * the files in the build call is here: DownloadManagerImpl injects it; addParamsToUrl, called by
 * the session classes, comes with them.
 */
class UrlUtil(private val kodein: DI)
