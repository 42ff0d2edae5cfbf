package util;

/**
 * Stands in for the sessions library's status rules. Statuses: 1 pending, 2 downloading, 3 transferring,
 * 4 completed, 5 failed, 6 canceled.
 */
public final class StatusUtils {

    private StatusUtils() {
    }

    /**
     * A status may stay as it is; pending, downloading and transferring may move on to any later status;
     * completed, failed and canceled are final.
     */
    public static boolean isValidTransition(int from, int to) {
        return from == to || (from >= 1 && from <= 3 && to > from && to <= 6);
    }
}
