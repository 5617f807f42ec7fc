/*
 * Rewrites each Coil image request's size placeholder with a crop size taken from the crop
 * server's list, then passes the request down the chain. The crop list is fetched on every
 * intercepted request. If that fetch fails, the request goes on unchanged. A pixel width picks the
 * widest crop not wider than the view, and any other width takes the middle listed size.
 */
package com.sky.sport.images.network

import arrow.core.Either
import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Dimension
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.domain.ImageCropService
import com.sky.sport.images.domain.ImageResponse
import com.sky.sport.images.ui.findClosetCropSize
import com.sky.sport.images.ui.findSizeForUndefinedDimension
import com.sky.sports.logging.data.Log

/**
 * An [Interceptor] that fetches the available crops from the crop server, picks the crop that fits the requested width,
 * puts it into the URL's `{width}x{height}` placeholder, and proceeds with the [Interceptor.Chain].
 */
@Suppress("UNCHECKED_CAST")
internal class AddWidthParamInterceptor(
    private val imageCropService: ImageCropService,
    private val cropServer: String,
    private val cropRatio: AspectRatio
) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        // A Left result is only logged here, and the when below then loads the original URL
        // untouched.
        val imageResponse = imageCropService.getCrops(cropServer).onLeft {
            Log.i("Failed to get crops from server")
        }
        when (imageResponse) {
            is Either.Left -> return chain.proceed(chain.request)
            is Either.Right -> {
                // The cast assumes the request data is a String URL, and any other model type
                // throws ClassCastException.
                val url = chain.request.data as String
                val size = chain.size.width
                val cropResponse = imageResponse.value
                // Example: a 500 px width with sizes 320x180, 480x270 and 640x360 yields
                // "480x270", while an undefined width with those three sizes takes "480x270" as
                // the middle entry.
                val finalSize = when (size) {
                    is Dimension.Pixels -> {
                        when (cropRatio) {
                            AspectRatio.SIXTEEN_BY_NINE -> {
                                findClosetCropSize(cropResponse.sixteenByNine.sizes, size.px)
                            }

                            AspectRatio.FOUR_BY_THREE -> {
                                findClosetCropSize(cropResponse.fourByThree.sizes, size.px)
                            }
                        }
                    }

                    else -> {
                        when (cropRatio) {
                            AspectRatio.SIXTEEN_BY_NINE -> {
                                findSizeForUndefinedDimension(cropResponse.sixteenByNine.sizes)
                            }

                            AspectRatio.FOUR_BY_THREE -> {
                                findSizeForUndefinedDimension(cropResponse.fourByThree.sizes)
                            }
                        }
                    }
                }
                // If the URL lacks this exact placeholder text, replace returns it as it was and
                // the request still proceeds.
                val newUrl = url.replace("{width}x{height}", finalSize)
                // newBuilder keeps the rest of the original request, such as the error and
                // fallback drawables, and changes only the data.
                val newRequest = chain.request.newBuilder().data(newUrl).build()
                return chain.proceed(newRequest)
            }
        }
    }
}
