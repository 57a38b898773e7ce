/*
 * Static helpers for Java callers: wrapping one string in a Bundle, an integer scale-and-offset,
 * and a null-checked iterator over a sequence.
 */
package app

import android.os.Bundle
import kotlin.jvm.internal.Intrinsics

object AppUtils {

    @JvmStatic
    fun createBundle(key: String, value: String): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun scaleAndOffset(size: Int, scale: Int, divisor: Int, offset: Int): Int {
        // Multiplies before the truncating division: size 10, scale 3, divisor 4 and offset 2 give
        // 30 / 4 = 7, plus 2 = 9.
        return size * scale / divisor + offset
    }

    // Rejects a null sequence or function, reporting the given parameter names.
    @JvmStatic
    fun <T> sequenceIterator(
        `object`: Sequence<T>?,
        name: String,
        value: ((T) -> Any)?,
        className: String
    ): Iterator<T> {
        Intrinsics.checkNotNullParameter(`object`, name)
        Intrinsics.checkNotNullParameter(value, className)
        return `object`!!.iterator()
    }
}
