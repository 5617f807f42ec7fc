/*
 * Koin module setup that includes the fake analytics dependency module.
 */
package app.analytics.di2

import com.sky.sport.analyticsui.di.fakeAnalyticsDependencies
import org.koin.core.module.Module

val AnalyticsModuleInit: Module.() -> Unit = {
    includes(
        fakeAnalyticsDependencies,
    )
}
