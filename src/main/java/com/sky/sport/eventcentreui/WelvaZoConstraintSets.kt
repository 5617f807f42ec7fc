/*
 * Holds four shared constraint-set lambdas that differ only by caseIndex. Index 0 links the stream
 * player above the content and the content below the player. Index 1 hides the content and
 * stretches the player over the parent. Index 2 does nothing, and any other index gives the player
 * no constraints while the content matches the parent.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstraintSetScope

/**
 * Constraint blocks for the event centre layout, selected by [caseIndex].
 */
class WelvaZoConstraintSets(
    private val caseIndex: Int,
) : (Any?) -> Unit {

    /**
     * Every branch except index 2 casts its argument to ConstraintSetScope, so another argument
     * type throws ClassCastException there; index 2 accepts any value, including null.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val scope = p1 as ConstraintSetScope
                // The ids "streamPlayer" and "welvaZoContent" must match the layout ids given
                // to the composables, or these constraints attach to nothing.
                val streamPlayer = scope.createRefFor("streamPlayer")
                val welvaZoContent = scope.createRefFor("welvaZoContent")
                scope.constrain(streamPlayer, AboveReferenceConstraints(welvaZoContent))
                scope.constrain(welvaZoContent, BelowReferenceConstraints(streamPlayer))
            }
            1 -> {
                val scope = p1 as ConstraintSetScope
                val streamPlayer = scope.createRefFor("streamPlayer")
                val welvaZoContentRef = scope.createRefFor("welvaZoContent")
                scope.constrain(welvaZoContentRef, HideVisibilityConstraint)
                scope.constrain(streamPlayer, FillParentConstraint)
            }

            2 -> {
                // Constrain block that adds no constraints
            }

            else -> {
                val scope = p1 as ConstraintSetScope
                val streamPlayer = scope.createRefFor("streamPlayer")
                val welvaZoContent = scope.createRefFor( "welvaZoContent")
                // emptyConstrainBlock is the index-2 instance, so the player gets no constraints
                // here.
                scope.constrain(streamPlayer, emptyConstrainBlock)
                scope.constrain(welvaZoContent, MatchParentConstraint)
            }
        }
    }

    companion object {

        val linkedConstraintSet = WelvaZoConstraintSets(0)

        val hiddenContentConstraintSet = WelvaZoConstraintSets(1)

        val emptyConstrainBlock = WelvaZoConstraintSets(2)

        val fillConstraintSet = WelvaZoConstraintSets(3)
    }
}
