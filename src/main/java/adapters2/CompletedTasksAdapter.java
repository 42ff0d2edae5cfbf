/*
 * Fills one completed-task card per row with the task's name and its pomodoro total. It then
 * colours the card from the shared "pomodoro" preferences: a dark card with white and light-grey
 * text when "isDark" is set or absent, and a white card with resource-coloured text otherwise. The
 * row count comes from the constructor rather than from the list, so the caller must pass a count
 * no larger than the list size.
 */
package adapters2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallemex.pomodorotimer.R;

import java.util.List;

import pomodoro.data.CompletedTask;

public class CompletedTasksAdapter extends RecyclerView.Adapter<CompletedTasksAdapter.CompletedTaskHolder> {
    public final Context context;
    public final List<CompletedTask> tasks;
    /**
     * Number of rows reported to RecyclerView; it is fixed at construction, so later changes to
     * the list are not reflected until a new adapter is made.
     */
    public final int count;
    public SharedPreferences prefs;

    public CompletedTasksAdapter(Context c, List<CompletedTask> tasks, int count) {
        this.context = c;
        this.tasks = tasks;
        this.count = count;
    }

    @Override
    public CompletedTasksAdapter.CompletedTaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View completedView = LayoutInflater.from(context).inflate(R.layout.completed_task_card_view, parent, false);
        return new CompletedTasksAdapter.CompletedTaskHolder(completedView);
    }

    @Override
    public void onBindViewHolder(@NonNull CompletedTaskHolder holder, int position) {
        holder.taskNameText.setText(tasks.get(position).getTaskName());
        // With a max of 4 the text reads "4 Pomodoro"; the word is neither pluralised nor taken
        // from resources.
        holder.pomoCountText.setText(tasks.get(position).getMaxPomodoro() + " Pomodoro");

        // Preferences are read again on every bind, so a theme change applies to any row bound
        // after it.
        prefs = context.getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        // The default of true means that when no choice has been saved, the dark colours are used.
        boolean checkMode = prefs.getBoolean("isDark", true);
        if (checkMode) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.darkBlue));
            holder.taskNameText.setTextColor(Color.WHITE);
            holder.pomoCountText.setTextColor(Color.LTGRAY);
        } else {
            holder.cardView.setCardBackgroundColor(Color.WHITE);
            holder.taskNameText.setTextColor(context.getResources().getColor(R.color.bg));
            holder.pomoCountText.setTextColor(context.getResources().getColor(R.color.darkBlue));
        }

    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class CompletedTaskHolder extends RecyclerView.ViewHolder {
        public TextView taskNameText;
        public TextView pomoCountText;
        public CardView cardView;

        /**
         * The three views are looked up once per holder, so each bind reuses them without
         * searching the layout again.
         */
        public CompletedTaskHolder(@NonNull View itemView) {
            super(itemView);
            taskNameText = itemView.findViewById(R.id.completedTaskNameTxt);
            pomoCountText = itemView.findViewById(R.id.completedTaskPomoTxt);
            cardView = itemView.findViewById(R.id.completedTaskCard);
        }
    }
}
