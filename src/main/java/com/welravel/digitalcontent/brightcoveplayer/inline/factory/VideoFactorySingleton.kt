/*
 * Holds one global, replaceable VideoFactory that defaults to InlineVideoFactory.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.factory

object VideoFactorySingleton {

    var factory: VideoFactory = InlineVideoFactory()
}
