/*
 * Enum of seven third-party identifiers; the declaration order sets each constant's ordinal.
 */
package com.sky.sps.api.play.payload

enum class SpsThirdParty {
    COMSCORE,
    FREEWHEEL,
    CONVIVA,
    YOSPACE,
    FRIENDS,
    FRV4,
    RALNETIX
}
