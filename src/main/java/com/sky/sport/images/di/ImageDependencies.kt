/*
 * Binds ImageCropService to one ImageCropServiceImpl, built from the injected request client and
 * Json.
 */
package com.sky.sport.images.di

import com.sky.sport.images.domain.ImageCropService
import com.sky.sport.images.domain.ImageCropServiceImpl
import org.koin.dsl.module

val imageDependencies = module {
    single<ImageCropService> { ImageCropServiceImpl(get(), get()) }
}
