/*
 * Holds an argument index range, per-slot unbox parameter lists and an optional method.
 */
package annotations

import java.lang.reflect.Method
import kotlin.ranges.IntRange

class UnboxMethodInfo(val argumentRange: IntRange, val unboxParameters: Array<List<*>>, val method: Method?)
