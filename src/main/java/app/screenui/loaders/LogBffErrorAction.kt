/*
 * Logs the message of a BFF error at error level, as a plain function value.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.BffError
import com.sky.sports.logging.data.Log

internal data object LogBffErrorAction : (BffError) -> Unit {
    override fun invoke(error: BffError) {
        Log.e(error.message)
    }
}
