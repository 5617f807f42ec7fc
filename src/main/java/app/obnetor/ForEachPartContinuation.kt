/*
 * Hands each part of the multipart data to handler in turn, through Ktor's forEachPart.
 */
package app.obnetor

import io.ktor.http.content.MultiPartData
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart

suspend fun MultiPartData.ForEachPartContinuation(handler: suspend (PartData) -> Unit) {
    forEachPart(handler)
}
