/*
 * Returns the class's direct superclasses, interfaces included, as kotlin-reflect reports them.
 */
package reflect

import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses

internal object SuperclassesReference {
    fun get(kClass: KClass<*>): List<KClass<*>> = kClass.superclasses
}
