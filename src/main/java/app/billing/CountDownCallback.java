package app.billing;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.h_2;
import com.zallemex.pomodorotimer.CountDownService;

import app.statistics.DelegatingCallback;
import pomodoro.data.CompletedTask;
import pomodoro.data.Statistics;
import pomodoro.data.Tag;
import pomodoro.data.Task;
import pomodoro.data.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class CountDownCallback implements OnSuccessListener {
    public final int $$id;
    public final CountDownService service;

    public CountDownCallback(CountDownService service, int $$id) {
        this.$$id = $$id;
        this.service = service;
    }

    @Override
    public final void onSuccess(Object object) {
        switch ($$id) {
            case 0: {
                com.google.firebase.firestore.b_2 snapshot = (com.google.firebase.firestore.b_2) object;
                if (snapshot.a()) {
                    Tag tag = Tag.EMPTY;
                    for (Tag candidate : Tag.values()) {
                        Object tagValue = snapshot.b("tag");
                        Objects.requireNonNull(tagValue);
                        if (candidate.code == Integer.parseInt(tagValue.toString())) {
                            tag = candidate;
                            break;
                        }
                    }
                    Object idValue = snapshot.b("id");
                    Objects.requireNonNull(idValue);
                    String id = idValue.toString();
                    Object currentValue = snapshot.b("currentPomodoro");
                    Objects.requireNonNull(currentValue);
                    int currentPomodoro = Integer.parseInt(currentValue.toString());
                    Object maxValue = snapshot.b("maxPomodoro");
                    Objects.requireNonNull(maxValue);
                    int maxPomodoro = Integer.parseInt(maxValue.toString());
                    Object nameValue = snapshot.b("taskName");
                    Objects.requireNonNull(nameValue);
                    String taskName = nameValue.toString();
                    Task task = new Task(id, currentPomodoro, maxPomodoro, taskName, tag);
                    task.setCurrentPomodoro(task.getCurrentPomodoro() + 1);
                    if (task.getCurrentPomodoro() == task.getMaxPomodoro()) {
                        Calendar calendar = Calendar.getInstance();
                        Locale locale = Locale.getDefault();
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(calendar.getTime())
                                + " " + Locale.getDefault();
                        CompletedTask completedTask = new CompletedTask(task, date);
                        service.completedTasksReference.d(completedTask.getId()).e(completedTask.getAsMap())
                                .addOnSuccessListener(new DelegatingCallback(snapshot));
                        return;
                    }
                    service.tasksReference.d(task.getId()).g("currentPomodoro", task.getCurrentPomodoro());
                }
                return;
            }
            case 1: {
                h_2 snapshots = (h_2) object;
                if (!snapshots.isEmpty() && !((ArrayList) snapshots.e()).isEmpty()
                        && ((ArrayList) snapshots.e()).get(0) != null) {
                    Map<String, Object> data =
                            ((com.google.firebase.firestore.b_2) ((ArrayList) snapshots.e()).get(0)).c();
                    if (data != null && !data.isEmpty()) {
                        Statistics statistics = new Statistics(data);
                        if (statistics.rollOverDays()) {
                            statistics.recalculateTotals();
                        }
                        statistics.recordStudy((int) service.timeLeft / 1000 / 60,
                                service.selectedTask.getTag().code);
                        ((com.google.firebase.firestore.b_2) ((ArrayList) snapshots.e()).get(0)).e()
                                .h(statistics.toMap());
                    }
                }
                return;
            }
            default: {
                com.google.firebase.firestore.b_2 snapshot = (com.google.firebase.firestore.b_2) object;
                User user = new User();
                Map<String, Object> data = snapshot.c();
                Objects.requireNonNull(data);
                user.setBasicUserInfoFromMap(data);
                int totalPomo = user.getTotalPomo() + 1;
                int dailyCompletedPomo = user.getDailyCompletedPomo() + 1;
                service.userReference.g("totalPomo", totalPomo, "dailyCompletedPomo", dailyCompletedPomo);
            }
        }
    }
}
