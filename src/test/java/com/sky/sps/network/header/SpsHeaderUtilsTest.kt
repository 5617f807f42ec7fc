/*
 * Builds SpsHeaderUtils from its real parts and checks the x-sky-signature header it produces
 * against the signature SpsStandIn computes for the same request and timestamp. It also checks
 * that validating an answer's header passes only for the exact payload and status it was built
 * for, and tests the timestamp window check at its edges.
 */
package com.sky.sps.network.header

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.blt.BltLibrary
import com.sky.sps.network.utils.OkHttpUtils
import com.sky.sps.security.HMAC
import com.sky.sps.utils.SecurityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.sps.SpsStandIn

/** SPS request signing: the x-sky-signature header the client builds, and the checks it makes on answers. */
// The app's own Application is not in the build yet: a plain one hosts these tests.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class SpsHeaderUtilsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val utils = run {
        SpsHeaderUtils(BltLibrary.getOrCreateApi(app, System.currentTimeMillis()), HMAC(false), SecurityUtils(), OkHttpUtils())
    }
    private val headers = mapOf("x-skyott-territory" to "GB", "x-skyott-provider" to "SKY", "x-skyint-requestid" to "r-1")
    private val request = SpsHeaderSignatureParams("ANDROID-SKYSPORTS-v1", "1.0", "POST", "/auth/tokens", "{\"a\":1}", null)

    @Test
    fun signatureIsTheHmacOfTheCanonicalRequest() {
        val header = utils.buildSignatureHeader(headers, request)

        // Splits the header into its key="value" pairs; e.g. client="ANDROID-SKYSPORTS-v1" becomes
        // the entry client → ANDROID-SKYSPORTS-v1.
        val parts = Regex("(\\w+)=\"([^\"]*)\"").findAll(header).associate { it.groupValues[1] to it.groupValues[2] }
        assertTrue(header.startsWith("SkyOTT client=\"ANDROID-SKYSPORTS-v1\""))
        // The timestamp is read back from the header, so the independent signature is computed
        // over the same instant; use closes the SpsStandIn afterwards.
        val expected = SpsStandIn().use {
            it.sign("POST", "/auth/tokens", "", "ANDROID-SKYSPORTS-v1", headers, parts.getValue("timestamp"), "{\"a\":1}")
        }
        assertEquals(expected, parts["signature"])
    }

    @Test
    fun answersAreAcceptedOnlyWithTheirOwnSignatureAndATimelyTimestamp() {
        val answer = request.copy(payload = "{\"userToken\":\"t\"}", responseHttpCode = 200)
        // The header is built with no extra headers, so the map passed to validation holds only
        // x-sky-signature.
        val signed = mapOf("x-sky-signature" to utils.buildSignatureHeader(emptyMap(), answer))

        assertTrue(utils.validateSignatureHeader(signed, answer))
        assertFalse(utils.validateSignatureHeader(signed, answer.copy(payload = "{\"userToken\":\"other\"}")))
        assertFalse(utils.validateSignatureHeader(signed, answer.copy(responseHttpCode = 500)))
        assertFalse(utils.validateSignatureHeader(emptyMap(), answer))
        val now = System.currentTimeMillis() / 1000
        // With a 600 s window, a timestamp 601 s old is rejected and one 599 s old is accepted.
        assertFalse(utils.isTimestampValid(now - 601, 0, now, 600))
        assertTrue(utils.isTimestampValid(now - 599, 0, now, 600))
    }
}
