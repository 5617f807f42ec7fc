/*
 * Declares three constants, CACHE, BUNDLED and REMOTE, in that ordinal order.
 */
package app.adapters;

public enum ContentSource {
    CACHE,
    BUNDLED,
    REMOTE
}
