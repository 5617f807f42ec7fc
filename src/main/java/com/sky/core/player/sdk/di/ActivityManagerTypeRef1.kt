/*
 * Captures the generic ActivityManager type as a reusable Kodein type token.
 */
package com.sky.core.player.sdk.di

public class ActivityManagerTypeRef1 : org.kodein.type.TypeReference<android.app.ActivityManager>() { }
