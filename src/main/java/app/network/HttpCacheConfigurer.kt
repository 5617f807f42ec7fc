/*
 * Backs Ktor's HttpCache with file storage in the given directory, creating the directory first.
 * Any I/O failure is reported instead of thrown.
 */
package app.network

import com.sky.sport.interfaces.crashreporter.CrashReporter
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

class HttpCacheConfigurer(
    private val cacheDirectory: String,
    private val crashReporter: CrashReporter
) : (HttpCache.Config) -> Unit {
    override operator fun invoke(config: HttpCache.Config) {
        return try {
            val cachePath = Paths.get(cacheDirectory)
            val directory = Files.createDirectories(cachePath).toFile()
            config.privateStorage(FileStorage(directory))
        } catch (ex: IOException) {
            // No private storage is set on failure, so client setup continues with the cache's
            // default storage.
            crashReporter.recordException(ex)
        }
    }
}
