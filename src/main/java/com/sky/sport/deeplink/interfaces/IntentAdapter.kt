/*
 * Declares a single hook that receives an Android Intent to inspect.
 */
package com.sky.sport.deeplink.interfaces

import android.content.Intent

interface IntentAdapter {
    fun checkIntent(intent: Intent)
}
