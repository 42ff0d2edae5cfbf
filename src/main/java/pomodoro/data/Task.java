/*
 * Mutable task record holding an id, the pomodoros done and planned, a name and a tag; getAsMap
 * flattens it into a string-keyed map.
 */
package pomodoro.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Task implements Serializable {
    private String id;
    /**
     * Filled from the constructor's pomodoros argument.
     */
    private int currentPomodoro;
    private int maxPomodoro;
    private String taskName;
    private Tag tag;

    public Map<String, Object> getAsMap() {
        // A fresh map is made on each call, so callers such as CompletedTask can add their own
        // keys.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("currentPomodoro", currentPomodoro);
        map.put("maxPomodoro", maxPomodoro);
        map.put("taskName", taskName);
        // The tag is stored as its numeric code, and a null tag throws NullPointerException.
        map.put("tag", tag.code);
        return map;
    }

    /**
     * Values are stored as given, with no check that pomodoros stays within maxPomodoro.
     */
    public Task(String id, int pomodoros, int maxPomodoro, String taskName, Tag tag) {
        this.id = id;
        this.currentPomodoro = pomodoros;
        this.maxPomodoro = maxPomodoro;
        this.taskName = taskName;
        this.tag = tag;
    }

    public int getCurrentPomodoro() {
        return currentPomodoro;
    }

    public String getId() {
        return id;
    }

    public int getMaxPomodoro() {
        return maxPomodoro;
    }

    public Tag getTag() {
        return tag;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setCurrentPomodoro(int currentPomodoro) {
        this.currentPomodoro = currentPomodoro;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxPomodoro(int maxPomodoro) {
        this.maxPomodoro = maxPomodoro;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
