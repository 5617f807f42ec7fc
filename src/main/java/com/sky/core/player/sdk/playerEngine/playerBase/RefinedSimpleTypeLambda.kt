/*
 * Builds a simple type again for a given type refiner. It keeps the type's attributes,
 * constructor, arguments, isOptional flag and member scope, and on each call asks
 * KotlinTypeFactory to refine the constructor, giving null when that fails.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal class RefinedSimpleTypeLambda(attributes: TypeAttributes, constructor: TypeConstructor, arguments: List<TypeProjection>, isOptional: Boolean, memberScope: MemberScope) : (KotlinTypeRefiner) -> SimpleType? {

    /**
     * These values are read-only and go to the factory on every call, so one instance can be
     * called with several refiners.
     */
    val attributes = attributes
    val constructor = constructor
    val arguments = arguments
    val isOptional = isOptional
    val memberScope = memberScope

    override fun invoke(refiner: KotlinTypeRefiner): SimpleType? {
        // A null refinement ends the call with null, before any type is built.
        val refined = KotlinTypeFactory.refineConstructor(constructor, refiner, arguments) ?: return null
        // Use the expanded type if present, otherwise build one from the refined constructor
        return refined.a
            ?: KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(attributes, refined.b!!, arguments, isOptional, memberScope)
    }

}
