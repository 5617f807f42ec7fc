/*
 * Delay provider with the same () -> Long shape, always returning zero.
 */
package app.animation

private val ZeroDelayProvider: () -> Long = {
    0L
}
