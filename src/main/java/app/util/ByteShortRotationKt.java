/*
 * Rotates the bits of a byte or short left or right, so bits shifted out of one end come back in
 * at the other.
 */
package app.util;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

public class ByteShortRotationKt extends NumberUtilsBase {
    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final byte rotateLeft(byte $receiver, int bitCount) {
        // Masking with 7 keeps the count in 0..7, so 9 rotates by 1 and -1 by 7; at 0 the right
        // shift by 8 yields 0 and the value is returned unchanged.
        int i = bitCount & 7;
        // For 0x81 rotated by 1, the high bit wraps to bit 0, giving 0x03; the byte cast drops the
        // bits spread by sign extension.
        return (byte) (($receiver << i) | (($receiver & 255) >>> (8 - i)));
    }

    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final short rotateLeft(short $receiver, int bitCount) {
        int i = bitCount & 15;
        return (short) (($receiver << i) | (($receiver & 65535) >>> (16 - i)));
    }

    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final byte rotateRight(byte $receiver, int bitCount) {
        int i = bitCount & 7;
        return (byte) ((($receiver & 255) >>> i) | ($receiver << (8 - i)));
    }

    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final short rotateRight(short $receiver, int bitCount) {
        int i = bitCount & 15;
        return (short) ((($receiver & 65535) >>> i) | ($receiver << (16 - i)));
    }
}
