/*
 * Looks up Ktor's isParkingAllowed method by reflection, and yields null if the class or method
 * cannot be loaded.
 */
package app.obnetor

import java.lang.reflect.Method

object ParkingMethodLookup : () -> Method? {

    override fun invoke(): Method? {
        return try {
            Class.forName("io.ktor.utils.io.jvm.javaio.PollersKt").getMethod("isParkingAllowed")
        } catch (ignored: Throwable) {
            null
        }
    }
}
