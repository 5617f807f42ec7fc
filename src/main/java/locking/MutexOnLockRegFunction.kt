/*
 * Function object that casts its first argument to MutexImpl and registers the select instance
 * with onLockRegFunction for the given owner; a non-MutexImpl argument throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package locking

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl

@OptIn(InternalCoroutinesApi::class)
object MutexOnLockRegFunction : (Any, SelectInstance<*>, Any?) -> Unit {
	override operator fun invoke(mutex: Any, select: SelectInstance<*>, owner: Any?) {
		return (mutex as MutexImpl).onLockRegFunction(select, owner)
	}
}
