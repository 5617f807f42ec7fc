/*
 * Adds a modules block to a Kodein DI builder, running the given lambda against a ModulesBuilder
 * that wraps that builder.
 */
@file:JvmName("ModuleKt")

package com.sky.core.player.sdk.common.di

import org.kodein.di.DI

fun DI.Builder.modules(builder: ModulesBuilder.() -> Unit): Unit =
    builder.invoke(ModulesBuilder(this))
