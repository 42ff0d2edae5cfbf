/*
 * Binds task cards that show a name, a current/max pomodoro count and a tag dot, and reports taps
 * by adapter position through OnItemClickListener. When hideEmpty is set, the placeholder task
 * with the marker id and a 0/0 count is drawn as a faded card that shows only the add-task layout.
 * Theme colours are read from the "pomodoro" preferences once, when each holder is built, so a
 * change to "isDark" affects only holders created afterwards. The listener is captured when each
 * holder is created, so clickListener must be assigned before the list first lays out.
 */
package adapters2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallemex.pomodorotimer.R;

import java.util.List;

import pomodoro.data.Task;

public class TaskCardAdapter extends RecyclerView.Adapter<TaskCardAdapter.TaskCardHolder> {
    public final Context context;
    public final List<Task> taskList;
    /**
     * Read in onCreateViewHolder, and each holder keeps the value it was given, so a later
     * assignment does not reach holders that already exist.
     */
    public TaskCardAdapter.OnItemClickListener clickListener;
    /**
     * Final, so an adapter either checks every row for the placeholder or never checks.
     */
    public final boolean hideEmpty;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TaskCardAdapter(Context context, List<Task> taskList, boolean hideEmpty) {
        this.context = context;
        this.taskList = taskList;
        this.hideEmpty = hideEmpty;
    }

    @NonNull
    @Override
    public TaskCardAdapter.TaskCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View taskCardView = LayoutInflater.from(context).inflate(R.layout.task_card_view, parent, false);
        return new TaskCardAdapter.TaskCardHolder(taskCardView, clickListener, context);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskCardAdapter.TaskCardHolder holder, int position) {
        String name = taskList.get(position).getTaskName();
        String id = taskList.get(position).getId();
        // A task at 2 of 4 pomodoros reads "2/4", and the placeholder reads "0/0".
        String aimLayoutTxt = taskList.get(position).getCurrentPomodoro() + "/" + taskList.get(position).getMaxPomodoro();

        if (hideEmpty) {
            // The empty placeholder task is shown as a faded "add task" card
            if (id.matches("62x#62") && aimLayoutTxt.matches("0/0")) {
                holder.aimText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
                holder.tagDot.setVisibility(View.GONE);
                holder.cardView.setAlpha(0.45f);
                holder.addButtonLayout.setVisibility(View.VISIBLE);
            } else {
                // A recycled holder may have shown the placeholder, so its views are restored.
                holder.aimText.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.tagDot.setVisibility(View.VISIBLE);
                holder.cardView.setAlpha(1f);
                holder.addButtonLayout.setVisibility(View.GONE);
                holder.nameText.setText(name);
                holder.aimText.setText(aimLayoutTxt);
                holder.tagDot.setBackgroundResource(taskList.get(position).getTag().iconResId);
            }
        } else {
            // With hideEmpty false the placeholder branch never runs, so visibility and alpha keep
            // their layout defaults and only the add layout needs hiding.
            holder.addButtonLayout.setVisibility(View.GONE);
            holder.nameText.setText(name);
            holder.aimText.setText(aimLayoutTxt);
            holder.tagDot.setBackgroundResource(taskList.get(position).getTag().iconResId);
        }
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    public static class TaskCardHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView aimText;
        public CardView cardView;
        public LinearLayout addButtonLayout;
        public ImageView tagDot;
        public Context context;

        /**
         * The listener and context are passed in because a static nested class cannot reach the
         * adapter's instance fields.
         */
        public TaskCardHolder(@NonNull View itemView, TaskCardAdapter.OnItemClickListener listener, Context c) {
            super(itemView);
            nameText = itemView.findViewById(R.id.taskNameTxt);
            aimText = itemView.findViewById(R.id.taskAimPomodoroTxt);
            cardView = itemView.findViewById(R.id.cardViewForTask);
            addButtonLayout = itemView.findViewById(R.id.addTaskButtonLayout);
            ImageView addButton = itemView.findViewById(R.id.addTaskButton);
            tagDot = itemView.findViewById(R.id.taskTagDotImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it reflects inserts and removals
                        // since binding; RecyclerView returns NO_POSITION while an item is being
                        // removed or before layout, and such taps are dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });

            context = c;
            // The theme is looked up here, once per holder, not on each bind; a missing "isDark"
            // value defaults to dark.
            SharedPreferences prefs = context.getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
            boolean checkMode = prefs.getBoolean("isDark", true);
            if (checkMode) {
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.darkBlue));
                nameText.setTextColor(Color.WHITE);
                aimText.setTextColor(Color.LTGRAY);
            } else {
                cardView.setCardBackgroundColor(Color.WHITE);
                nameText.setTextColor(context.getResources().getColor(R.color.bg));
                aimText.setTextColor(context.getResources().getColor(R.color.darkBlue));
            }
        }
    }
}
