/*
 * Holds the single url string that describes a screen request.
 */
package com.sky.sport.common.domain.model.screen

class ScreenRequest(val url: String = "")
