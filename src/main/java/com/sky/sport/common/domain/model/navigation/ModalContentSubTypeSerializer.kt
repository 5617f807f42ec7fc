// createAnnotatedEnumSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.common.domain.model.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Names pair with values() by index, so the fourth constant reads and writes
 * "setup-preferences:error:title". The null fifth entry falls back to that constant's Kotlin name,
 * which decoding then expects exactly.
 */
internal object ModalContentSubTypeSerializer : KSerializer<ModalContent.SubType> by createAnnotatedEnumSerializer(
    "com.sky.sport.common.domain.model.navigation.ModalContent.SubType",
    ModalContent.SubType.values(),
    // The last entry has no custom serial name
    arrayOf<String?>("button", "dismiss", "system", "setup-preferences:error:title", null),
    arrayOf<Array<Annotation>?>(null, null, null, null, null),
    null
)
