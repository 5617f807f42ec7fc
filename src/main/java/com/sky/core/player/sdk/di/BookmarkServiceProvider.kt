package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.bookmark.BookmarkService
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Creates the [BookmarkService] with the binding's DI container.
 */
internal val BookmarkServiceProvider: NoArgBindingDI<Any>.() -> BookmarkService = {
    BookmarkService(di)
}
