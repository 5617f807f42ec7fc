/*
 * Suspend block that starts header bidding from a loaded AppConfig when that config has
 * advertising settings.
 */
package l6

import android.content.Context
import com.sky.sport.advertise.impl.initializeHeaderBidding
import com.sky.sport.common.domain.Resource
import com.sky.sport.config.AppConfig
import kotlinx.coroutines.CoroutineScope

@Suppress("KDocMissingDocumentation", "MaxLineLength")
class HeaderBiddingInitializer(val resource: Resource<*, *>, val context: Context) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The resource must be a Success holding an AppConfig, or the casts throw ClassCastException;
     * if advertising is null, nothing is initialized.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ((resource as Resource.Success<*>).data as AppConfig).advertising
            ?.let { advertising ->
                initializeHeaderBidding(
                    // we need to initialize the Header Bidding component
                    advertising.headerBiddingAppID,
                    context,
                )
            }
    }
}
