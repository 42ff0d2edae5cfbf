/*
 * Runs one countdown as a foreground service, configured entirely by the extras of the Intent that
 * starts it. onStartCommand builds a custom-view notification and a CountDownTimer. Each
 * one-second tick broadcasts the remaining milliseconds and rewrites the notification text. The
 * finish step queries Firestore for the user, its Statistics and, when one is chosen, the task,
 * then plays a sound and broadcasts which phase ended. The public static isPomodoro and isFinished
 * flags are readable from other classes and flip between work and break phases.
 */
package com.zallemex.pomodorotimer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.billing.CountDownCallback;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.activities.StartActivity;

import pomodoro.data.Task;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import sound.SoundPlayer;

public class CountDownService extends Service {

    public CountDownTimer countDownTimer;
    public long timeLeft;
    public Task selectedTask;
    /**
     * Each start overwrites it from the "isPomo" extra (default true), and each finish inverts it.
     */
    public static boolean isPomodoro;
    /**
     * False while ticks are arriving and true once the countdown finishes.
     */
    public static boolean isFinished;
    public RemoteViews notificationView;
    public NotificationManagerCompat notificationManager;
    public SoundPlayer soundPlayer;
    public Notification notification;
    public CollectionReference tasksReference;
    public CollectionReference completedTasksReference;
    public DocumentReference userReference;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The uuid names the user document under "Users", and all three Firestore references below
        // are built from it.
        final String uuid = intent.getStringExtra("uuid");
        // Without the extra the countdown lasts 1,500,000 ms, that is 25 minutes.
        timeLeft = intent.getLongExtra("timeLeft", 1500000);
        isPomodoro = intent.getBooleanExtra("isPomo", true);
        selectedTask = (Task) intent.getSerializableExtra("selectedTask");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        tasksReference = db.collection("Users").document(uuid).collection("Tasks");
        completedTasksReference = db.collection("Users").document(uuid).collection("CompletedTasks");
        userReference = db.collection("Users").document(uuid);
        Intent notificationIntent = new Intent(this, StartActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ACTIVITY_SINGLE_TOP lets a tap on the notification reuse StartActivity when it is
        // already on top, rather than stacking a new copy.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_view);
        notificationManager = NotificationManagerCompat.from(this);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "PomodoroTimer");
        builder.setContentTitle("Pomodoro Timer");
        builder.setSmallIcon(R.drawable.ic_baseline_timelapse_24);
        // Only the first notify alerts; the per-second reposts under id 6262 replace the entry
        // silently.
        builder.setOnlyAlertOnce(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
        builder.setContentIntent(pendingIntent);
        builder.setContent(notificationView);
        // green notification light
        builder.setLights(Color.GREEN, 2000, 2000);

        notification = builder.build();

        // Counts down from timeLeft with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                isFinished = false;

                Intent intent = new Intent();
                intent.setAction("com.pomodorotimer.onTick");
                intent.putExtra("millisUntilFinished", millisUntilFinished);
                sendBroadcast(intent);

                // Minutes are whole minutes and seconds are the remainder: 1,500,000 ms gives 25
                // and 1500 % 60 = 0, shown as "25:00", and 61,000 ms shows "01:01".
                String countDownText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                notificationView.setTextViewText(R.id.notificationCounterTxt, countDownText);

                // The RemoteViews was changed in place, so reposting the same notification object
                // under id 6262 is what pushes the new text to the shade.
                notificationManager.notify(6262, notification);
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent();
                intent.setAction("com.pomodorotimer.onFinish");
                isFinished = true;

                // Only a finished work phase triggers the Firestore lookups; the end of a break
                // just switches back to work.
                if (isPomodoro) {
                    // An id of "-1" marks that no task is chosen, so no task document is fetched.
                    if (!selectedTask.getId().matches("-1")) {
                        // The listener runs on the main thread and receives the service itself,
                        // and each of the three lookups passes its own integer code.
                        tasksReference.document(selectedTask.getId()).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CountDownCallback(CountDownService.this, 0));
                    }

                    userReference.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CountDownCallback(CountDownService.this, 2));

                    userReference.collection("Statistics").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CountDownCallback(CountDownService.this, 1));

                    intent.putExtra("isPomoFinish", true);
                    // Receivers learn which phase ended from isPomoFinish, while isPomodoro now
                    // names the phase that follows.
                    isPomodoro = false;
                } else {
                    intent.putExtra("isPomoFinish", false);
                    isPomodoro = true;
                }
                if (soundPlayer.mediaPlayer != null) {
                    soundPlayer.mediaPlayer.start();
                }
                sendBroadcast(intent);
                notificationManager.cancel(6262);
            }
        }.start();

        // Uses the same id, 6262, that the ticks update, so the foreground notification and the
        // countdown share one shade entry.
        startForeground(6262, notification);

        // If the system kills the service it is not recreated, so an interrupted countdown is not
        // resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here because onCreate runs before onStartCommand, so the timer's finish step can
        // use it.
        soundPlayer = new SoundPlayer(this, 7);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        if (countDownTimer != null) {
            // Without this the timer would keep broadcasting and could reach its finish step after
            // the service is gone.
            countDownTimer.cancel();
        }
    }
}
