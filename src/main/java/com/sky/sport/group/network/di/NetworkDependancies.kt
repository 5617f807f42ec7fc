/*
 * Exposes Koin modules for JSON, request clients and a test setup, and builds a Json instance from
 * a list of serializer modules.
 */
package com.sky.sport.group.network.di

import app.network.koin.JsonConfigurator
import app.network.koin.NetworkModules
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlin.jvm.internal.Ref
import org.jetbrains.annotations.TestOnly
import org.koin.core.module.Module
import org.koin.dsl.module

val jsonDependencies: Module = module(createdAtStart = false, NetworkModules.navigationJsonModule)
val networkDependencies: Module = module(createdAtStart = false, NetworkModules.requestClientModule)

@TestOnly
val simpleNetworkDependencies: Module = module(createdAtStart = false, NetworkModules.underTestModule)

/**
 * Folds the modules left to right onto an empty module, so an empty list yields an empty module; a
 * class registered twice makes plus throw.
 */
fun providesJson(list: List<SerializersModule>): Json {
    // Combined serializers module, read by the Json builder
    val ref = Ref.ObjectRef<SerializersModule?>()
    ref.element = EmptySerializersModule()
    for (module in list) {
        ref.element = ref.element!! + module
    }
    return Json(builderAction = JsonConfigurator(ref))
}
