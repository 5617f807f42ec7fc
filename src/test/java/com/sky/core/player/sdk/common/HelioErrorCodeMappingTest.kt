/*
 * Checks the error codes and messages that HelioErrorCodeMapping derives from exceptions and their
 * causes, and how a PlayerError becomes a CommonPlayerError with a debug message.
 */
package com.sky.core.player.sdk.common

import androidx.media3.exoplayer.source.BehindLiveWindowException
import com.comcast.helio.player.error.MainContentStalledException
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.sdk.exception.PlayerError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.EOFException

/** Player error codes and messages that playback errors are reported with (live streaming, downloads, analytics). */
class HelioErrorCodeMappingTest {

    @Test
    fun `codes follow the exception and its direct cause`() {
        // Each known exception type has a fixed code.
        assertEquals("EBLW", HelioErrorCodeMapping.getMappedErrorCodeFromException(BehindLiveWindowException()))
        // An outer code and its direct cause's code are joined with "|": MCS for the stall, JEOF
        // for the EOFException.
        assertEquals("MCS|JEOF", HelioErrorCodeMapping.getMappedErrorCodeFromException(
            MainContentStalledException("stalled").apply { initCause(EOFException("end")) }))
        // Any unmapped exception gives UPE.
        assertEquals("UPE", HelioErrorCodeMapping.getMappedErrorCodeFromException(Exception("other")))
    }

    @Test
    fun `known errors report the message of their cause, unknown ones their own text`() {
        // A known cause's own message is used, not the outer text.
        assertEquals("end", HelioErrorCodeMapping.getErrorMessage(IllegalStateException("outer", EOFException("end"))))
        // An unknown exception is described by its toString: class name, ": ", then message.
        assertEquals("java.lang.Exception: other", HelioErrorCodeMapping.getErrorMessage(Exception("other")))
    }

    @Test
    fun `a player error becomes a common error with its message and a debug message`() {
        val common = PlayerError("OVP_01", "token expired", extendedStatus = "401").toCommon()
        // diagnostics and cause are cleared before comparing, so only the code, message, flag and
        // extended status are checked.
        assertEquals(CommonPlayerError("OVP_01", "token expired", true, "401"), common.copy(diagnostics = null, cause = null))
        assertTrue(common.debugMessage, common.debugMessage.startsWith("OVP_01 - CommonPlayerError: token expired"))
        assertTrue(common.debugMessage.endsWith(" - extended status: 401"))
        // With no message, the debug message still starts with the code, followed by " - ".
        assertEquals("E1", CommonPlayerError("E1").debugMessage.substringBefore(" - "))
    }
}
