/*
 * Holds one process-wide PublishSubject that carries every playback state change, so late
 * subscribers miss events sent before they subscribed.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.statemanager

import io.reactivex.subjects.PublishSubject

object PlaybackStateSubscription {

    val subject: PublishSubject<PlaybackStateChange> = PublishSubject.create<PlaybackStateChange>()

}
