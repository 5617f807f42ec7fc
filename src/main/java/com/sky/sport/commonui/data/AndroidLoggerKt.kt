/*
 * Declares a private log tag constant that is visible only inside this file.
 */
package com.sky.sport.commonui.data

private const val TAG = "Sky Sports Log"
