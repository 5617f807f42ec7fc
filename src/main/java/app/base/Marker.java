/*
 * An empty final class that holds no state and defines no behaviour.
 */
package app.base;

public final class Marker {}
