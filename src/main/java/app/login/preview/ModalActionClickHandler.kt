/*
 * Routes a modal action click to one of four callbacks, each receiving the action's Analytics.
 * Only System-type actions are split further, by looking up a branch number for the sub-action's
 * ordinal in an int array read by reflection.
 */
package app.login.preview

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent

// Branch numbers of the compiled `when` over sub-actions in LoginModalContentComponent, indexed by ordinal.
private fun subActionBranches(): IntArray =
    Class.forName("com.sky.sport.login.ui.LoginModalContentComponentKt\$LoginModalContentComponent\$1\$1\$1\$1\$1\$1\$WhenMappings")
        .getField("\$EnumSwitchMapping\$0")
        .get(null) as IntArray

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class ModalActionClickHandler(
    val action: ModalContent.Action,
    val onFirst: (Analytics) -> Unit,
    val onSecond: (Analytics) -> Unit,
    val onThird: (Analytics) -> Unit,
    val onOther: (Analytics) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when {
            (action.type == ModalContent.SubType.System) -> {
                val subAction = action.action
                // A null sub-action gets -1, which falls through to onOther; the lookup needs the
                // ordinal to be within the array's bounds.
                val branch = if (subAction == null) -1 else subActionBranches()[subAction.ordinal]
                when (branch) {
                    // Branch values 1 and 2 both go to onFirst.
                    1, 2 -> {
                        onFirst(action.analytics)
                    }

                    3 -> {
                        onSecond(action.analytics)
                    }

                    4 -> {
                        onThird(action.analytics)
                    }

                    else -> {
                        onOther(action.analytics)
                    }
                }
            }

            else -> {
                // Any type other than System goes to onOther, whatever its sub-action.
                onOther(action.analytics)
            }
        }
    }
}
