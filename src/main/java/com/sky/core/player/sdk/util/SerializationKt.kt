/*
 * Round-trips a Parcelable through raw Parcel bytes; unmarshall reads back what marshall wrote,
 * using this class's loader, and recycles the parcel even on failure.
 */
package com.sky.core.player.sdk.util

import android.os.Parcel
import android.os.Parcelable

internal fun <T : Parcelable> T.marshall(): ByteArray {
    val parcel = Parcel.obtain()
    parcel.writeParcelable(this, 0)
    val bytes = parcel.marshall()
    parcel.recycle()
    return bytes
}

@Throws(InstantiationException::class)
internal fun <T : Parcelable> Class<T>.unmarshall(byteArray: ByteArray): T {
    val parcel = Parcel.obtain()
    try {
        parcel.unmarshall(byteArray, 0, byteArray.size)
        // Unmarshalling leaves the position at the data end, so it must be rewound before reading.
        parcel.setDataPosition(0)
        val parcelable = parcel.readParcelable<T>(classLoader) ?: throw InstantiationException("Unable to expand $name")
        return parcelable
    } finally {
        parcel.recycle()
    }
}
