/*
 * Carries the URL for a recommendations request; the argument may be omitted.
 */
package com.sky.sport.screen.domain

class RecommendationsRequest(val url: String = "")
