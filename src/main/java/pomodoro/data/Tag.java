/*
 * Fixed task categories, each with a numeric code and string and drawable resource ids. EMPTY,
 * with -1 in all three, stands for no tag.
 */
package pomodoro.data;

import com.zallemex.pomodorotimer.R;

public enum Tag {
    OTHER(0, R.string.tag_other, R.drawable.circle_other_gray),
    WORK(1, R.string.tag_work, R.drawable.circle_work_yellow),
    EDUCATION(2, R.string.tag_education, R.drawable.circle_study_green),
    REST(3, R.string.tag_rest, R.drawable.circle_rest_purple),
    ENTERTAINMENT(4, R.string.tag_entertainment, R.drawable.circle_entertainment_red),
    SPORT(5, R.string.tag_sport, R.drawable.circle_sport_blue),
    EMPTY(-1, -1, -1);
    /**
     * Stored as a task's tag, and used as decimal text as the key of the per-tag maps in
     * Statistics.
     */
    public final int code;
    public final int iconResId;
    public final int nameResId;

    Tag(int code, int nameResId, int iconResId) {
        this.code = code;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }
}
