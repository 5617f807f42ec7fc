package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.data.SearchListItem

/**
 * Key factory for search lazy list items
 */
val searchItemKeyFactory: (Int, SearchListItem) -> String = { index, item ->
    "${item::class.simpleName}$index"
}
