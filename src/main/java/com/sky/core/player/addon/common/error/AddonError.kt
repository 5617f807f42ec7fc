package com.sky.core.player.addon.common.error

/**
 * The base error type used by addons to convey information about an error.
 * @see [AddonInitialisationError]
 * @see [AddonSessionCreationError]
 */
interface AddonError {
    val addonName: String
    val code: String
    /**
     * Each shown implementation fixes code to one constant string per class.
     */
    val message: String?
}
