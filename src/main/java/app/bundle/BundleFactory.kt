package app.bundle

import android.os.Bundle

/**
 * Creates an empty [Bundle].
 */
object BundleFactory : () -> Bundle {

    /**
     * Each call returns a new, empty Bundle, so callers never share one.
     */
    override fun invoke(): Bundle = Bundle()
}
