/*
 * Includes the fake analytics dependencies, then registers singleton CoroutineDispatcher and
 * Trackers bindings using the lambdas in SingleDefinition.
 */
package app.di4

import com.sky.sport.analyticsui.di.fakeAnalyticsDependencies
import com.sky.sport.interfaces.trackers.Trackers
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.dsl.module

val CoreModule = module {

    includes(fakeAnalyticsDependencies)

    single<CoroutineDispatcher>(definition = SingleDefinition.IO_DEFINITION)
    single<Trackers>(definition = SingleDefinition.PREVIEW_DEFINITION)
}
