/*
 * Drives the home page inside PagesActivity as a user would: u1's user document and tasks are
 * seeded in Firestore through TestUtil, the activity is built and the main looper idled, then
 * cards and dialogs are clicked and both the views and the stored documents are checked. While
 * tasks are shown, the grid ends in an add card, so its item count is one more than the number of
 * tasks. Each test seeds its data before open(), because the page reads that data while the
 * activity is set up.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters2.TaskCardAdapter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pomodoro.data.Tag;
import pomodoro.data.Task;
import testutil.TestUtil;

/** The home page, driven through PagesActivity as a user. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    /**
     * Today's date in the yyyy-MM-dd form that lastOnline uses, so a user seeded with it counts as
     * already seen today.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    PagesActivity activity;
    HomePageFragment home;

    @Before
    public void setUp() {
        TestUtil.reset();
        TestUtil.user("u1");
    }

    void seedUser(String lastOnline, int done, int target) {
        // The storeUser arguments are the number done today, the daily target, the total done
        // (fixed at 12 here) and the last-online day.
        TestUtil.storeUser("u1", done, target, 12, lastOnline);
    }

    void seedTask(String id, String name) {
        // The seeded task starts with one pomodoro done, which is why an aim edited to 6 later
        // shows as 1/6.
        FirebaseFirestore.getInstance().collection("Users").document("u1").collection("Tasks").document(id).set(new Task(id, 1, 3, name, Tag.WORK).getAsMap());
    }

    void open() {
        activity = Robolectric.buildActivity(PagesActivity.class).setup().get();
        TestUtil.idle();
        home = activity.homeFragment;
    }

    View card(int position) {
        RecyclerView grid = home.taskRecyclerView;
        // A RecyclerView creates its item views only during layout, so measuring and laying it out
        // first keeps findViewHolderForAdapterPosition from returning null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Fills the open task dialog as a user: name, pomodoro count, tag; then OK. */
    void fillTaskDialog(String name, int count, int tagPosition) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.taskNameDialogET)).setText(name);
        NumberPicker picker = dialog.findViewById(R.id.maxPomoNumberPicker);
        int old = picker.getValue();
        // setValue from code does not call the value-change listener, so the test calls it itself,
        // as a user's scroll would.
        picker.setValue(count);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, count);
        ((Spinner) dialog.findViewById(R.id.tagSpinner)).setSelection(tagPosition);
        dialog.findViewById(R.id.okDialogButton).performClick();
        TestUtil.idle();
    }

    @Test
    public void addedTaskShowsInGridWithTagAndAddCardLast() {
        seedUser(TODAY, 0, 5);
        open();
        assertEquals(View.VISIBLE, home.noTaskLayout.getVisibility());
        home.rootView.findViewById(R.id.addTaskForNoTaskButton).performClick();
        fillTaskDialog("Read", 4, 2);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // One task card plus the add card.
        assertEquals(2, home.taskAdapter.getItemCount());
        View first = card(0);
        assertEquals("Read", text(first, R.id.taskNameTxt));
        assertEquals("0/4", text(first, R.id.taskAimPomodoroTxt));
        // Spinner position 2 is the tag drawn with the green study dot.
        assertEquals(R.drawable.circle_study_green,
                shadowOf(first.findViewById(R.id.taskTagDotImage).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, card(1).findViewById(R.id.addTaskButtonLayout).getVisibility());
        assertEquals(View.GONE, home.noTaskLayout.getVisibility());

        // a recycled holder shows whichever card it is bound to next
        TaskCardAdapter.TaskCardHolder holder = home.taskAdapter.onCreateViewHolder(home.taskRecyclerView, 0);
        home.taskAdapter.onBindViewHolder(holder, 1);
        // Binding the add card and then the task card checks that the name and the card's full
        // opacity come back; binding the add card again shows its button again.
        home.taskAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.nameText.getVisibility());
        assertEquals(1f, holder.cardView.getAlpha(), 0f);
        home.taskAdapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.addButtonLayout.getVisibility());
    }

    @Test
    public void oneLiveListenerAfterNavigatingBackAndATaskDeletedElsewhereEmptiesTheGrid() {
        seedUser(TODAY, 0, 5);
        seedTask("t1", "Read");
        open();
        // Leaving for the task page and coming back must not register a second snapshot listener;
        // exactly one stays registered.
        activity.taskButton.performClick();
        activity.homeButton.performClick();
        TestUtil.idle();
        assertEquals(1, FirebaseFirestore.getInstance().ensureClientConfigured().listeners.size());

        // as a finished pomodoro moves its task to CompletedTasks
        FirebaseFirestore.getInstance().collection("Users").document("u1").collection("Tasks").document("t1").delete();
        TestUtil.idle();
        // The live listener picks up the deletion without any click, and the empty layout takes
        // the grid's place.
        assertTrue(home.tasks.isEmpty());
        assertEquals(View.VISIBLE, home.noTaskLayout.getVisibility());
    }

    @Test
    public void emptyNameShowsToastAndAddsNothing() {
        seedUser(TODAY, 0, 5);
        open();
        home.rootView.findViewById(R.id.addTaskForNoTaskButton).performClick();
        fillTaskDialog("", 3, 0);

        // The dialog stays open, so the user can correct the name.
        assertEquals(activity.getString(R.string.type_valid_info), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(home.tasks.isEmpty());
    }

    @Test
    public void editShowsAtOnce() {
        seedUser(TODAY, 0, 5);
        seedTask("t1", "Read");
        open();
        card(0).performClick();
        // The card's dialog offers edit and delete; the edit dialog opens with the current name
        // filled in.
        ShadowDialog.getLatestDialog().findViewById(R.id.updateDeleteDialogButton).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Read", ((EditText) edit.findViewById(R.id.taskNameDialogET)).getText().toString());
        fillTaskDialog("Write", 6, 5);

        assertEquals("Write", text(card(0), R.id.taskNameTxt));
        assertEquals("1/6", text(card(0), R.id.taskAimPomodoroTxt));
        // Firestore returns whole numbers as Long, hence 5L for the tag chosen at spinner position
        // 5.
        assertEquals(5L, TestUtil.data("Users/u1/Tasks/t1").get("tag"));
    }

    @Test
    public void deleteRemovesOneTaskAndTheLastShowsNoTaskLayout() {
        seedUser(TODAY, 0, 5);
        seedTask("t1", "Read");
        seedTask("t2", "Write");
        open();
        card(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okDeleteDialogButton).performClick();
        TestUtil.idle();
        assertNull(TestUtil.data("Users/u1/Tasks/t1"));
        // After the first delete: the remaining task plus the add card.
        assertEquals(2, home.taskAdapter.getItemCount());
        assertEquals("Write", text(card(0), R.id.taskNameTxt));

        card(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okDeleteDialogButton).performClick();
        TestUtil.idle();
        assertTrue(home.tasks.isEmpty());
        assertEquals(View.VISIBLE, home.noTaskLayout.getVisibility());
        // With no tasks left, the grid is hidden as INVISIBLE, not GONE, behind the no-task
        // layout.
        assertEquals(View.INVISIBLE, home.taskRecyclerView.getVisibility());
    }

    @Test
    public void dailyCardShowsProgressAndANewTargetAtOnce() {
        seedUser(TODAY, 2, 5);
        open();
        assertEquals("2", home.dailyCompletedText.getText().toString());
        assertEquals("5", home.dailyTargetText.getText().toString());
        // 12 is the total that seedUser stores.
        assertEquals("12", home.totalCompletedText.getText().toString());

        home.dailyCard.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(8);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.idle();
        assertEquals("8", home.dailyTargetText.getText().toString());
        assertEquals(8L, TestUtil.data("Users/u1").get("dailyTargetPomo"));
    }

    @Test
    public void anotherDayShowsAndStoresZeroDone() {
        // A last-online day in the past resets today's count: the 4 done becomes 0 on screen and
        // in the store, and lastOnline moves to today.
        seedUser("2000-01-01", 4, 5);
        open();
        assertEquals("0", home.dailyCompletedText.getText().toString());
        assertEquals(0L, TestUtil.data("Users/u1").get("dailyCompletedPomo"));
        assertEquals(TODAY, TestUtil.data("Users/u1").get("lastOnline"));
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        seedUser(TODAY, 0, 5);
        open();
        home.rootView.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the store's id parameter, built from the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }
}
