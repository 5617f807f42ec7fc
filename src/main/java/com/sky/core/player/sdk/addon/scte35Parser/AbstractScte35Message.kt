/*
 * Base class for SCTE-35 messages; the splice info section stays null until it is assigned, and
 * toString shows "not set" until then.
 */
package com.sky.core.player.sdk.addon.scte35Parser

abstract class AbstractScte35Message : Scte35Message {

    override var spliceInfo: SpliceInfoSection? = null

    override fun toString(): String {
        return "spliceInfoSection=" + (spliceInfo?.toString() ?: "not set")
    }
}
