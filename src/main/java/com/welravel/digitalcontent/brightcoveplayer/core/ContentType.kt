/*
 * Three content categories, each carrying a display string in value.
 */
package com.welravel.digitalcontent.brightcoveplayer.core

enum class ContentType(val value: String) {
    SPORTS("Sports"), NEWS("News"), RECAP("Recap")
}
