package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.bookmark.BookmarkService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

internal object BookmarkModuleBindings {
    val instance = DI.Module(name = "BookmarkModule") {
        // One BookmarkService per container, built on first retrieval over the container.
        bind<BookmarkService>() with singleton(creator = BookmarkServiceProvider)
    }
}
