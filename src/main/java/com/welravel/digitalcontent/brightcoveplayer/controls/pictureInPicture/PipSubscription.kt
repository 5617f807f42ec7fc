/*
 * A single shared PublishSubject relaying PipPlayParams, where subscribers receive only values
 * emitted after they subscribe.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

import io.reactivex.subjects.PublishSubject

object PipSubscription {
    val subject: PublishSubject<PipPlayParams> = PublishSubject.create()
}
