/*
 * Preview Koin setup binding TimeProvider to one shared MockTimeProvider instance.
 */
package app.di

import com.sky.sport.common.domain.provider.MockTimeProvider
import com.sky.sport.common.domain.provider.TimeProvider
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Koin-Deklaration für Vorschauen: registriert den TimeProvider als Singleton.
 */
val timeProviderPreviewDeclaration: KoinApplication.() -> Unit = {
    modules(
        module {
            // Declared as TimeProvider, so lookups by the interface find it.
            single<TimeProvider> { MockTimeProvider() }
        }
    )
}
