/*
 * Lowercases whatever toString yields for a SkyIcon.
 */
package com.sky.sport.commonui.extensions

import com.sky.sport.icons.SkyIcon

fun SkyIcon.skyIconToString() = toString().lowercase()
