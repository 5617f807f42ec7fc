/*
 * Names the MediaDrm properties read by MediaDrmCapabilities, plus the HDCP string meaning "no
 * digital output".
 */
package com.sky.core.player.sdk.util

const val SECURITY_LEVEL_PROPERTY = "securityLevel"
const val HDCP_LEVEL_PROPERTY = "hdcpLevel"
const val MAX_HDCP_LEVEL_PROPERTY = "maxHdcpLevel"
const val CV_HDCP_DISCONNECTED = "Disconnected"
