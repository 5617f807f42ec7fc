/*
 * Turns a no-argument action into a callback whose return value depends only on kind. Kinds 0–9,
 * 20–28 and any other value run the action and return Unit. Kinds 10–16 run it and return true.
 * Kinds 17 and 18 return the action's numeric result clamped to 0..1. Kind 19 reduces that result
 * to 1.0 or 0.3.
 */
package app.ui.compose

// Runs the action; kind decides what is returned afterwards.
class ActionCallbackWrapper(
  val action: Function0<Any?>,
  val kind: Int
) : Function0<Any> {
    /**
     * The action runs exactly once on every branch, before any return. For the Unit and true
     * kinds, whatever it returns is discarded.
     */
    public override fun invoke(): Any {
        when (kind) {
            0 -> {
                action.invoke()
                return Unit
            }
            1 -> {
                action.invoke()
                return Unit
            }
            2 -> {
                action.invoke()
                return Unit
            }
            3 -> {
                action.invoke()
                return Unit
            }
            4 -> {
                action.invoke()
                return Unit
            }
            5 -> {
                action.invoke()
                return Unit
            }
            6 -> {
                action.invoke()
                return Unit
            }
            7 -> {
                action.invoke()
                return Unit
            }
            8 -> {
                action.invoke()
                return Unit
            }
            9 -> {
                action.invoke()
                return Unit
            }
            // The result is true whatever the action returned, so the caller sees true even when
            // the action produced false or null.
            10 -> {
                action.invoke()
                return true
            }
            11 -> {
                action.invoke()
                return true
            }
            12 -> {
                action.invoke()
                return true
            }
            13 -> {
                action.invoke()
                return true
            }
            14 -> {
                action.invoke()
                return true
            }
            15 -> {
                action.invoke()
                return true
            }
            16 -> {
                action.invoke()
                return true
            }
            // The action must return a Number, or the cast throws ClassCastException. For example,
            // 1.7 becomes 1.0, -0.2 becomes 0.0, and 0.45 passes through unchanged.
            17 -> return (action.invoke() as Number).toFloat().coerceIn(0.0F, 1.0F)
            18 -> return (action.invoke() as Number).toFloat().coerceIn(0.0F, 1.0F)
            // Only values of 1.0 or more give 1.0. For example, 0.99 gives 0.3 and 1.0 gives 1.0.
            // NaN fails the >= test, so it also gives 0.3.
            19 -> return if (!((action.invoke() as Number).toFloat() >= 1.0F)) 0.3F else 1.0F
            20 -> {
                action.invoke()
                return Unit
            }
            21 -> {
                action.invoke()
                return Unit
            }
            22 -> {
                action.invoke()
                return Unit
            }
            23 -> {
                action.invoke()
                return Unit
            }
            24 -> {
                action.invoke()
                return Unit
            }
            25 -> {
                action.invoke()
                return Unit
            }
            26 -> {
                action.invoke()
                return Unit
            }
            27 -> {
                action.invoke()
                return Unit
            }
            28 -> {
                action.invoke()
                return Unit
            }
            else -> {
                // Negative kinds and kinds above 28 land here and behave like the Unit kinds.
                action.invoke()
                return Unit
            }
        }
    }
}
