package com.sky.core.video.adapter.domain

import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.client.SpsLibrary
import kotlinx.coroutines.flow.FlowCollector

/**
 * Configures the SPS client library with client parameters, then sets the
 * [SpsManager.isClientReady] flag and forwards control to the next step
 * via [flowCollector].
 *
 * When [SpsManager.testSps] is `true`, signatures are required and the
 * territory is set as country code before the regular country code.
 *
 * @param spsManager Used for the SPS SDK settings, the client parameters and
 *                   setting the [SpsManager.isClientReady] flag after setup.
 * @param clientId   Identifier passed in the client parameters.
 */
class ClientReadySetup(
        private val spsManager: SpsManager,
        private val clientId: String,
) {
        suspend fun run(flowCollector: FlowCollector<Any>) {
                if (spsManager.testSps) {
                        SpsLibrary
                                .getApi()
                                .optionalParams
                                .setSignatureRequired(true)
                                .setCountryCode(spsManager.spsSdk.territory)
                }
                // This applies in every mode and runs after the test-only territory call above.
                SpsLibrary.getApi().optionalParams.setCountryCode(spsManager.spsSdk.countryCode)

                // The network values are passed as they stand and are the same for every call.
                SpsLibrary.setClientReady(
                        spsManager.ClientParamsIn(
                                spsManager.spsSdk.serverUrl,
                                SpsManager.ClientParamsNetwork(10000, 10, 10000L, false),
                                clientId,
                                OvpProtectionType.WIDEVINE,
                                false,
                        )
                )
                // The flag is set only after setClientReady returns. If that call throws, the flag
                // stays false and the next SpsReadyCheck runs the full chain again.
                spsManager.isClientReady = true
                // This suspends until the downstream collector has finished handling the value.
                flowCollector.emit(Unit)
        }
}
