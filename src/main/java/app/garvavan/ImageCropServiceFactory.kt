/*
 * Builds an ImageCropServiceImpl for Koin from the RequestClient and Json already registered in
 * the resolving scope.
 */
package app.garvavan

import com.sky.sport.images.domain.ImageCropService
import com.sky.sport.images.domain.ImageCropServiceImpl
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImageCropServiceFactory : (Scope, ParametersHolder) -> ImageCropService {
    /**
     * The parameters are ignored, and both lookups use no qualifier, so each type needs an
     * unqualified definition in the scope.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ImageCropService = ImageCropServiceImpl(
        scope.get(RequestClient::class, null, null), scope.get(Json::class, null, null),
    )

    companion object {
        val instance = ImageCropServiceFactory()
    }
}
