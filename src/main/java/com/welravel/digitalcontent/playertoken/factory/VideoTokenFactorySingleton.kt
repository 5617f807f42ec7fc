/*
 * Holds one process-wide, reassignable factory, starting as VideoTokenFactory.
 */
package com.welravel.digitalcontent.playertoken.factory

object VideoTokenFactorySingleton {
    var factory: VideoTokenFactoryInterface = VideoTokenFactory()
}
