/*
 * A Task plus the text end time at which it was finished; getAsMap adds that time under the key
 * endTime next to the Task's own fields.
 */
package pomodoro.data;

import java.util.Map;

public class CompletedTask extends Task {
    private final String endTime;

    /**
     * Copies the task's id, counters, name and tag into a new object.
     */
    public CompletedTask(Task task, String endTime) {
        super(task.getId(), task.getCurrentPomodoro(), task.getMaxPomodoro(),
                task.getTaskName(), task.getTag());
        this.endTime = endTime;
    }

    public CompletedTask(String id, String endTime, int pomodoros,
                         int maxPomodoro, String taskName, Tag tag) {
        super(id, pomodoros, maxPomodoro, taskName, tag);
        this.endTime = endTime;
    }

    @Override
    public Map<String, Object> getAsMap() {
        Map<String, Object> asMap = super.getAsMap();
        asMap.put("endTime", endTime);
        return asMap;
    }

    public String getEndTime() {
        return endTime;
    }
}
