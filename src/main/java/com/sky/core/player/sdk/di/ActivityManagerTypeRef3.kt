/*
 * Third Kodein type token subclass that also captures ActivityManager.
 */
package com.sky.core.player.sdk.di

public class ActivityManagerTypeRef3 : org.kodein.type.TypeReference<android.app.ActivityManager>() { }
