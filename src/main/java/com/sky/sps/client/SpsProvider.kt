/*
 * Enumerates content providers, each with the string value sent for it.
 */
package com.sky.sps.client

enum class SpsProvider constructor(val value: String) {
    SKY("SKY"),
    SBO("SBO"),
    NOWTV("NOWTV"),
    JV("JV"),
    SKYSHOWTIME("SKYSHOWTIME"),
    SHOWMAX("SHOWMAX"),
    NBCU("NBCU"),
    VIRGIN("DzbEJIBv"),
    UPC("ewr7834u");
}
