/*
 * Lists the stages a video can be in, each carrying a fixed text label.
 */
package com.welravel.digitalcontent.brightcoveplayer.core

enum class VideoStage(val stringDescription: String) {
    ERROR("error"),
    BEFORE_CONTENT("beforeContent"),
    DURING_CONTENT("duringContent"),
    END("end"),
    NONE("none")
}
