/*
 * Function object that casts its first argument to MutexImpl and returns onLockProcessResult for
 * the other two.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package locking

import kotlinx.coroutines.sync.MutexImpl

object MutexOnLockProcessResultFunction : (Any, Any?, Any?) -> Any? {
	override operator fun invoke(mutex: Any, any: Any?, owner: Any?): Any? {
		return (mutex as MutexImpl).onLockProcessResult(any, owner)
	}
}
