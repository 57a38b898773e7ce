/*
 * Creates threads that set their own Android process priority when they start, defaulting to
 * background priority.
 */
package app.async;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory
{

    /**
     * Both fields are read at each newThread call, so changing them affects only threads created
     * afterwards. Every thread from one factory gets the same name.
     */
    public int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;

    public String threadName = "fonts-androidx";


    @Override
    public final Thread newThread(final Runnable runnable)
    {
        return new PriorityThread(runnable, threadName, threadPriority);
    }


    public static final class PriorityThread extends Thread
    {

        public final int priority;


        public PriorityThread(final Runnable runnable, final String name, final int priority)
        {
            super(runnable, name);
            this.priority = priority;
        }


        @Override
        public final void run()
        {
            // Process.setThreadPriority acts on the calling thread, so it must run here on the new
            // thread and not in the constructor.
            Process.setThreadPriority(priority);
            super.run();
        }

    }

}
