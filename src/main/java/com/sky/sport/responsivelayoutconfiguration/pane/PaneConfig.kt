package com.sky.sport.responsivelayoutconfiguration.pane

/**
 * The span a [CenteredPane] takes: -1 keeps the enclosing grid; any other span lays the pane's
 * content on a grid of that many columns.
 */
data class PaneConfig(val columnSpan: Int) {
    val totalColumns: Int
        get() = columnSpan
}
