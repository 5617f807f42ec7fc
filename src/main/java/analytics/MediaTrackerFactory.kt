/*
 * Supplies a new Adobe Media tracker on each call, for use as a lazy initializer.
 */
package analytics

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker

object MediaTrackerFactory : Function0<MediaTracker> {
    override fun invoke(): MediaTracker {
        return Media.createTracker()
    }
}
