/*
 * Stores Doubles in SharedPreferences as the Long of their raw bits, so values round-trip exactly.
 */
package com.sky.sport.config.ext

import android.content.SharedPreferences

fun SharedPreferences.getDouble(key: String, default: Double): Double {
    return Double.fromBits(getLong(key, default.toRawBits()))
}

fun SharedPreferences.Editor.putDouble(key: String, value: Double): SharedPreferences.Editor {
    return putLong(key, value.toRawBits())
}
