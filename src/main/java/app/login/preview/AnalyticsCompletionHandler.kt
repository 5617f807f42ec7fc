/*
 * Adapts a coroutine completion callback: whatever the cause, including null, it passes the stored
 * Analytics to onComplete.
 */
package app.login.preview

import com.sky.sport.analytics.domain.Analytics

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class AnalyticsCompletionHandler(
    val onComplete: (Analytics) -> Unit,
    val analytics: Analytics,
    val variant: Int,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        onComplete(analytics)
    }
}
