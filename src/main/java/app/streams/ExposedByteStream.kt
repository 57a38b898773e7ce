package app.streams

import java.io.ByteArrayOutputStream

/**
 * Starts with 8193 bytes and grows when writes go past that.
 */
public class ExposedByteStream: ByteArrayOutputStream(8193) {
	/** Returns the internal buffer itself, without copying. */
	fun getBuffer(): ByteArray {
		// Only the first size() bytes are valid. Growth replaces this array.
		return buf
	}
}
