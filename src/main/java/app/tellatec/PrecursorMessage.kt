/*
 * Message that carries the precursor session states to be tracked.
 */
package app.tellatec

import com.sky.core.player.sdk.sessionController.PrecursorSessionState
import java.util.Queue

class PrecursorMessage(val events: Queue<PrecursorSessionState>) : ProcessorMessage
