/*
 * Request phases shared by several event kinds; Requesting starts an interval and Responded ends
 * it.
 */
package com.sky.core.player.sdk.log

enum class RequestEventType {
    Requesting, Responded
}
