/*
 * Wraps consent-management setup as a suspend call that hands the stored context, consent data and
 * completion callback to setUpCmp.
 */
package app.cmp

import android.content.Context
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.group.cmp.CmpManagerImpl

class CmpSetupCoroutine(
    private val cmpManager: CmpManagerImpl,
    private val context: Context,
    private val consentManagement: ConsentManagement,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        cmpManager.setUpCmp(context, consentManagement, onComplete)
    }
}
