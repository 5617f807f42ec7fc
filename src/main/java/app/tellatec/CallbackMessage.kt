/*
 * Message that asks the actor to finish up and then run a callback.
 */
package app.tellatec

class CallbackMessage(val callback: () -> Unit) : ProcessorMessage
