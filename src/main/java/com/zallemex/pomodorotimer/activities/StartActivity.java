/*
 * Runs a pomodoro screen: the user picks a task from a Firestore list and starts a focus
 * countdown, or picks a break card after a focus run ends. The countdown runs in CountDownService,
 * which this activity starts, pauses by stopping, and feeds the remaining time. The service's tick
 * and finish broadcasts reach timerReceiver, which updates the timer text and progress bar and
 * switches between break selection and task selection. The receiver is registered in onResume and
 * unregistered in onPause; onResume also catches up on a finish missed while paused, using static
 * flags on CountDownService. The timer state (timeLeft, totalDuration, isRunning and elapsedTime)
 * is shared by the static helpers, the receiver and the lifecycle methods.
 */
package com.zallemex.pomodorotimer.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters2.TaskCardAdapter;

import app.listeners.ActivityListener;
import listeners.SaveStatisticsListener;
import app.listeners.StartClickListener;
import app.listeners.TaskListCallback;

import app.ui.TaskHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.CountDownService;
import com.zallemex.pomodorotimer.R;

import pomodoro.data.Tag;
import pomodoro.data.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// region Fields
public class StartActivity extends ui.BaseActivity {

    /**
     * Firestore collection Users/{uuid}/Tasks, read by loadTasks each time task selection is
     * shown.
     */
    public CollectionReference tasksRef;
    /**
     * The user's own document; saveStatistics reads its Statistics subcollection.
     */
    public DocumentReference userDoc;
    public SharedPreferences prefs;
    public RecyclerView taskRecycler;

    /**
     * Checked for null by both break cards; each card's show callback sets it back to null, so one
     * loaded ad is shown at most once.
     */
    public InterstitialAd interstitialAd;

    public TaskCardAdapter taskAdapter;
    /**
     * Indexed by position in selectTask; applyTheme builds the grid adapter only when this list is
     * not empty.
     */
    public List<Task> tasks;
    public Task selectedTask;

    public LinearLayout breakCardsLayout;
    public LinearLayout addTaskLayout;

    public ImageButton startPauseButton, resetButton, skipButton;
    public Button freeStartButton;

    public TextView timerText, taskLabel;
    public ProgressBar countProgressBar;

    /**
     * Read from the "sub" preference; when true, no ads are initialised, loaded or shown, and the
     * ad area is hidden.
     */
    public boolean isSubscribed;
    /**
     * True from startTimer until a pause, a finish or destroy; it keeps startTimer from launching
     * a second run and keeps resetTimer from saving when nothing runs.
     */
    public boolean isRunning = false;
    public boolean wasInBackground = false;

    public BroadcastReceiver timerReceiver;
    /**
     * The part of the current pomodoro that resetTimer has already saved; it is zeroed when a
     * pomodoro finishes.
     */
    public long elapsedTime; //for statistic
    /**
     * All values are milliseconds; totalDuration is the progress bar's maximum, and timeLeft holds
     * the last tick received.
     */
    public long pomodoroDuration, longBreakDuration, shortBreakDuration, timeLeft, totalDuration;
    public String uuid;
    public int counter;

    // endregion

    // region Lifecycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The screen stays on while this activity's window is shown, so a running countdown stays
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = getSharedPreferences("pomodoro", MODE_PRIVATE);
        isSubscribed = prefs.getBoolean("sub", false);

        if (!isSubscribed) {

            MobileAds.initialize(this, status -> {
            });

            AdView adView = findViewById(R.id.adViewOnStart);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } else {
            LinearLayout adBackground = findViewById(R.id.linearLayoutOnStart);
            adBackground.setVisibility(View.GONE);
        }

        // If no uuid is stored, every Firestore path below uses the "noDef" document.
        uuid = prefs.getString("uuid", "noDef");

        // The defaults are 1,500,000 ms (25 minutes), 300,000 ms (5 minutes) and 900,000 ms (15
        // minutes).
        pomodoroDuration = prefs.getLong("pomoTime", 25 * 60 * 1000);
        shortBreakDuration = prefs.getLong("sBreakTime", 5 * 60 * 1000);
        longBreakDuration = prefs.getLong("lBreakTime", 15 * 60 * 1000);

        elapsedTime = 0;

        TextView shortBreakText = findViewById(R.id.sBreakMinutes);
        TextView longBreakText = findViewById(R.id.lBreakMinutes);

        // Integer division drops leftover seconds: 330,000 ms gives 330, then 5, so it shows "5
        // minutes".
        shortBreakText.setText(shortBreakDuration / 1000 / 60 + " " + getString(R.string.minutes));
        longBreakText.setText(longBreakDuration / 1000 / 60 + " " + getString(R.string.minutes));

        // Notification channels exist only from API 26; creating one again with an existing id
        // does not make a duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel Channel = new NotificationChannel("PomodoroTimer", "Pomodoro Timer", NotificationManager.IMPORTANCE_HIGH);
            Channel.setDescription("Pomodoro Timer Counter");
            NotificationManager notMan = getSystemService(NotificationManager.class);
            notMan.createNotificationChannel(Channel);
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        tasksRef = db.collection("Users").document(uuid).collection("Tasks");
        userDoc = db.collection("Users").document(uuid);
        taskRecycler = findViewById(R.id.chooseTaskRcycView);
        tasks = new ArrayList<>();

        taskLabel = findViewById(R.id.chooseTaskTxt);

        freeStartButton = findViewById(R.id.freeStartButton);

        startPauseButton = findViewById(R.id.startPauseButton);
        resetButton = findViewById(R.id.resetButton);
        skipButton = findViewById(R.id.skipButton);
        timerText = findViewById(R.id.timerTxt);
        countProgressBar = findViewById(R.id.countProgressBar);
        breakCardsLayout = findViewById(R.id.breakCardsLayout);
        CardView shortBreakCard = findViewById(R.id.shortBreakCard);
        CardView longBreakCard = findViewById(R.id.longBreakCard);

        // Minutes and seconds are each zero-padded: 1,500,000 gives "25:00", and 90,500 gives 1
        // and 90 % 60 = 30, so "01:30".
        timerText.setText(String.format(Locale.getDefault(), "%02d:%02d",
                pomodoroDuration / 60000, (pomodoroDuration / 1000) % 60));

        addTaskLayout = findViewById(R.id.addTaskForNoTaskLinear);

        ImageButton addNoTaskButton = findViewById(R.id.addTaskForNoTaskButtonSP);
        addNoTaskButton.setOnClickListener(new StartClickListener(this, 0));

        // Start, reset and skip stay disabled at half opacity until a task or a break starts.
        setControlsEnabled(false, 0.5f);

        // Without a subscription and with a loaded ad, the break starts only once the ad is
        // dismissed or fails to show; otherwise it starts at once.
        longBreakCard.setOnClickListener(v -> {

            if (!isSubscribed && interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        startBreak(StartActivity.this, longBreakDuration);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        startBreak(StartActivity.this, longBreakDuration);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Dropping the reference as soon as the ad shows keeps a later click from
                        // showing the same ad again.
                        interstitialAd = null;
                    }
                });
                interstitialAd.show(StartActivity.this);

            } else {
                startBreak(StartActivity.this, longBreakDuration);
            }
        });
        // Same flow as the long break card, with shortBreakDuration.
        shortBreakCard.setOnClickListener(v -> {

            if (!isSubscribed && interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        startBreak(StartActivity.this, shortBreakDuration);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        startBreak(StartActivity.this, shortBreakDuration);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialAd = null;
                    }
                });
                interstitialAd.show(StartActivity.this);

            } else {
                startBreak(StartActivity.this, shortBreakDuration);
            }
        });
        startPauseButton.setOnClickListener(new StartClickListener(this, 1));
        skipButton.setOnClickListener(new StartClickListener(this, 2));
        resetButton.setOnClickListener(new StartClickListener(this, 3));
        freeStartButton.setOnClickListener(new StartClickListener(this, 4));

        // The Firestore result is delivered on the main thread, so its callback runs only after
        // onCreate returns and after applyTheme below.
        loadTasks();
        applyTheme();

        // Built here but registered only in onResume, so broadcasts sent while the activity is
        // paused are not received.
        timerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.pomodorotimer.onTick")) {
                    // A tick missing the extra counts as 25 minutes left. The progress is the time
                    // used: a total of 300,000 and 120,000 left give 180,000 out of a maximum of
                    // 300,000.
                    timeLeft = intent.getLongExtra("millisUntilFinished", 25 * 60 * 1000);
                    updateTimerText();
                    countProgressBar.setProgress((int) (totalDuration - timeLeft));
                } else if (intent.getAction().equals("com.pomodorotimer.onFinish")) {
                    // A finish with no flag counts as a pomodoro finish; zeroing elapsedTime
                    // starts the next pomodoro's saved-time count fresh.
                    boolean isPomoFinish = intent.getBooleanExtra("isPomoFinish", true);
                    if (isPomoFinish) {
                        elapsedTime = 0;
                        isRunning = false;
                        breakCardsLayout.setVisibility(View.VISIBLE);
                        taskLabel.setText(R.string.select_break);
                        setControlsEnabled(false, 0.5f);
                        hideTimerView();

                    } else {
                        // A finished break goes back to the task grid, which is reloaded from
                        // Firestore.
                        isRunning = false;
                        hideTimerView();
                        showTaskSelection();
                    }

                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the background, this repeats the receiver's finish handling: one
        // branch goes back to task selection, the other to break selection. It also stops the
        // service and clears CountDownService.isFinished, so the catch-up runs only once.
        if (wasInBackground) {
            if (CountDownService.isFinished) {
                wasInBackground = false;
                CountDownService.isFinished = false;
                if (CountDownService.isPomodoro) {
                    isRunning = false;
                    hideTimerView();
                    showTaskSelection();
                    stopService(new Intent(this, CountDownService.class));
                } else {
                    elapsedTime = 0;
                    isRunning = false;
                    breakCardsLayout.setVisibility(View.VISIBLE);
                    taskLabel.setText(R.string.select_break);
                    setControlsEnabled(false, 0.5f);
                    hideTimerView();
                    stopService(new Intent(this, CountDownService.class));
                }
            }
        }
        // Registering on every resume pairs with the unregister in onPause, so the receiver is
        // registered only once at a time.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pomodorotimer.onFinish");
        filter.addAction("com.pomodorotimer.onTick");
        registerReceiver(timerReceiver, filter);
    }

    /**
     * The query result goes to TaskListCallback in mode 0 on the main thread.
     */
    public final void loadTasks() {

        tasksRef.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskListCallback(this, 0));
    }

    public void applyTheme() {
        // With an empty list, the recycler keeps whatever adapter it already had.
        if (!tasks.isEmpty()) {
            taskAdapter = new TaskCardAdapter(this, tasks, false);
            taskRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            taskRecycler.setAdapter(taskAdapter);
            taskAdapter.clickListener = new TaskListCallback(this, 2);
        }

        ConstraintLayout mainLayout = findViewById(R.id.startPageConstraintLayout);
        CardView addTaskCardSP = findViewById(R.id.startAddTaskCard);
        TextView addTaskTxtSP = findViewById(R.id.startAddTaskTxt);
        ImageView line1 = findViewById(R.id.backLine1);
        ImageView line2 = findViewById(R.id.backLine2);

        // With no saved preference, the dark palette is used.
        boolean isDark = prefs.getBoolean("isDark", true);

        if (isDark) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.bg));
            taskLabel.setTextColor(Color.WHITE);
            addTaskCardSP.setCardBackgroundColor(getResources().getColor(R.color.darkBlue));
            addTaskTxtSP.setTextColor(Color.WHITE);
            timerText.setTextColor(Color.WHITE);
            countProgressBar.setProgressDrawable(getDrawable(R.drawable.progress_circle));
            line1.setImageResource(R.drawable.backline);
            line2.setImageResource(R.drawable.backline);
            freeStartButton.setBackgroundResource(R.drawable.no_task_start_button);
            freeStartButton.setTextColor(Color.WHITE);

        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.whiteLike));
            taskLabel.setTextColor(getResources().getColor(R.color.bg));
            addTaskCardSP.setCardBackgroundColor(Color.WHITE);
            addTaskTxtSP.setTextColor(getResources().getColor(R.color.bg));
            timerText.setTextColor(getResources().getColor(R.color.bg));
            countProgressBar.setProgressDrawable(getDrawable(R.drawable.progress_circle_light));
            line1.setImageResource(R.drawable.backline_white);
            line2.setImageResource(R.drawable.backline_white);
            freeStartButton.setBackgroundResource(R.drawable.no_task_start_button_light);
            freeStartButton.setTextColor(getResources().getColor(R.color.bg));
        }

    }

    /**
     * Enabled state and opacity are always set together; the callers pair true with 1.0 and false
     * with 0.5.
     */
    public final void setControlsEnabled(boolean enabled, float alpha) {
        startPauseButton.setEnabled(enabled);
        startPauseButton.setAlpha(alpha);
        resetButton.setEnabled(enabled);
        resetButton.setAlpha(alpha);
        skipButton.setEnabled(enabled);
        skipButton.setAlpha(alpha);
    }

    // endregion

    // region Custom Methods

    public final void showTaskSelection() {
        // Each return to task selection triggers a new Firestore read through loadTasks.
        taskRecycler.setVisibility(View.VISIBLE);
        freeStartButton.setVisibility(View.VISIBLE);
        taskLabel.setText(R.string.ne_yapmak_istedi_inizi_se_in);
        setControlsEnabled(false, 0.5f);
        loadTasks();
    }

    public final void showTimerView() {
        timerText.setVisibility(View.VISIBLE);
        countProgressBar.setVisibility(View.VISIBLE);
        setControlsEnabled(true, 1.0f);
    }

    public final void hideTimerView() {
        timerText.setVisibility(View.GONE);
        countProgressBar.setVisibility(View.GONE);
        setControlsEnabled(false, 0.5f);
    }

    /**
     * selectTask sets totalDuration to pomodoroDuration and startBreak sets it to a break length,
     * so this tells the two apart. A break as long as pomodoroDuration would also match.
     */
    public final boolean isFullPomodoro() {
        return totalDuration == pomodoroDuration;
    }

    public final void resetTimer() {
        if (isRunning) {
            // Outside a full pomodoro, the amount saved is elapsedTime as it stands.
            long studied = elapsedTime;
            if (isFullPomodoro()) {
                // Runs only when the running timer's total equals pomodoroDuration. For example, a
                // pomodoroDuration of 1,500,000, a timeLeft of 900,000 and an elapsedTime of 0
                // gives 600,000. timeLeft is only as fresh as the last tick received. elapsedTime
                // keeps all the time saved so far, so each pause saves only its own run.
                studied = pomodoroDuration - timeLeft - elapsedTime;
                elapsedTime = pomodoroDuration - timeLeft;
            }
            saveStatistics(studied);
            // This pauses the timer: the service stops but timeLeft is kept, so the next
            // startTimer sends the service the remaining time.
            startPauseButton.setImageResource(R.drawable.startbutton);
            stopService(new Intent(this, CountDownService.class));
            resetButton.setAlpha(1.0f);
            isRunning = false;
        }
    }

    /**
     * The parameter hides the field of the same name; the Statistics read hands this amount to
     * SaveStatisticsListener on the main thread.
     */
    public final void saveStatistics(long elapsedTime) {

        userDoc.collection("Statistics").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SaveStatisticsListener(this, elapsedTime));

    }

    public final void startTimer(boolean isPomodoro) {

        // A new interstitial load is requested on every pomodoro start call, even when a run is
        // already active.
        if (isPomodoro && !isSubscribed) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new ActivityListener(this));
        }

        if (!isRunning) {
            startPauseButton.setImageResource(R.drawable.pausebutton);
            resetButton.setAlpha(0.5f);
            isRunning = true;
            Intent serviceIntent = new Intent(this, CountDownService.class);
            // Passing timeLeft lets a start after a pause continue from the last tick value, not
            // from the full duration.
            serviceIntent.putExtra("timeLeft", timeLeft);
            serviceIntent.putExtra("isPomo", isPomodoro);
            // With no selected task, a Task built from -1 values and Tag.EMPTY is sent.
            serviceIntent.putExtra("selectedTask", selectedTask != null ? selectedTask : new Task("-1", -1, -1, "-1", Tag.EMPTY));
            serviceIntent.putExtra("uuid", uuid);

            // From API 26 the service has to be started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    /**
     * timeLeft and totalDuration start equal, so the progress starts at 0 of the full break
     * length; 900,000 ms fits easily in the int maximum.
     */
    public static void startBreak(StartActivity activity, long duration) {
        activity.timeLeft = duration;
        activity.totalDuration = activity.timeLeft;
        activity.countProgressBar.setProgress(0);
        activity.countProgressBar.setMax((int) activity.totalDuration);

        activity.breakCardsLayout.setVisibility(View.GONE);

        TaskHolder wordIndexAdapter = new TaskHolder(activity, 9);

        int randomIndex = wordIndexAdapter.randomIndex();

        // The label shows one entry of the holder's string array, chosen by randomIndex.
        activity.taskLabel.setText(((String[]) wordIndexAdapter.payload)[randomIndex]);

        activity.setControlsEnabled(true, 1.0f);
        activity.updateTimerText();
        activity.showTimerView();
        activity.startTimer(false);
    }

    /**
     * The position must be a valid index into tasks, or get throws.
     */
    public static void selectTask(StartActivity activity, int position) {

        activity.selectedTask = activity.tasks.get(position);
        // The pomodoro always starts at full length, so any time left over from an earlier run is
        // discarded.
        activity.totalDuration = activity.timeLeft = activity.pomodoroDuration;
        activity.countProgressBar.setProgress(0);
        activity.countProgressBar.setMax((int) activity.totalDuration);

        activity.taskRecycler.setVisibility(View.GONE);
        activity.freeStartButton.setVisibility(View.GONE);
        activity.setControlsEnabled(true, 1.0f);
        activity.showTimerView();

        activity.taskLabel.setText(activity.selectedTask.getTaskName());
        activity.startTimer(true);
    }

    @Override
    public void onBackPressed() {
        // The next screen is opened and this activity is finished, so onDestroy runs and stops any
        // running timer.
        Intent intent = new Intent(this, PagesActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running timer is first saved through resetTimer; the service is then stopped in every
        // case.
        if (isRunning) {
            resetTimer();
            countProgressBar.setProgress(0);
        }
        stopService(new Intent(this, CountDownService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag lets onResume catch up on a finish that happens while the receiver is
        // unregistered.
        wasInBackground = true;
        unregisterReceiver(timerReceiver);
    }

    public final void updateTimerText() {
        // This uses the same mm:ss layout as the initial text in onCreate, based on the latest
        // timeLeft.
        timerText.setText(String.format(Locale.getDefault(), "%02d:%02d",
                timeLeft / 60000, (timeLeft / 1000) % 60));

    }

    // endregion
}
