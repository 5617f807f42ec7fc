/*
 * Process-wide RxJava PublishSubject for player events. Subscribers get only events emitted after
 * they subscribe.
 */
package com.welravel.digitalcontent.brightcoveplayer

import com.brightcove.player.event.Event
import io.reactivex.subjects.PublishSubject

object PlayerEventEmitter {
    /**
     * lazy creates the subject on first access; every caller then shares it.
     */
    val eventEmitter: PublishSubject<Event> by lazy {
        PublishSubject.create<Event>()
    }
}
