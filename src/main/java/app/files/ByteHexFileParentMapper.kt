package app.files

import java.io.File

/**
 * Mode 0 formats a byte as two lowercase hex digits; any other mode maps a file to its parent.
 */
internal class ByteHexFileParentMapper(val radix: Int) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        return when (radix) {
            // toByte keeps the low 8 bits, so 255 gives "ff" and 10 gives "0a". A value that is
            // not a Number throws.
            0 -> "%02x".format((value as Number).toByte())
            else -> (value as File).parentFile
        }
    }

    companion object {
        val hexFormatter = ByteHexFileParentMapper(0)
        val parentFileMapper = ByteHexFileParentMapper(1)
    }
}
