/*
 * Writes a BFF error's message to the error log; WebContentFlow passes it to leftSideEffect.
 */
package app.web2

import com.sky.sport.common.domain.BffError
import com.sky.sports.logging.data.Log

object BffErrorLogger : (BffError) -> Unit {
    override operator fun invoke(error: BffError) {
        Log.e(error.message)
    }
}
