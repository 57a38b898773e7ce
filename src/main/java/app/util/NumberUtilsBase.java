package app.util;

/** Base of the number utilities (ByteShortRotationKt); it holds nothing that they use. */
public class NumberUtilsBase {
}
