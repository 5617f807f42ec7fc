/*
 * Koin definition factories built as one class, where the integer variant chooses what each call
 * builds: the Firebase crash reporter, the Crashlytics implementation or a fake reporter. The
 * three companion instances fix variants 0, 1 and 2, and the passed parameters are ignored.
 */
package app.crashreporter

import android.content.SharedPreferences
import com.sky.sport.crashreporter.FirebaseCrashReporter
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.crashreporter.impl.FirebaseCrashlyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// variant selects which definition this factory produces
class CrashReporterFactories private constructor(private val variant: Int) : (Scope, ParametersHolder) -> Any {

  override fun invoke(scope: Scope, holder: ParametersHolder): Any {
    return when (variant) {
      // Both dependencies are resolved from the scope, so they must be registered where this
      // factory runs.
      0 -> FirebaseCrashReporter(scope.get<SharedPreferences>(), scope.get<FirebaseCrashlyticsImpl>())
      1 -> FirebaseCrashlyticsImpl()
      else -> FakeCrashReporter()
    }
  }

  companion object {
    @JvmField
    val reporterFactory: CrashReporterFactories = CrashReporterFactories(0)

    @JvmField
    val crashlyticsFactory: CrashReporterFactories = CrashReporterFactories(1)

    @JvmField
    val fakeReporterFactory: CrashReporterFactories = CrashReporterFactories(2)
  }
}
