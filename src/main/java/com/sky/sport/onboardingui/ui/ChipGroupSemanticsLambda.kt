/*
 * A no-op click handler that AndroidCoreBindings passes to GetStartedComponent.
 */
package com.sky.sport.onboardingui.ui

internal val ChipGroupSemanticsLambda : () -> Unit = { }
