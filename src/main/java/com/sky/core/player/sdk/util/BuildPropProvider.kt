/*
 * Device build identity strings behind an interface, so implementations can supply their own
 * values.
 */
package com.sky.core.player.sdk.util

interface BuildPropProvider
{
    val id: String
    val manufacturer: String
    val device: String
    val model: String
    val product: String
    val fingerPrint: String
    val version: String
    val codename: String
}
