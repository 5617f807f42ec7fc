/*
 * Contract for models that expose a nullable deeplink identifier string.
 */
package com.sky.sport.common.domain.model.navigation

interface DeepLinkIdentifierDelegate {
    val deeplinkIdentifier : String?
}
