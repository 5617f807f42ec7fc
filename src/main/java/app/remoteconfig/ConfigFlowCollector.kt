/*
 * Routes each emitted flow value to a receiver chosen by the kind fixed at construction. The
 * target is cast to that kind's receiver type on every emit, so a mismatched pair fails with
 * ClassCastException. Kind 0 merges remote data payloads into one config, and kinds 1 to 3 store
 * or pass on the value. Kind 4 triggers a channel registration update, and any other kind replaces
 * a view model's content flow.
 */
package app.remoteconfig

import androidx.compose.ui.platform.Z_2
import androidx.core.util.Consumer

import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastoreImpl
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.urbanairship.UALog
import com.urbanairship.contacts.Contact
import com.urbanairship.json.JsonMap
import com.urbanairship.remoteconfig.RemoteConfigManager
import com.urbanairship.remotedata.RemoteDataPayload

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Collector whose behaviour depends on [kind]; [target] is the object that receives the emitted values.
 */
@Suppress("UNCHECKED_CAST")
internal class ConfigFlowCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Payloads are merged in list order, so a key repeated in a later payload
                // overwrites the earlier entry.
                val mapBuilder = JsonMap.newBuilder()
                (value as List<RemoteDataPayload>).forEach { mapBuilder.putAll(it.component3()) }

                val allData = mapBuilder.build()
                try {
                    (target as RemoteConfigManager).processConfig(allData)
                } catch (e: Exception) {
                    // The failure is logged and not rethrown, so the flow keeps being collected.
                    UALog.e(e, "Failed to process remote data")
                }
            }

            1 -> (target as Z_2).a.floatValue = (value as Number).toFloat()

            2 -> (target as SessionDatastoreImpl).currentSessionFromDatastore.set(value as FirebaseSessionsData)

            3 -> (target as Consumer<List<*>>).accept(value as List<*>)

            // The emitted value is ignored; each emission only triggers a registration update.
            4 -> (target as Contact).airshipChannel.updateRegistration()

            else -> ((target as ConfigViewModel)._content as MutableStateFlow<Any?>).update { value }
        }
    }
}
