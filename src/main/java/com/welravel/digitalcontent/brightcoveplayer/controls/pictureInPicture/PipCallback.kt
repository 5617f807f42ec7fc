package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

/**
 * Told when the player is about to go into picture-in-picture.
 */
interface PipCallback {
    fun launchingInPip()
}
