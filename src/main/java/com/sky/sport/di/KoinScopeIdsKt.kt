/*
 * Defines constant Koin scope id strings, exposed to Java on class KoinScopeIdsKt.
 */
@file:JvmName("KoinScopeIdsKt")

package com.sky.sport.di

const val EXPLICIT_PREFS_SCOPE_ID = "explicit_prefs"
const val EXPLICIT_PREFS_ENTITY_SCOPE_ID = "explicit_prefs_entity"
