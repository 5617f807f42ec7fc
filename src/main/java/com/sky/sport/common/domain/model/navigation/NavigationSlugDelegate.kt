package com.sky.sport.common.domain.model.navigation

/**
 * [NavigationSlugDelegate] declares a mutable [navigationSlug] of type [NavigationSlug]. */

interface NavigationSlugDelegate {
    /**
     * Declared var, so implementers can replace the whole NavigationSlug instance.
     */
    var navigationSlug: NavigationSlug
}
