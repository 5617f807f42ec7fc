package app.ids

import androidx.privacysandbox.ads.adservices.appsetid.AppSetId

/**
 * Fetches the app set ID from the manager held by [holder].
 */
class AppSetIdLoader(
    private val holder: AppSetIdHolder,
) {
    /**
     * No exception is caught here, so any failure from the manager reaches the caller.
     */
    suspend fun load(): AppSetId = holder.manager.getAppSetId()
}
