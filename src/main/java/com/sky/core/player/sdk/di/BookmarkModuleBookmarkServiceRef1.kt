/*
 * Captures the type BookmarkService as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.bookmark.BookmarkService
import org.kodein.type.TypeReference

private class BookmarkModuleBookmarkServiceRef1 : TypeReference<BookmarkService>()
