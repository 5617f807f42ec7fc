/*
 * Kodein type reference that keeps the Pair<Long, Boolean> element type of the seek priority queue
 * despite generic erasure.
 */
package com.sky.core.player.sdk.di

import java.util.concurrent.PriorityBlockingQueue

import org.kodein.type.TypeReference

class SeekPriorityQueueFactoryTypeReference :
    TypeReference<PriorityBlockingQueue<Pair<Long, Boolean>>>()
