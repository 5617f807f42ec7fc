/*
 * Stores bits as a string of '0' and '1' characters, most significant first. Fields can be built
 * from a Long of a given width, a binary string, hex digits or Base64 text. Bit indices count from
 * the rightmost character. Parser reads from the leftmost bit rightward and keeps one count of
 * unread bits that every read method uses.
 */
package com.sky.core.player.sdk.addon.scte35Parser

class BitField {
    private var value: String
    private var numBits: Int

    /**
     * numBits must be 1..64, and the low numBits bits are written highest first, e.g. value 5 with
     * numBits 4 gives "0101".
     */
    constructor(value: Long, numBits: Int) {
        if (numBits <= 0 || numBits > MAX_BITS) {
            throw IllegalArgumentException("Number of bits must be greater than 0.")
        }
        val builder = StringBuilder(numBits)
        for (i in numBits - 1 downTo 0) {
            val x = value ushr i
            builder.append(x and LSB_BITMASK)
        }
        this.value = builder.toString()
        this.numBits = numBits
    }

    constructor(binaryString: String) {
        value = binaryString
        numBits = binaryString.length
    }

    fun size(): Int {
        return numBits
    }

    // Bit indices count from the least significant (rightmost) character.
    fun bitAt(index: Int): Boolean {
        if (index !in 0 until numBits) throw IndexOutOfBoundsException()
        val c = value[numBits - index - 1]
        return c == '1'
    }

    /**
     * Returns the bits from index start up to, but not including, index end; e.g. on "110010",
     * bitsAt(1, 4) takes substring(2, 5), which is "001".
     */
    fun bitsAt(start: Int, end: Int): BitField {
        if (start !in 0..numBits) throw IndexOutOfBoundsException()

        if (end !in 0..numBits) throw IndexOutOfBoundsException()

        if (end <= start) {
            throw IllegalArgumentException("End index must be after start index.")
        }
        val valueAt = value.substring(numBits - end, numBits - start)
        return BitField(valueAt)
    }

    fun setBit(index: Int) {
        throw NotImplementedError("An operation is not implemented: This method has not yet been implemented.")
    }

    fun clearBit(index: Int) {
        throw NotImplementedError("An operation is not implemented: This method has not yet been implemented.")
    }

    fun setBits(vararg indices: Int) {
        throw NotImplementedError("An operation is not implemented: This method has not yet been implemented.")
    }

    fun value(): String {
        return value
    }

    /**
     * Sets bit i for each '1' that sits i places from the right and reads at most 64 characters,
     * so "101" gives 5 and a '1' at position 63 gives a negative result.
     */
    fun longValue(): Long {
        var longValue = 0L
        var numUsedBits = 0
        val reversedBitString = value.reversed()
        for (c in reversedBitString) {
            numUsedBits++
            if (numUsedBits > MAX_BITS) {
                break
            }
            if (c == '1') {
                longValue = longValue or (LSB_BITMASK shl (numUsedBits - 1))
            }
        }
        return longValue
    }

    fun toHexString(): String {
        throw UnsupportedOperationException("This method has not yet been implemented.")
    }

    fun toBase64String(): String {
        throw UnsupportedOperationException("This method has not yet been implemented.")
    }

    fun parser(): Parser {
        return Parser(this)
    }

    override fun toString(): String {
        return value
    }

    inner class Parser(private val bitField: BitField) {
        /**
         * Count of unread bits; the next read starts at string offset size minus index.
         */
        private var index: Int

        init {
            index = bitField.toString().length
        }

        fun numBitsRemaining(): Int {
            return index
        }

        fun remainingBits(): BitField {
            // With no bits left this calls nextBits(0), and bitsAt rejects that with
            // IllegalArgumentException.
            return nextBits(numBitsRemaining())
        }

        fun skipBits(bitsToSkip: Int) {
            // Nothing is checked here, so skipping past the end only fails at the next read.
            index -= bitsToSkip
        }

        /**
         * Reads the leftmost unread bits before moving the position, so a read that throws (a zero
         * count, or more bits than remain) leaves the position where it was.
         */
        fun nextBits(bitsToGet: Int): BitField {
            val adjustedStartIndex = index - bitsToGet
            val bitsAt = bitField.bitsAt(adjustedStartIndex, index)
            index -= bitsToGet
            return bitsAt
        }

        fun nextByte(): Byte {
            val byteValue = nextBits(8).value()
            // Packs the 8 bits into an Int and then narrows it, so "11111111" gives 255 and then
            // -1 as a Byte.
            return byteValue.reversed().foldIndexed(0) { i, r, v -> if (v == '1') r or (1 shl i) else r }.toByte()
        }

        fun nextInt(bitsToGet: Int): Int {
            // E.g. nextInt(12) over "000000010010" gives 18; with 32 bits, the first bit lands in
            // the sign bit.
            val intValue = nextBits(bitsToGet).value().reversed().foldIndexed(0) { i, r, v -> if (v == '1') r or (1 shl i) else r }
            return intValue
        }

        fun nextLong(bitsToGet: Int): Long {
            val longValue = nextBits(bitsToGet).value().reversed().foldIndexed(0L) { i, r, v -> if (v == '1') r or (1L shl i) else r }
            return longValue
        }

        fun nextBoolean(): Boolean {
            // The pre-decrement moves to the leftmost unread bit; on an empty parser, index still
            // falls to -1 before bitAt throws.
            return bitField.bitAt(--index)
        }
    }

    companion object {

        fun valueOfHexidecimal(hexidecimal: String): BitField {
            // Each hex digit, in either case, becomes four bits, so "1f" gives "00011111".
            return valueOfBinary(hexToBin(hexidecimal))
        }

        fun valueOfBase64(base64: String, decoder: Base64Decoder): BitField {
            val builder = StringBuilder()
            decoder.decode(base64).forEach {
                // Keeps the low 8 bits of each decoded character and pads them to 8 digits, so
                // character code 5 becomes "00000101".
                val asUnsignedInt = it.code and 0xFF
                val padded = asUnsignedInt.toString(2).padStart(8, '0')
                builder.append(padded)
            }
            return valueOfBinary(builder.toString())
        }

        fun valueOfBinary(binary: String): BitField {
            return BitField(binary)
        }

        private val HEX_CHARS_MAP = mapOf(
            '0' to "0000",
            '1' to "0001",
            '2' to "0010",
            '3' to "0011",
            '4' to "0100",
            '5' to "0101",
            '6' to "0110",
            '7' to "0111",
            '8' to "1000",
            '9' to "1001",
            'A' to "1010",
            'B' to "1011",
            'C' to "1100",
            'D' to "1101",
            'E' to "1110",
            'F' to "1111"
        )

        fun hexToBin(hex: String): String {
            val s = StringBuilder()
            for (i in 0 until hex.length) {
                val hexChar = hex[i]
                s.append(HEX_CHARS_MAP[hexChar.uppercaseChar()])
            }
            return s.toString()
        }

        private const val MAX_BITS = 64
        private const val LSB_BITMASK = 1L
    }
}
