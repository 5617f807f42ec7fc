/*
 * Wraps the advertising ID lookup in a cold flow that emits a single value per collection: the ID
 * info, or null if the lookup throws.
 */
package ads.identifier

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AdvertisingIdFlow(private val context: Context) {
    fun toFlow(): Flow<AdvertisingIdClient.Info?> = flow {
        emit(
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                // Failures are logged and emitted as null, so collectors never receive them as
                // flow errors.
                Log.e(e)
                null
            },
        )
    }
}
