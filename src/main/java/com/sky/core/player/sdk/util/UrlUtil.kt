package com.sky.core.player.sdk.util

import android.net.Uri
import org.kodein.di.DI

/**
 * Adds query parameters to stream URLs (UrlUtilSingleton creates it with the SDK's DI). Only what
 * the files in the build call is here: DownloadManagerImpl injects it; the session classes call
 * addParamsToUrl.
 */
class UrlUtil(private val kodein: DI) {

    /** The URL with each of [params] added to its query, handed through [process] (the URL as it is by default). */
    fun addParamsToUrl(url: String, params: Map<String, String>, process: (String) -> String = { it }): String {
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return process(builder.build().toString())
    }
}
