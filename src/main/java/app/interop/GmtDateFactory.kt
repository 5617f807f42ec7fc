/*
 * Returns a new GMTDate of the current moment on each call, typed as Any.
 */
package app.interop

import io.ktor.util.date.GMTDate

object GmtDateFactory : Function0<Any> {
    override fun invoke(): Any = GMTDate()
}
