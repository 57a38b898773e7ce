/*
 * Bridges a Play services Task into a CompletableDeferred: failure completes it exceptionally,
 * cancellation cancels it, and success completes it with the task's result.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

class TaskCompletionListener(val completion : CompletableDeferred<Any?>) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                completion.cancel()
            } else {
                completion.complete(task.result)
            }
        } else {
            completion.completeExceptionally(exception)
        }
    }
}
