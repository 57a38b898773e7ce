/*
 * Delivers a stored result to a Consumer when run, which lets CallbackTask hand a result to
 * another thread.
 */
package app.async;

import androidx.core.util.Consumer;

public final class ResultRunnable
        implements Runnable
{

    public final Consumer consumer;

    public final Object result;


    public ResultRunnable(final Consumer consumer, final Object result)
    {
        this.consumer = consumer;
        this.result = result;
    }


    @Override
    public final void run()
    {
        // The raw Consumer accepts any object, including the null that CallbackTask passes after a
        // failure.
        consumer.accept(result);
    }

}
