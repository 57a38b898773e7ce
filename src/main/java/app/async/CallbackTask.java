/*
 * Runs a Callable on whatever thread executes this Runnable, then posts the result to a Handler
 * through ResultRunnable so the Consumer receives it on the Handler's thread.
 */
package app.async;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public final class CallbackTask<T>
        implements Runnable
{

    @NonNull
    public Callable<T> callable;

    @NonNull
    public Consumer<T> consumer;

    @NonNull
    public Handler handler;


    public CallbackTask(@NonNull final Handler handler, @NonNull final Callable<T> callable, @NonNull final Consumer<T> consumer)
    {
        this.callable = callable;
        this.consumer  = consumer;
        this.handler = handler;
    }


    @Override
    public final void run()
    {
        T result;

        try
        {
            // Any Exception from the callable is swallowed, so a failure reaches the consumer as
            // null and cannot be told apart from a null result.
            result = callable.call();
        }
        catch (Exception e)
        {
            result = null;
        }

        final Consumer<T> consumer = this.consumer;
        final ResultRunnable resultRunnable = new ResultRunnable(consumer, result);

        // Posting here, rather than calling the consumer directly, keeps the consumer off the
        // worker thread.
        handler.post(resultRunnable);
    }

}
