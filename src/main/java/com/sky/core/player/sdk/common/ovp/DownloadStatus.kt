/*
 * Enumerates the lifecycle states a download record can be in.
 */
package com.sky.core.player.sdk.common.ovp

enum class DownloadStatus {
    BOOKED,INITIATED,FINALISED,CANCELLED,DELETED
}
