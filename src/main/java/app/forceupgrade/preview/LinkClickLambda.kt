/*
 * Binds a context, a link action and a crash reporter into a no-argument callback, so a click
 * handler can later call onLinkClicked with all three.
 */
package app.forceupgrade.preview

import android.content.Context
import com.sky.sport.group.forceupgrade.onLinkClicked
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.AppNavigation

class LinkClickLambda(
    private val context: Context,
    private val link: AppNavigation.Action.Link,
    private val reporter: CrashReporter
) : () -> Unit {
    override fun invoke() {
        onLinkClicked(context, link, reporter)
    }
}
