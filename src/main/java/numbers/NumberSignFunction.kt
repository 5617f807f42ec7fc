/*
 * Maps an integer to its negation or to itself, chosen by a private variant code; the constructor
 * is private, so the twelve companion instances, fixing variants 0 to 11, are the only ones.
 */
package numbers

/**
 * Negates or passes through an integer, depending on the variant.
 */
class NumberSignFunction private constructor(private val variant: Int) : Function1<Int, Int> {

    /**
     * Even variants 0 to 10 negate and odd ones pass through; 11 reaches else and passes through.
     * Example: negateSecond(7) is -7, identitySecond(7) is 7. Negating Int.MIN_VALUE wraps to
     * Int.MIN_VALUE.
     */
    override fun invoke(value: Int): Int = when (variant) {
        0 -> -value
        1 -> value
        2 -> -value
        3 -> value
        4 -> -value
        5 -> value
        6 -> -value
        7 -> value
        8 -> -value
        9 -> value
        10 -> -value
        else -> value
    }

    companion object {
        val negateFirst = NumberSignFunction(0)
        val identityFirst = NumberSignFunction(1)
        val negateSecond = NumberSignFunction(2)
        val identitySecond = NumberSignFunction(3)
        val negateThird = NumberSignFunction(4)
        val identityThird = NumberSignFunction(5)
        val negateFourth = NumberSignFunction(6)
        val identityFourth = NumberSignFunction(7)
        val negateFifth = NumberSignFunction(8)
        val identityFifth = NumberSignFunction(9)
        val negateSixth = NumberSignFunction(10)
        val identitySixth = NumberSignFunction(11)
    }
}
