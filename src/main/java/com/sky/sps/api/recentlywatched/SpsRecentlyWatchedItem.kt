package com.sky.sps.api.recentlywatched

// One recently watched item; handed on unread.
class SpsRecentlyWatchedItem
