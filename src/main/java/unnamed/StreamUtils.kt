/*
 * Copies a reader into a writer chunk by chunk and counts the characters. readText builds on this
 * to return the whole content as a string. Neither function closes either stream.
 */
package unnamed

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // read returns -1 at end of input. A zero-length read keeps the loop running.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads this reader content as a [String].
 */
fun Reader.readText(): String {
    val writer = StringWriter()
    copyTo(writer)
    return writer.toString()
}
