/*
 * Suspends until every part of the multipart data is read, then returns them as a list.
 */
package app.obnetor

import io.ktor.http.content.MultiPartData
import io.ktor.http.content.PartData
import io.ktor.http.content.readAllParts

suspend fun MultiPartData.ReadAllPartsContinuation(): List<PartData> =
    readAllParts()
