package com.sky.sps.utils

import android.util.Base64

// Base64 encoding through the platform's encoder.
class Base64Utils {
    fun encodeToString(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.DEFAULT)
}
