/*
 * Two source categories, used by ConvivaParams.source to tag playback.
 */
package com.welravel.digitalcontent.brightcoveplayer.core

enum class SourceType { STB, OTT }
