/*
 * Message that carries one timing event into the startup actor.
 */
package app.tellatec

import com.sky.core.player.sdk.log.Event

class EventMessage(val event: Event) : ProcessorMessage
