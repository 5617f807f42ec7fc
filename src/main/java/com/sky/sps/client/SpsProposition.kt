/*
 * Enumerates propositions with display labels; a label need not match its constant name, for
 * example SKYQ carries "Sky X".
 */
package com.sky.sps.client

enum class SpsProposition(val label: String) {
    SKYPLUS("Sky Q"),
    SKYGO("Sky Go"),
    SKYQ("Sky X"),
    NOWTV("NOW TV"),
    NOWOTT("NOWOTT"),
    NBCUOTT("Peacock"),
    SUMMER("Summer"),
    SKYSHOWTIME("SKYSHOWTIME"),
    SHOWMAX("SHOWMAX"),
    SKYMOVIES("Sky Movies"),
    SKYSPORTS("Sky Sports"),
    SKYSPORTSBOXOFFICE("Sky Sports Boxoffice"),
    SKYKIDS("Sky Kids")
}
