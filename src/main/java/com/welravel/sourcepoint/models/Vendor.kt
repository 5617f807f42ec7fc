/*
 * Wraps one vendor identifier; data-class equality compares that value.
 */
package com.welravel.sourcepoint.models

data class Vendor(
    val value: String
)
