/*
 * Registers ImageCropService in a Koin module as a single, so the shared factory builds it once
 * and every request reuses it.
 */
package app.garvavan

import com.sky.sport.images.domain.ImageCropService
import org.koin.core.module.Module

class ImageCropServiceModule : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        module.single<ImageCropService>(definition = ImageCropServiceFactory.instance)
    }

    companion object {
        val instance = ImageCropServiceModule()
    }
}
