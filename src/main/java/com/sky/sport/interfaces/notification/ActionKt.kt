/*
 * Builds deep link maps that hold the link and an origin tag naming its source.
 */
@file:JvmName("ActionKt")

package com.sky.sport.interfaces.notification

fun getDeepLinkData(link: String): Map<String, String> = mapOf("link" to link, "origin" to "deeplink")

fun getDeepLinkDataFromNotification(link: String): Map<String, String> = mapOf("link" to link, "origin" to "notification")
