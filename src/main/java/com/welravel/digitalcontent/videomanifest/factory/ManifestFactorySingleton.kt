/*
 * Holds the factory that builds manifest repositories, which can be replaced at runtime.
 */
package com.welravel.digitalcontent.videomanifest.factory

object ManifestFactorySingleton {
    var factory: VideoManifestFactoryInterface = VideoManifestFactory()
}
