/*
 * Restart lambda that calls RunCmp again with the navigation controller, consent objects, showCmp
 * flag and Compose masks captured at construction.
 */
package l6

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.coreui.RunCmp
import com.sky.sport.interfaces.cmp.CmpManager

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class CmpContentLambda(
    val navController: NavController,
    val consentManagement: ConsentManagement,
    val cmpManager: CmpManager,
    val showCmp: Boolean,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is ignored. The stored changed mask has its lowest bit set before
     * updateChangedFlags, and defaults is passed as stored.
     */
    override fun invoke(composer: Composer, flags: Int) {
        RunCmp(
            navController,
            consentManagement,
            cmpManager,
            showCmp,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
