package app.tasks;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/** Runs each command immediately on the calling thread. */
public final class DirectExecutor implements Executor {
    @NotNull
    public static final DirectExecutor instance = new DirectExecutor();

    @Override
    public final void execute(@NotNull Runnable command) {
        // The command runs synchronously, so its exceptions reach the caller of execute.
        command.run();
    }
}
