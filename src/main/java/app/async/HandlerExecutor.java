/*
 * Adapts an Android Handler to the Executor interface, so each submitted Runnable runs on the
 * Handler's thread.
 */
package app.async;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor
{

    @NonNull
    public final Handler handler;


    public HandlerExecutor(@NonNull final Handler handler)
    {
        this.handler = Preconditions.checkNotNull(handler);
    }


    @Override
    public final void execute(@NonNull final Runnable runnable)
    {
        // Handler.post returns false when its looper is quitting, and that is reported as a
        // rejection. A null runnable fails the precondition check before anything is posted.
        if (!handler.post(Preconditions.checkNotNull(runnable)))
            throw new RejectedExecutionException(handler + " is shutting down");
    }

}
