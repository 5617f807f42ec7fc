package com.sky.sport.identifiers

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AdvertisingIdentifier(
    private val ioDispatcher: CoroutineDispatcher
) {
    // The advertising id lookup blocks, so it runs on the io dispatcher.
    fun getInfo(context: Context): Flow<AdvertisingIdClient.Info> = flow {
        // Emits one value; a failed lookup throws, and the exception reaches whoever collects.
        emit(AdvertisingIdClient.getAdvertisingIdInfo(context))
    }.flowOn(ioDispatcher)
}
