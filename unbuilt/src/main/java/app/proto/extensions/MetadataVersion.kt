/*
 * Holds a metadata version as a list of int parts and reads it from a stream, so callers can
 * compare it with CURRENT, which is 1.0.7.
 */
package app.proto.extensions

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import java.io.DataInputStream
import java.io.InputStream

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    fun isCompatible(): Boolean {
        return isCompatibleTo(CURRENT)
    }

    companion object {
        val CURRENT = MetadataVersion(1, 0, 7)
        val EMPTY = MetadataVersion()

        // The stream starts with the number of version parts, followed by the parts themselves
        fun read(stream: InputStream): MetadataVersion {
            val dataInputStream = DataInputStream(stream)
            // The first int is the part count. For example, the ints 3, 1, 0, 7 give the range
            // 1..3, three further reads and version 1.0.7. A count of 0 or less gives an empty
            // range and no parts.
            return MetadataVersion(
                *IntRange(
                    1,
                    dataInputStream.readInt()
                ).map { dataInputStream.readInt() }.toIntArray()
            )
        }
    }
}
