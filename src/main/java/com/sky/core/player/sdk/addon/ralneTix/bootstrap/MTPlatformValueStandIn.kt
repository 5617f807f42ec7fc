// Stand-in for getMTPlatformValue(), which the first commit calls but does not hold: it would decode the encoded
// constant in MTPlatformValue.kt. By the project's rule on hidden strings that constant is not decoded here and no
// decoder is written, so this stand-in decodes nothing and holds no plain text: it throws. Only the VOD SSAI path in
// the "de" territory (NOWMTBootstrapParametersBuilder's skydd parameter) reaches it.
package com.sky.core.player.sdk.addon.ralneTix.bootstrap

/** Throws: the platform value stays encoded in this build. */
internal fun getMTPlatformValue(): String =
    throw UnsupportedOperationException("The RalneTix platform value stays encoded here; it is not decoded")
