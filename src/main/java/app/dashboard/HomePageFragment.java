/*
 * Shows the user's task cards, daily pomodoro progress, and premium and share cards, using the
 * user id stored in shared preferences to reach that user's Firestore document and Tasks
 * collection. onCreateView finds the views, builds the Firestore references, registers a live
 * listener on the tasks collection and reads the user document once; that result goes to
 * HomePageCallbacks and on to updateProgress. refreshUi rebuilds the task grid from the tasks list
 * and applies the dark or light palette. Task cards lead to showEditTaskDialog or
 * showDeleteDialog, and the dialog listeners call back into deleteTask and shared fields such as
 * tasks and selectedMaxPomo.
 */
package app.dashboard;


import app.billing.BillingManager;
import app.billing.DialogClickListener;
import app.billing.DismissClickListener;
import app.listeners.MainClickListener;
import app.listeners.ResultCallback;

import adapters2.TagSpinnerAdapter;
import adapters2.TaskCardAdapter;

import pomodoro.data.Tag;
import pomodoro.data.Task;
import pomodoro.data.User;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment {
    public static final int initialValue;

    /**
     * Passed by value to the BillingManager built in each onCreateView, so a value set after the
     * view is created does not reach that view's manager.
     */
    public BillingManager.Callback pomoListener;

    public View rootView;
    public CollectionReference tasksCollection;
    // the live task listener of the current view, removed with that view
    public com.google.firebase.firestore.ListenerRegistration tasksRegistration;

    //tasklar ve günlük progress'i için gösterilen componentlerin sınıflı tanımları
    public ProgressBar toDoProgressBar;
    public LinearLayout noTaskLayout;
    // tasklar ekranda bir recyclerviewda gösterilirler
    public RecyclerView taskRecyclerView;
    public TaskCardAdapter taskAdapter;
    /**
     * Holds the entries shown in the grid and is recreated empty in every onCreateView. The card
     * handlers treat its last index as the add-task slot, so positions must be read against this
     * same list.
     */
    public List<Task> tasks;
    
    // günlük progress rendering
    public SharedPreferences preferences;
    public DocumentReference userDocument;
    public TextView dailyCompletedText;
    public TextView dailyTargetText;
    public TextView totalCompletedText;
    public ProgressBar dailyProgressBar;
    public CardView dailyCard;

    /**
     * Maximum pomodoro count for the task dialog. It is reset to 1 on each open to match the
     * picker's minimum, or set to the edited task's maximum.
     */
    public int selectedMaxPomo;
    public int unusedCount;

    static {
        initialValue = 0;
    }

    public HomePageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_* attributes on the XML root are not applied
        // here.
        rootView = inflater.inflate(R.layout.home_page_fragment_layout, null, false);
        preferences = getActivity().getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        // Without a stored uuid the id falls back to "noDef", and every Firestore path below is
        // built from whatever value comes back.
        String currentUserId = preferences.getString("uuid", "noDef");
        BillingManager billingManager = new BillingManager(getActivity(), pomoListener);

        ImageButton shareButton = rootView.findViewById(R.id.shareButton);
        CardView premiumCard = rootView.findViewById(R.id.premiumCard);
        ImageButton buyPremiumButton = rootView.findViewById(R.id.buyPremiumButton);
        MainClickListener mainClickListener = new MainClickListener(billingManager);
        premiumCard.setOnClickListener(mainClickListener);
        buyPremiumButton.setOnClickListener(mainClickListener);

        noTaskLayout = rootView.findViewById(R.id.noTaskLinearLayout);
        ImageButton addTaskImageButton = rootView.findViewById(R.id.addTaskForNoTaskButton);

        toDoProgressBar = rootView.findViewById(R.id.toDoTaskProgressBar);
        toDoProgressBar.setVisibility(View.VISIBLE);

        FirebaseFirestore database = FirebaseFirestore.getInstance();
        tasksCollection = database.collection("Users").document(currentUserId).collection("Tasks");
        userDocument = database.collection("Users").document(currentUserId);

        taskRecyclerView = rootView.findViewById(R.id.taskRcycView);
        tasks = new ArrayList<>();
        dailyProgressBar = rootView.findViewById(R.id.dailyCompletedPomoProgressBar);
        dailyCompletedText = rootView.findViewById(R.id.dailyCompletedTxt);
        dailyTargetText = rootView.findViewById(R.id.dailyTargetIntegerTxt);
        totalCompletedText = rootView.findViewById(R.id.totalCompletedIntegerTxt);
        dailyCard = rootView.findViewById(R.id.cardView2);
        dailyCard.setOnClickListener(new ActionClickListener(this, 0));

        // task koleksiyonundaki değişiklikleri dinler
        tasksRegistration = tasksCollection.addSnapshotListener(new ResultCallback(this));

        addTaskImageButton.setOnClickListener(new ActionClickListener(this, 1));
        // The user document is read once and its result is delivered on the main thread, because
        // HomePageCallbacks touches views through updateProgress. If the stored day is stale, a
        // Firestore update runs first.
        userDocument.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomePageCallbacks(this, 1));
        shareButton.setOnClickListener(new ActionClickListener(this, 2));
        // tasks is still empty at this point, so this first call only applies the theme colours.
        // The grid gets an adapter only when refreshUi is called with a non-empty list.
        refreshUi();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the snapshot listener registered in onCreateView so that no updates reach views
        // that are being torn down. A new listener is registered when the view is recreated.
        tasksRegistration.remove();
        super.onDestroyView();
    }

    public void refreshUi() {
        // An empty list leaves the recycler view with whatever adapter it already had. Otherwise a
        // fresh adapter in a two-column grid replaces it, with HomePageCallbacks kind 0 as its
        // click handler.
        if (!tasks.isEmpty()) {
            taskAdapter = new TaskCardAdapter(getActivity(), tasks, true);
            taskRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            taskRecyclerView.setAdapter(taskAdapter);
            taskAdapter.clickListener = new HomePageCallbacks(this, 0);

        }
        ScrollView homePageScrollView = rootView.findViewById(R.id.homePageScrollView);
        ConstraintLayout homePageConstraintLayout = rootView.findViewById(R.id.homePageConstraintLayout);
        TextView toDoTxt = rootView.findViewById(R.id.toDoListTxt);
        TextView otherTxt = rootView.findViewById(R.id.other);
        CardView addTaskCard = rootView.findViewById(R.id.addTaskCard);
        TextView addTaskTxt = rootView.findViewById(R.id.addTaskTxt);
        TextView aimSuccesTxt = rootView.findViewById(R.id.aimAndSuccessTxt);
        CardView cardViewToday = rootView.findViewById(R.id.cardViewToday);
        TextView dailyTxt = rootView.findViewById(R.id.daily);
        TextView dtarget = rootView.findViewById(R.id.dailyTargetTxt);
        ImageView tei = rootView.findViewById(R.id.targetEditImage);
        CardView cardView3 = rootView.findViewById(R.id.cardView3);
        TextView tcompleted = rootView.findViewById(R.id.totalCompletedTxt);
        CardView shareCard = rootView.findViewById(R.id.shareCard);
        TextView shareTv = rootView.findViewById(R.id.shareTextView);
        TextView shareTxt = rootView.findViewById(R.id.shareTextDesc);

        // The dark palette is the default when "isDark" has never been stored.
        if (preferences.getBoolean("isDark", true)) {
            homePageScrollView.setBackgroundColor(requireContext().getColor(com.zallemex.pomodorotimer.R.color.bg));
            homePageConstraintLayout.setBackgroundColor(requireContext().getColor(R.color.bg));
            toDoTxt.setTextColor(requireContext().getColor(R.color.white));
            otherTxt.setTextColor(requireContext().getColor(R.color.white));
            addTaskCard.setCardBackgroundColor(requireContext().getColor(R.color.darkBlue));
            addTaskTxt.setTextColor(requireContext().getColor(R.color.white));
            aimSuccesTxt.setTextColor(requireContext().getColor(R.color.white));
            cardViewToday.setCardBackgroundColor(requireContext().getColor(R.color.darkBlue));
            dailyTxt.setTextColor(requireContext().getColor(R.color.white));
            dailyCompletedText.setTextColor(requireContext().getColor(R.color.white));
            dailyProgressBar.setProgressDrawable(requireContext().getDrawable(R.drawable.progress_circle_2));
            dailyCard.setCardBackgroundColor(requireContext().getColor(R.color.darkBlue));
            dailyTargetText.setTextColor(requireContext().getColor(R.color.white));
            dtarget.setTextColor(requireContext().getColor(R.color.white));
            tei.setImageResource(R.drawable.edit_icon_20);
            cardView3.setCardBackgroundColor(requireContext().getColor(R.color.darkBlue));
            totalCompletedText.setTextColor(requireContext().getColor(R.color.white));
            tcompleted.setTextColor(requireContext().getColor(R.color.white));
            shareCard.setCardBackgroundColor(requireContext().getColor(R.color.darkBlue));
            shareTv.setTextColor(requireContext().getColor(R.color.white));
            shareTxt.setTextColor(requireContext().getColor(R.color.white));
        } else {
            homePageScrollView.setBackgroundColor(requireContext().getColor(R.color.whiteLike));
            homePageConstraintLayout.setBackgroundColor(requireContext().getColor(R.color.whiteLike));
            toDoTxt.setTextColor(requireContext().getColor(R.color.bg));
            otherTxt.setTextColor(requireContext().getColor(R.color.bg));
            addTaskCard.setCardBackgroundColor(Color.WHITE);
            addTaskTxt.setTextColor(requireContext().getColor(R.color.bg));
            aimSuccesTxt.setTextColor(requireContext().getColor(R.color.bg));
            cardViewToday.setCardBackgroundColor(Color.WHITE);
            dailyTxt.setTextColor(requireContext().getColor(R.color.bg));
            dailyCompletedText.setTextColor(requireContext().getColor(R.color.bg));
            dailyProgressBar.setProgressDrawable(requireContext().getDrawable(R.drawable.progress_circle_light));
            dailyCard.setCardBackgroundColor(Color.WHITE);
            dailyTargetText.setTextColor(requireContext().getColor(R.color.bg));
            dtarget.setTextColor(requireContext().getColor(R.color.bg));
            tei.setImageResource(R.drawable.edit_icon_light_20);
            cardView3.setCardBackgroundColor(Color.WHITE);
            totalCompletedText.setTextColor(requireContext().getColor(R.color.bg));
            tcompleted.setTextColor(requireContext().getColor(R.color.bg));
            shareCard.setCardBackgroundColor(Color.WHITE);
            shareTv.setTextColor(requireContext().getColor(R.color.bg));
            shareTxt.setTextColor(requireContext().getColor(R.color.bg));
        }
    }

    public final void showEditTaskDialog(int position) {
        selectedMaxPomo = 1;
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.add_task_dialog);
        EditText taskNameDialogEditText = dialog.findViewById(R.id.taskNameDialogET);
        NumberPicker numberPicker = dialog.findViewById(R.id.maxPomoNumberPicker);
        Button okButton = dialog.findViewById(R.id.okDialogButton);
        Button cancelButton = dialog.findViewById(R.id.cancelDialogButton);
        Spinner tagSpinner = dialog.findViewById(R.id.tagSpinner);
        tagSpinner.getBackground().setColorFilter(requireContext().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        taskNameDialogEditText.requestFocus();
        ArrayList<Tag> tags = new ArrayList<>();
        // Tags whose code is -1 are left out of the choices, so spinner indices refer to this
        // filtered list and not to Tag.values().
        for (Tag tag : Tag.values()) {
            if (tag.code != -1) {
                tags.add(tag);
            }
        }
        TagSpinnerAdapter adapter = new TagSpinnerAdapter(getActivity(), tags);
        tagSpinner.setAdapter(adapter);
        tagSpinner.setSelection(0);
        numberPicker.setMinValue(1);
        // A new task may plan from 1 to 50 pomodoros, with the values shown through
        // MinutesFormatter.
        numberPicker.setMaxValue(50);
        numberPicker.setFormatter(app.listeners.MinutesFormatter.INSTANCE);

        // A position of -1 means a new task. Any other value edits tasks.get(position) and
        // relabels the OK button as update.
        if (position != -1) {
            Task task = tasks.get(position);
            okButton.setText(R.string.update);
            taskNameDialogEditText.setText(task.getTaskName());
            // The lower bound sits one above the pomodoros already done, so an edit cannot set the
            // maximum at or below that count. With 3 done, the picker starts at 4.
            numberPicker.setMinValue(task.getCurrentPomodoro() + 1);
            numberPicker.setValue(task.getMaxPomodoro());
            selectedMaxPomo = task.getMaxPomodoro();
            // If the task's tag code matches none of the listed tags, the last entry stays
            // selected.
            int i = tags.size() - 1;
            for (int index = 0; index < tags.size(); index++) {
                if (tags.get(index).code == task.getTag().code) {
                    i = index;
                    break;
                }
            }
            tagSpinner.setSelection(i);
        }
        numberPicker.setOnValueChangedListener(new ValueChangeHandler(this, 1));

        // SaveClickListener receives the original position, so -1 still marks a new task and any
        // other value marks an update of that entry.
        okButton.setOnClickListener(new SaveClickListener(this, taskNameDialogEditText, position, tagSpinner, dialog));
        cancelButton.setOnClickListener(new DismissClickListener(dialog , 4));
        dialog.create();
        dialog.show();
    }

    public final void deleteTask(int position) {
        // True when the list holds two entries: the task being deleted plus the final entry that
        // onItemClick treats as the add slot. ResetCallback receives this flag once Firestore
        // confirms the delete.
        boolean isAfterLast = (tasks.size() == 2);
        tasksCollection.document(tasks.get(position).getId()).delete().addOnSuccessListener(new ResetCallback(this ,isAfterLast));
    }

    public final void showDeleteDialog(int position) {
        Dialog deleteDialog = new Dialog(getActivity());
        deleteDialog.setContentView(R.layout.delete_task_dialog);
        Button okButton = deleteDialog.findViewById(R.id.okDeleteDialogButton);
        Button updateButton = deleteDialog.findViewById(R.id.updateDeleteDialogButton);
        Button cancelButton = deleteDialog.findViewById(R.id.cancelDeleteDialogButton);
        // Both buttons use DialogClickListener. The argument order, position then dialog or dialog
        // then position, selects which constructor each button gets.
        okButton.setOnClickListener(new DialogClickListener(this, position, deleteDialog));
        updateButton.setOnClickListener(new DialogClickListener(this, deleteDialog, position));
        cancelButton.setOnClickListener(new DismissClickListener(deleteDialog , 5));
        deleteDialog.create();
        deleteDialog.show();
    }

    /**
     * The bar's maximum is the daily target, so a target of 8 with 3 done shows 3 of 8. The three
     * texts show the completed, target and total counts.
     */
    public final void updateProgress(User user) {
        dailyProgressBar.setMax(user.getDailyTargetPomo());
        dailyProgressBar.setProgress(user.getDailyCompletedPomo());
        dailyCompletedText.setText(String.valueOf(user.getDailyCompletedPomo()));
        dailyTargetText.setText(String.valueOf(user.getDailyTargetPomo()));
        totalCompletedText.setText(String.valueOf(user.getTotalPomo()));
    }
}
