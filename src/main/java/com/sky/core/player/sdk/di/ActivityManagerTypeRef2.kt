/*
 * Second Kodein type token subclass that captures the ActivityManager type.
 */
package com.sky.core.player.sdk.di

public class ActivityManagerTypeRef2 : org.kodein.type.TypeReference<android.app.ActivityManager>() { }
