/*
 * Combines an okio Sink with an NIO WritableByteChannel and exposes its buffer. Each write method
 * returns a ByteSink, so calls can be chained before flush.
 */
package unnamed

import okio.Buffer
import okio.ByteString
import okio.Sink
import java.nio.channels.WritableByteChannel

interface ByteSink : Sink, WritableByteChannel {

    val buffer: Buffer

    fun writeUtf8(string: String): ByteSink

    fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): ByteSink

    fun write(byteString: ByteString): ByteSink

    fun write(source: ByteArray): ByteSink

    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink

    fun writeByte(b: Int): ByteSink

    fun writeShort(s: Int): ByteSink

    fun writeInt(i: Int): ByteSink

    fun writeDecimalLong(v: Long): ByteSink

    fun writeHexadecimalUnsignedLong(v: Long): ByteSink

    override fun flush(): Unit
}
