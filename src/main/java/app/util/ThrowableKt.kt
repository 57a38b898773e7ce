package app.util

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Returns the detailed description of this throwable with its stack trace.
 */
@SinceKotlin("1.4")
public fun Throwable.stackTraceToString(): String {
    val result = StringWriter()
    val printWriter = PrintWriter(result)
    // PrintWriter may buffer; without the flush the string could be missing part of the trace.
    printStackTrace(printWriter)
    printWriter.flush()
    return result.toString()
}

/**
 * Adds [exception] to the list of exceptions that were suppressed
 * in order to deliver this [Throwable] to the caller.
 *
 * If [exception] and this [Throwable] are the same object, this call does nothing.
 */
@SinceKotlin("1.1")
@kotlin.internal.HidesMembers
public fun Throwable.addSuppressed(exception: Throwable) {
    // Java rejects self-suppression with IllegalArgumentException, so that case is skipped.
    if (this !== exception)
        kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(this, exception)
}

/**
 * Returns the full stack trace of this throwable.
 */
public val Throwable.stackTrace: Array<StackTraceElement>
    get() = (this as java.lang.Throwable).stackTrace!!

/**
 * Returns the list of all exceptions that were suppressed
 * in order to deliver this [Throwable] to the caller.
 */
@SinceKotlin("1.4")
public val Throwable.suppressedExceptions: List<Throwable>
    get() = kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.getSuppressed(this)
