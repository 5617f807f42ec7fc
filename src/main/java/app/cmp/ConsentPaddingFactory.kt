/*
 * Supplies a ConsentPadding on demand, building a new instance on each invoke with values in top,
 * end, bottom, start order.
 */
package app.cmp

import com.sky.sport.interfaces.cmp.ConsentPadding

class ConsentPaddingFactory(
    private val top: Int,
    private val end: Int,
    private val bottom: Int,
    private val start: Int
) : Function0<ConsentPadding> {
    override fun invoke(): ConsentPadding {
        return ConsentPadding(top, end, bottom, start)
    }
}
