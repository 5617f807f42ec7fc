/*
 * Exposes Android's Base64 string encoding as a Function2 value that can be passed around.
 */
package com.sky.core.player.sdk.di

import android.util.Base64

/**
 * Function reference to [Base64.encodeToString].
 */
class Base64EncodeFunction : Function2<ByteArray, Int, String> {
    /**
     * Passes flags, Android Base64 flag constants, through unchanged.
     */
    override fun invoke(input: ByteArray, flags: Int): String = Base64.encodeToString(input, flags)

    companion object {
        @JvmField
        val instance = Base64EncodeFunction()
    }
}
