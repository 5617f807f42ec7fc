/*
 * Module initializers that register crash reporting singletons in a Koin module. Variant 0
 * registers the Firebase reporter with the Crashlytics implementation it depends on, and any other
 * variant registers only the fake reporter.
 */
package app.crashreporter

import com.sky.sport.crashreporter.impl.FirebaseCrashlyticsImpl
import com.sky.sport.interfaces.crashreporter.CrashReporter
import org.koin.core.definition.Definition
import org.koin.core.module.Module

// variant selects between the full and the fake crash reporter module
class CrashReporterModuleInit private constructor(private val variant: Int) : (Module) -> Unit {

  /**
   * The factories are typed to return Any, so casting them to typed Definitions cannot be checked
   * here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(module: Module) {
    when (variant) {
      0 -> {
        module.single<CrashReporter>(definition = CrashReporterFactories.reporterFactory as Definition<CrashReporter>)
        // The reporter factory above resolves FirebaseCrashlyticsImpl from the scope, so this
        // registration has to sit in the same module.
        module.single<FirebaseCrashlyticsImpl>(definition = CrashReporterFactories.crashlyticsFactory as Definition<FirebaseCrashlyticsImpl>)
      }
      else -> {
        module.single<CrashReporter>(definition = CrashReporterFactories.fakeReporterFactory as Definition<CrashReporter>)
      }
    }
  }

  companion object {
    @JvmField
    val fullModule: CrashReporterModuleInit = CrashReporterModuleInit(0)

    @JvmField
    val fakeModule: CrashReporterModuleInit = CrashReporterModuleInit(1)
  }

}
