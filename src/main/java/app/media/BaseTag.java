/*
 * An abstract class with no members, so it can only be extended and carries nothing to subclasses.
 */
package app.media;

public abstract class BaseTag {}
