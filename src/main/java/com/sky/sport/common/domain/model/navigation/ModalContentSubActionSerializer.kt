// createAnnotatedEnumSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.common.domain.model.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Each SubAction is written as the string at its constant's index in values(), so the first
 * constant encodes as "add-preferences". Reordering either the enum constants or this list changes
 * which string maps to which constant.
 */
internal object ModalContentSubActionSerializer : KSerializer<ModalContent.SubAction> by createAnnotatedEnumSerializer(
    "com.sky.sport.common.domain.model.navigation.ModalContent.SubAction",
    ModalContent.SubAction.values(),
    arrayOf<String?>(
        "add-preferences",
        "modal",
        "setup-preferences:select",
        "setup-preferences:save",
        "setup-preferences:exit",
        "login",
        "logout",
        "signin",
        "signup"
    ),
    arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null, null, null),
    null
)
