/*
 * Supplies callbacks that take an Analytics value and do nothing, plus four shared instances of
 * them.
 */
package app.login.preview

import com.sky.sport.analytics.domain.Analytics

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class AnalyticsNoOpLambda(val variant: Int) : Function1<Analytics, Unit> {
    override fun invoke(analytics: Analytics) {
        // Do nothing
    }

    /**
     * Variants 0 to 3 follow the primary, secondary, tertiary and close order used by
     * SheetActionLauncher; invoke never reads variant.
     */
    companion object {
        @JvmField
        val PRIMARY_ACTION = AnalyticsNoOpLambda(0)

        @JvmField
        val SECONDARY_ACTION = AnalyticsNoOpLambda(1)

        @JvmField
        val TERTIARY_ACTION = AnalyticsNoOpLambda(2)

        @JvmField
        val CLOSE_ACTION = AnalyticsNoOpLambda(3)
    }
}
