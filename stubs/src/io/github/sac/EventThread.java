// Stand-in for socketcluster-client-java (io.github.sac), written from this project's callers: one background
// thread on which socket work runs (and reconnects wait their delay).
package io.github.sac;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class EventThread {
    private static volatile Thread thread;
    private static final ScheduledExecutorService SERVICE = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "EventThread");
            t.setDaemon(true);
            thread = t;
            return t;
        }
    });

    private EventThread() {
    }

    /** Runs the task on the event thread: now if already there, else next. */
    public static void exec(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else SERVICE.execute(task);
    }

    static void later(Runnable task, long delayMillis) {
        SERVICE.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
