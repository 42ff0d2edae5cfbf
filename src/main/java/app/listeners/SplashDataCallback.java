/*
 * Handles query results in the splash screen's data check before moving on through checkTasks.
 * Kind 0 reads the first statistics document and backfills per-tag fields when tagListMap is
 * missing. It then asks Statistics to roll the days over: if that reports a change, it writes the
 * recomputed map and waits for kind 2, otherwise it continues at once. Kind 1 continues toward
 * MainActivity, and kind 2 continues toward PagesActivity.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.activities.MainActivity;
import com.zallemex.pomodorotimer.activities.PagesActivity;
import com.zallemex.pomodorotimer.activities.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import pomodoro.data.Statistics;
import pomodoro.data.Tag;

/**
 * Shared OnSuccessListener for the data-check pipeline in Splash.
 * kind 0 -> tagListMap backfill + day rollover of the first statistics document,
 *           then continues to PagesActivity.
 * kind 1 -> continues to MainActivity.
 * kind 2 -> after the rollover write, continues to PagesActivity.
 */
public final class SplashDataCallback implements OnSuccessListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashDataCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                QuerySnapshot documentSnapshot4 = (QuerySnapshot) result;
                // If the query is empty or the first document has no data, there is nothing to
                // roll over, and the splash goes on to PagesActivity.
                if (!documentSnapshot4.isEmpty()) {
                    if (!documentSnapshot4.getDocuments().isEmpty()) {
                        Object fieldMap4 = documentSnapshot4.getDocuments().get(0).getData();
                        if (fieldMap4 != null) {
                            Map<String, Object> map4 = (Map<String, Object>) fieldMap4;

                            // The backfill runs only when the document has no tagListMap; an
                            // existing one is left as it is.
                            if (map4.get("tagListMap") == null) {
                                Map<String, Object> tagListMap = new HashMap<>();
                                Map<String, Object> tagSevenDays = new HashMap<>();

                                for (Tag oneTag : Tag.values()) {
                                    // A tag code of -1 is skipped. Every other tag gets a zero
                                    // total in tagSevenDays and a list of seven zeros in
                                    // tagListMap, keyed by the code as a string, so code 3 gives
                                    // the key "3".
                                    if (oneTag.code != -1) {
                                        tagSevenDays.put("" + oneTag.code, 0L);
                                        Long[] array = new Long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L};
                                        tagListMap.put("" + oneTag.code, new ArrayList<>(Arrays.asList(array)));
                                    }
                                }

                                map4.put("tagListMap", tagListMap);
                                map4.put("tagSevenDays", tagSevenDays);
                                // Writes the whole field map back, including the two new fields,
                                // without waiting, and the same map then feeds Statistics below.
                                documentSnapshot4.getDocuments().get(0).getReference().update(map4);
                            }

                            Statistics statistics4 = new Statistics(map4);
                            // rollOverDays returns whether the stored day data changed;
                            // recalculateTotals runs only in that case.
                            boolean rolledOver = statistics4.rollOverDays();

                            if (rolledOver) {
                                statistics4.recalculateTotals();
                                Map<String, Object> documentMap4 = statistics4.toMap();

                                Task dateTask = documentSnapshot4.getDocuments().get(0).getReference().update(documentMap4);
                                // The move on to PagesActivity happens in kind 2, only after this
                                // write succeeds.
                                dateTask.addOnSuccessListener(new SplashDataCallback(activity, 2));
                            } else {
                                activity.checkTasks(PagesActivity.class);
                            }
                        } else {
                            activity.checkTasks(PagesActivity.class);
                        }
                    } else {
                        activity.checkTasks(PagesActivity.class);
                    }
                } else {
                    activity.checkTasks(PagesActivity.class);
                }
                break;
            case 1:
                // Kind 1 continues to MainActivity without reading its result.
                activity.checkTasks(MainActivity.class);
                break;
            default:
                activity.checkTasks(PagesActivity.class);
                break;
        }
    }
}
