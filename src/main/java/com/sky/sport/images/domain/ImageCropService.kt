package com.sky.sport.images.domain

import arrow.core.Either

/**
 * An image service providing us with the urls of so called image crops.
 *
 * Given an image url we can get one or more urls of image crops.
 * We fetch and parse whatever came from the server.
 */
internal interface ImageCropService {

    /**
     * Fetches some urls of image crops.
     *
     * This is essentially a mapping between original image url and urls of crops of that image.
     *
     * @param url the url of the image we are interested in.
     *
     * @return whatever came from the server, either the parsed crops or a single string.
     *
     * TODO: Do something meaningful with this unknown data.
     */
    suspend fun getCrops(url: String): Either<String, ImageResponse>
}
