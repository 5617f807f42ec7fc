package com.sky.core.player.sdk.di

import android.graphics.Bitmap
import android.util.LruCache
import com.sky.core.player.sdk.downloads.DownloadServiceImpl
import com.sky.core.player.sdk.thumbnails.ThumbnailManagerImpl
import com.sky.core.player.sdk.thumbnails.ThumbnailManagerImplArgs
import okhttp3.OkHttpClient
import org.kodein.di.bindings.BindingDI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Thumbnail manager factory. Builds a [ThumbnailManagerImpl] with an HTTP
 * client from the bound [OkHttpClient.Builder], the download cache and an
 * in-memory LRU cache sized from the thumbnail configuration.
 */
@Suppress("PreferSuspendOverLambda")
val ThumbnailManagerFactory: BindingDI<*>.(ThumbnailManagerImplArgs) -> ThumbnailManagerImpl = { args ->
    ThumbnailManagerImpl(
        configuration = args.thumbnailConfiguration,
        isDownload = args.isDownload,
        okHttpClient = di.direct.instance<OkHttpClient.Builder>().build(),
        downloadCache = DownloadServiceImpl.cache,
        bitmapCache = bitmapLruCache(args.thumbnailConfiguration.cacheSizeBytes),
    )
}

private fun <K> bitmapLruCache(maxSizeBytes: Int): LruCache<K, Bitmap> =
    object : LruCache<K, Bitmap>(maxSizeBytes) {
        override fun sizeOf(key: K, value: Bitmap): Int = value.byteCount
    }
