/*
 * User profile holding daily and total pomodoro counters and a last-online text, plus statistics,
 * open tasks and completed tasks. Only the basic fields round-trip through getBasicUserInfoAsMap
 * and setBasicUserInfoFromMap. Statistics and both task lists are set and read separately through
 * their accessors.
 */
package pomodoro.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class User implements Serializable {
    private String uuid;
    private int dailyCompletedPomo;
    private int dailyTargetPomo;
    private int totalPomo;
    private String lastOnline;

    /**
     * The keys match the ones setBasicUserInfoFromMap reads, so this output can be fed back in.
     */
    public Map<String, Object> getBasicUserInfoAsMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("dailyCompletedPomo", dailyCompletedPomo);
        map.put("dailyTargetPomo", dailyTargetPomo);
        map.put("totalPomo", totalPomo);
        map.put("lastOnline", lastOnline);
        return map;
    }


    /**
     * None of these three fields is part of the basic-info map.
     */
    private Statistics statistics;
    private List<Task> tasks;
    private List<CompletedTask> completedTasks;

    /**
     * Returns the held list itself, so changes made by the caller act on this user.
     */
    public List<CompletedTask> getCompletedTasks() {
        return completedTasks;
    }

    public int getDailyCompletedPomo() {
        return dailyCompletedPomo;
    }

    public int getDailyTargetPomo() {
        return dailyTargetPomo;
    }

    public String getLastOnline() {
        return lastOnline;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public int getTotalPomo() {
        return totalPomo;
    }

    public String getUuid() {
        return uuid;
    }


    public void setBasicUserInfoFromMap(Map<String, Object> map) {
        // Each key must be present, or requireNonNull throws NullPointerException. Fields are set
        // one at a time, so a failure partway through leaves the earlier fields already changed.
        this.uuid = Objects.requireNonNull(map.get("uuid")).toString();
        // Counters go through toString and parseInt, so an Integer, a Long or digit text all work,
        // while a value such as 3.0 throws NumberFormatException.
        this.dailyCompletedPomo = Integer.parseInt(Objects.requireNonNull(map.get("dailyCompletedPomo")).toString());
        this.dailyTargetPomo = Integer.parseInt(Objects.requireNonNull(map.get("dailyTargetPomo")).toString());
        this.totalPomo = Integer.parseInt(Objects.requireNonNull(map.get("totalPomo")).toString());
        this.lastOnline = Objects.requireNonNull(map.get("lastOnline")).toString();
    }

    public void setCompletedTasks(List<CompletedTask> completedTasks) {
        this.completedTasks = completedTasks;
    }

    public void setDailyCompletedPomo(int dailyCompletedPomo) {
        this.dailyCompletedPomo = dailyCompletedPomo;
    }

    public void setDailyTargetPomo(int dailyTargetPomo) {
        this.dailyTargetPomo = dailyTargetPomo;
    }

    public void setLastOnline(String lastOnline) {
        this.lastOnline = lastOnline;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public void setTotalPomo(int totalPomo) {
        this.totalPomo = totalPomo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
