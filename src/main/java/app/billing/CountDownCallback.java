/*
 * Handles the success results of Firestore reads made by the countdown service, with $$id choosing
 * which result is expected. Id 0 takes a task document, advances its pomodoro count, and then
 * either records the task as completed or writes the new count back. Id 1 takes a statistics query
 * and adds the studied minutes for the selected task's tag. Any other id takes the user document
 * and raises the user's pomodoro counters. Each branch writes through references held on the
 * shared service, so those service fields must be set before the read finishes.
 */
package app.billing;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.CountDownService;

import app.statistics.DelegatingCallback;
import pomodoro.data.CompletedTask;
import pomodoro.data.Statistics;
import pomodoro.data.Tag;
import pomodoro.data.Task;
import pomodoro.data.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class CountDownCallback implements OnSuccessListener {
    /**
     * Only 0 and 1 have their own branches; every other value falls to the user-counter branch.
     */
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
                DocumentSnapshot snapshot = (DocumentSnapshot) object;
                // A missing task document is skipped without writing anything.
                if (snapshot.exists()) {
                    Tag tag = Tag.EMPTY;
                    // Tag.EMPTY stays when no tag's code matches the stored number. If Tag has any
                    // values, a missing tag field throws NullPointerException and a non-numeric
                    // one throws NumberFormatException.
                    for (Tag candidate : Tag.values()) {
                        Object tagValue = snapshot.get("tag");
                        Objects.requireNonNull(tagValue);
                        if (candidate.code == Integer.parseInt(tagValue.toString())) {
                            tag = candidate;
                            break;
                        }
                    }
                    // Every field is required, and a missing one throws NullPointerException.
                    // Numeric fields are parsed from their text form.
                    Object idValue = snapshot.get("id");
                    Objects.requireNonNull(idValue);
                    String id = idValue.toString();
                    Object currentValue = snapshot.get("currentPomodoro");
                    Objects.requireNonNull(currentValue);
                    int currentPomodoro = Integer.parseInt(currentValue.toString());
                    Object maxValue = snapshot.get("maxPomodoro");
                    Objects.requireNonNull(maxValue);
                    int maxPomodoro = Integer.parseInt(maxValue.toString());
                    Object nameValue = snapshot.get("taskName");
                    Objects.requireNonNull(nameValue);
                    String taskName = nameValue.toString();
                    Task task = new Task(id, currentPomodoro, maxPomodoro, taskName, tag);
                    // The count is raised before the check. A task at 2 of 3 becomes 3 of 3 and is
                    // completed here, while a task at 1 of 3 becomes 2 and is only written back.
                    task.setCurrentPomodoro(task.getCurrentPomodoro() + 1);
                    if (task.getCurrentPomodoro() == task.getMaxPomodoro()) {
                        Calendar calendar = Calendar.getInstance();
                        Locale locale = Locale.getDefault();
                        // The completion date is the current time in yyyy-MM-dd HH:mm:ss form,
                        // followed by a space and the default locale's text form.
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(calendar.getTime())
                                + " " + Locale.getDefault();
                        CompletedTask completedTask = new CompletedTask(task, date);
                        // A completed task's new count is not written to the tasks collection.
                        // Instead the completed record is stored, and the snapshot goes to a
                        // DelegatingCallback that runs on success.
                        service.completedTasksReference.document(completedTask.getId()).set(completedTask.getAsMap())
                                .addOnSuccessListener(new DelegatingCallback(snapshot));
                        return;
                    }
                    service.tasksReference.document(task.getId()).update("currentPomodoro", task.getCurrentPomodoro());
                }
                return;
            }
            case 1: {
                QuerySnapshot snapshots = (QuerySnapshot) object;
                // Only the first document of the result is used. An empty result or empty data
                // leaves the statistics untouched.
                if (!snapshots.isEmpty() && !snapshots.getDocuments().isEmpty()
                        && snapshots.getDocuments().get(0) != null) {
                    Map<String, Object> data =
                            snapshots.getDocuments().get(0).getData();
                    if (data != null && !data.isEmpty()) {
                        Statistics statistics = new Statistics(data);
                        // Totals are recalculated only when rollOverDays returns true, and this
                        // happens before the new minutes are added.
                        if (statistics.rollOverDays()) {
                            statistics.recalculateTotals();
                        }
                        // The cast binds to timeLeft alone, and integer division then turns
                        // milliseconds into whole minutes: 1,500,000 ms gives 25 and 89,999 ms
                        // gives 1.
                        statistics.recordStudy((int) service.timeLeft / 1000 / 60,
                                service.selectedTask.getTag().code);
                        snapshots.getDocuments().get(0).getReference()
                                .update(statistics.toMap());
                    }
                }
                return;
            }
            default: {
                DocumentSnapshot snapshot = (DocumentSnapshot) object;
                User user = new User();
                Map<String, Object> data = snapshot.getData();
                // A user document with no data throws NullPointerException here, so no counter is
                // written.
                Objects.requireNonNull(data);
                user.setBasicUserInfoFromMap(data);
                // Both counters rise by one and are sent in a single update, so totals of 40 and 3
                // become 41 and 4.
                int totalPomo = user.getTotalPomo() + 1;
                int dailyCompletedPomo = user.getDailyCompletedPomo() + 1;
                service.userReference.update("totalPomo", totalPomo, "dailyCompletedPomo", dailyCompletedPomo);
            }
        }
    }
}
