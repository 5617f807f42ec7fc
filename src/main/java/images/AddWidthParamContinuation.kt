/*
 * Suspend function object that runs AddWidthParamInterceptor.intercept on the given Coil chain and
 * returns its ImageResult.
 */
package images

import coil.intercept.Interceptor
import coil.request.ImageResult
import com.sky.sport.images.network.AddWidthParamInterceptor

internal class AddWidthParamContinuation(
    private val addWidthParamInterceptor: AddWidthParamInterceptor,
    ) {
        suspend operator fun invoke(chain: Interceptor.Chain): ImageResult {
            return addWidthParamInterceptor.intercept(chain)
        }
    }
