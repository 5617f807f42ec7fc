/*
 * Lets cached crash reports go out once a settings Task succeeds, and provides a property delegate
 * that signals every write. On non-null settings the continuation makes three calls, in order, on
 * the holder's core. Both branches return a Task already completed with a null result.
 */
package crashlytics.cache

import crashlytics.CrashlyticsHolder
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.h_2
import com.google.firebase.crashlytics.internal.common.l_2
import com.google.firebase.crashlytics.internal.settings.Settings
import java.util.concurrent.Executor
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CachedReportsSender(private val holder: CrashlyticsHolder, private val executor: Executor) :
	SuccessContinuation<Settings, Void> {

	@Throws(Exception::class)
	override fun then(settings: Settings?): Task<Void> {
		if (settings == null) {
			Logger.getLogger()
				.w("Received null app settings at app startup. Cannot send cached reports")
			return Tasks.forResult(null)
		} else {
			// Casts core to h_2 and its c to l_2, which throws ClassCastException if either type
			// differs. It then passes that object to l_2.b, calls sendReports with the given
			// executor on its m, and completes r with null.
			l_2.b((holder.core as h_2).c as l_2)
			((holder.core as h_2).c as l_2)
				.m
				.sendReports(executor)
			((holder.core as h_2).c as l_2)
				.r
				.trySetResult(null)
			return Tasks.forResult(null)
		}
	}
}

/**
 * Property delegate that must be set before it is read and calls [onChange] after every write.
 */
class NotifyingProperty(private val onChange: () -> Unit) : ReadWriteProperty<Any?, Any> {
	/**
	 * Null means unset, so getValue throws IllegalStateException until the first setValue.
	 */
	private var value: Any? = null

	override fun getValue(thisRef: Any?, property: KProperty<*>): Any =
		value ?: throw IllegalStateException("Property " + property.name + " should be initialized before get.")

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
		this.value = value
		onChange()
	}
}
