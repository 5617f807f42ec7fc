/*
 * Kodein type reference for Queue<Pair<Long, Boolean>> that keeps the full generic type despite
 * erasure.
 */
package com.sky.core.player.sdk.di

import java.util.Queue

import org.kodein.type.TypeReference

class SeekQueueBindTypeReference : TypeReference<Queue<Pair<Long, Boolean>>>()
