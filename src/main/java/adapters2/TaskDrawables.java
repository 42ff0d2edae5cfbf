package adapters2;

import android.content.Context;

import com.zallemex.pomodorotimer.R;

public class TaskDrawables extends c1.a_2 {
    public final Context context;
    /**
     * Five drawable resource ids; valid indices are 0 to 4.
     */
    public final int[] drawableIds = {
            R.drawable.draw_one,
            R.drawable.draw_two,
            R.drawable.draw_three,
            R.drawable.draw_four,
            R.drawable.draw_five
    };

    public TaskDrawables(Context context) {
        this.context = context;
    }
}
