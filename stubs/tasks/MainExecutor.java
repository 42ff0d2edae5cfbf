package tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Tasks API's main-thread executor (TaskExecutors.MAIN_THREAD): the main looper.
 */
public final class MainExecutor {
    public static final Executor MAIN_THREAD = a4.i_2.a;
    public static final Executor EXECUTOR = a4.i_2.a;
}
