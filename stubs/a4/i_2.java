package a4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Tasks API's TaskExecutors.MAIN_THREAD (build name a4.i_2.a): posts each
 * runnable to the main looper.
 */
public final class i_2 implements Executor {
    public static final i_2 a = new i_2();

    @Override
    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
