package com.sky.core.player.sdk.di

// Orders pairs by their Long first element
internal val PairLongComparator = { t1: Pair<Long, *>, t2: Pair<Long, *> ->
    t1.first.compareTo(t2.first)
}
