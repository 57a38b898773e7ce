/*
 * Runs a DeepRecursiveFunction without nesting JVM stack frames by acting as both the recursion
 * scope and the continuation that receives results. Each callRecursive suspends and stores the
 * argument in input and the caller's continuation in continuation, so a pending call is kept as
 * fields on the heap. block names the function to run next, and result holds each finished value.
 * Calling a different function swaps block and wraps the caller, so the original function is put
 * back when the nested call returns.
 */
package app.util

import intrinsics.CoroutineIntrinsics
import kotlin.DeepRecursiveFunction
import kotlin.DeepRecursiveKt
import kotlin.DeepRecursiveScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DeepRecursiveRunner<T, R>(
    block: suspend DeepRecursiveScope<T, R>.(T) -> R,
    input: T
) : DeepRecursiveScope<T, R>(), Continuation<R> {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var block: suspend DeepRecursiveScope<*, *>.(Any?) -> Any? =
        block as suspend DeepRecursiveScope<*, *>.(Any?) -> Any?

    @JvmField
    var input: Any? = input

    /**
     * Starts as the runner itself, so the outcome of the outermost call reaches resumeWith.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var continuation: Continuation<Any?>? = this as Continuation<Any?>

    @JvmField
    var result: Any = DeepRecursiveKt.a

    override suspend fun callRecursive(input: T): R = suspendCoroutineUninterceptedOrReturn { callback ->
        @Suppress("UNCHECKED_CAST")
        this.continuation = callback as Continuation<Any?>
        this.input = input
        CoroutineIntrinsics.getCOROUTINE_SUSPENDED()
    }

    override suspend fun <U, S> DeepRecursiveFunction<U, S>.callRecursive(input: U): S =
        suspendCoroutineUninterceptedOrReturn { callback ->
            @Suppress("UNCHECKED_CAST")
            val function = this.block as suspend DeepRecursiveScope<*, *>.(Any?) -> Any?
            val currentFunction = this@DeepRecursiveRunner.block
            // Compared by reference identity. A self-call only needs the caller's continuation,
            // and block stays as is.
            if (function === currentFunction) {
                @Suppress("UNCHECKED_CAST")
                this@DeepRecursiveRunner.continuation = callback as Continuation<Any?>
            } else {
                // Switch to the other function and restore the current one once its call completes
                this@DeepRecursiveRunner.block = function
                // The wrapper does not resume callback. It puts block and callback back and leaves
                // callResult in result.
                this@DeepRecursiveRunner.continuation = Continuation(EmptyCoroutineContext) { callResult ->
                    this@DeepRecursiveRunner.block = currentFunction
                    @Suppress("UNCHECKED_CAST")
                    this@DeepRecursiveRunner.continuation = callback as Continuation<Any?>
                    this@DeepRecursiveRunner.result = callResult
                }
            }
            this@DeepRecursiveRunner.input = input
            CoroutineIntrinsics.getCOROUTINE_SUSPENDED()
        }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        // A null continuation marks the top-level call as finished, with its outcome stored as a
        // Result.
        this.continuation = null
        this.result = result
    }

}
