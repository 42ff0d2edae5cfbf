package l5;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firestore's Executors (build name l5.g_2): a is the default callback executor, the main looper.
 */
public final class g_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
