/*
 * Gives implementers one place to expose the Sourcepoint configuration values.
 */
package com.welravel.sourcepoint.interfaces

import androidx.annotation.Keep
import com.welravel.sourcepoint.models.CmpParams

@Keep
interface CmpParamsInterface {

    val cmpParams: CmpParams

}
