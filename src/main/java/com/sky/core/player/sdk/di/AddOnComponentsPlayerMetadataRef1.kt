/*
 * Captures the type PlayerMetadata as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import org.kodein.type.TypeReference

private class AddOnComponentsPlayerMetadataRef1 : TypeReference<PlayerMetadata>()
