/*
 * Adapts a Ktor HttpResponse to the app's Response interface, reading the body as text only when
 * getRawBody is called.
 */
package com.sky.sport.group.network.data

import com.sky.sport.interfaces.network.Response
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

data class ResponseImpl(val data: HttpResponse) : Response {
    override suspend fun getRawBody(): String {
        return data.bodyAsText()
    }
}
