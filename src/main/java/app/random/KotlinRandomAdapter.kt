package app.random

/**
 * Adapts a Kotlin Random implementation to a Java Random implementation.
 */
class KotlinRandomAdapter(
    @JvmField val impl: kotlin.random.Random,
) : java.util.Random() {

    // setSeed() may be called once as a no-op; any later call is rejected.
    @JvmField
    var seedSet = false

    /**
     * Forwards to impl, so output comes from impl and never from the seed state of
     * java.util.Random.
     */
    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(bound: Int): Int = impl.nextInt(bound)

    /**
     * Inherited java.util.Random methods that call next(bits) also draw from impl.
     */
    public override fun next(bits: Int): Int = impl.nextBits(bits)

    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextBytes(bytes: ByteArray) {
        impl.nextBytes(bytes)
    }

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextLong(): Long = impl.nextLong()

    /**
     * The java.util.Random constructor calls setSeed, so the first call has to succeed. No seed
     * ever reaches impl.
     */
    override fun setSeed(seed: Long) {
        if (seedSet) {
            throw UnsupportedOperationException("""Setting seed is not supported.""")
        }
        seedSet = true
    }
}
