/*
 * Gives a concrete Kodein type token for CoroutineScope, usable wherever a TypeReference is
 * required.
 */
package com.sky.core.player.sdk.addon

import kotlinx.coroutines.CoroutineScope
import org.kodein.type.TypeReference

public class CoroutineScopeTypeReference : TypeReference<CoroutineScope>()
