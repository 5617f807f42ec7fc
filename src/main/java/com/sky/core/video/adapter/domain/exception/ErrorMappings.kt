/*
 * Groups error code strings into named lists by category, so a code can be classified by the list
 * that contains it.
 */
package com.sky.core.video.adapter.domain.exception

internal val ENTITLEMENT = listOf("OVP_00005")

internal val AUTHENTICATION = listOf("OVP_00006", "OVP_00007", "OVP_00200")

internal val DEVICE_CONCURRENCY_LIMIT = listOf("OVP_00014")

internal val DEVICE_REG_LIMIT_CHANGES = listOf("OVP_00002")

internal val DEVICE_REG_LIMIT_NO_CHANGES = listOf("OVP_00003")

internal val CONTENT_REQUEST_IS_NOT_RECOGNISED = listOf("OVP_00021")

internal val LOCATION = listOf("OVP_00012", "OVP_00013")

internal val SUSPENDED = listOf("OVP_00011")

/**
 * Unlike the other lists, these codes do not follow the OVP_ pattern.
 */
internal val CONNECTIVITY = listOf("BUFFERING_TIMEOUT", "EHDS|UPE", "VSF:HTTP_NETWORK_ERROR")

internal val EXTERNAL_SCREEN = listOf("EDD")
