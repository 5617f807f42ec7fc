package evvaTor

// No-op boolean callback.
class BooleanSinkLambda : (Boolean) -> Unit {
    /**
     * Accepts any boolean and discards it; INSTANCE_BOOLEAN is the shared instance.
     */
    override fun invoke(p1: Boolean) {}

    companion object {
        @JvmField val INSTANCE_BOOLEAN = BooleanSinkLambda()
    }
}
