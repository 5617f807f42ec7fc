/*
 * A second Kodein type token capturing BookmarkService through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.bookmark.BookmarkService
import org.kodein.type.TypeReference

private class BookmarkModuleBookmarkServiceRef2 : TypeReference<BookmarkService>()
