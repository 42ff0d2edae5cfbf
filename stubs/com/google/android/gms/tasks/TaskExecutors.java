package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play-services Tasks API's TaskExecutors.
 */
public final class TaskExecutors {
    /** Posts each runnable to the main looper. */
    public static final Executor MAIN_THREAD = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
