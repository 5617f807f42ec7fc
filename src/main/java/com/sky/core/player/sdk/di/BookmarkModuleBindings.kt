package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.bookmark.BookmarkService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

internal object BookmarkModuleBindings {
    val instance = DI.Module(name = "BookmarkModule") {
        // One BookmarkService per container, built on first retrieval. All twelve dependencies
        // must be resolvable by then, or retrieval fails.
        bind<BookmarkService>() with singleton {
            BookmarkService(
                configuration = instance(),
                mediaId = instance(),
                context = instance(),
                bookmarkMigrator = instance(),
                bookmarkRemover = instance(),
                bookmarkFetcher = instance(),
                bookmarkStorage = instance(),
                bookmarkPFSAdapter = instance(),
                bookmarkAPIAdapter = instance(),
                bookmarkCoroutineScope = instance(),
                bookmarkPreprocessor = instance(),
                bookmarkConfigurationProvider = instance(),
            )
        }
    }
}
