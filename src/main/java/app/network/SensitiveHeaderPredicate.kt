package app.network

import io.ktor.http.HttpHeaders

// Headers whose values are masked in the request log.
object SensitiveHeaderPredicate : (String) -> Boolean {
    /**
     * Returns true only for these two header names, compared exactly as spelled.
     */
    override operator fun invoke(header: String) =
        header == HttpHeaders.Authorization || header == "X-Api-Key"
}
