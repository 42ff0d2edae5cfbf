/*
 * A single callback class serves several unrelated owners. Each constructor stores a kind chosen
 * by the owner's type, and each interface method casts owner to the type it expects. handle stores
 * a deferred component in FirstResultHolder or SecondResultHolder. get returns a fixed
 * LocalClient.Result, and then turns a task's ViewSnapshot into a QuerySnapshot for a Query owner.
 * onComplete fills PremiumGraphActivity's tag chart and table from a Firestore statistics
 * document. onSuccess either deletes a document or fills a TaskPageFragment's list of completed
 * tasks. get, then and onComplete cast owner without looking at kind, so each must only be invoked
 * on a callback built with the matching owner.
 */
package app.statistics;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DayAxisFormatter;
import app.listeners.PremiumGraphListener;
import app.listeners.RawFloatAxisFormatter;
import app.listeners.RawFloatLabelFormatter;

import adapters2.DateGroupAdapter;

import app.dashboard.TaskPageFragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.ViewSnapshot;
import com.google.firebase.firestore.remote.Stream;
import com.google.firebase.firestore.util.Supplier;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

import inject.Deferred;
import inject.Provider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import local.LocalClient;

import pomodoro.data.CompletedTask;
import pomodoro.data.Statistics;
import pomodoro.data.Tag;

import stream.StreamHandler;

public final class DelegatingCallback implements Deferred.DeferredHandler, Continuation, Supplier, Stream.StreamCallback, OnSuccessListener, OnCompleteListener {
    /**
     * Selects the behaviour of this callback; set by the constructor according to the owner type.
     */
    public final int kind;

    /**
     * Object that every method acts on. Its runtime type must match kind, since the methods cast
     * it without instanceof checks.
     */
    public final Object owner;

    public DelegatingCallback(FirstResultHolder holder) {
        this.kind = 0;
        this.owner = holder;
    }

    public DelegatingCallback(SecondResultHolder holder) {
        this.kind = 1;
        this.owner = holder;
    }

    public DelegatingCallback(LocalClient owner) {
        this.kind = 3;
        this.owner = owner;
    }

    public DelegatingCallback(StreamHandler.Listener owner) {

        this.kind = 6;
        this.owner = owner;
    }

    public DelegatingCallback(DocumentSnapshot owner) {
        this.kind = 7;
        this.owner = owner;
    }

    public DelegatingCallback(PremiumGraphActivity owner) {
        this.kind = 8;
        this.owner = owner;
    }

    public DelegatingCallback(TaskPageFragment owner) {
        this.kind = 9;
        this.owner = owner;
    }

    /**
     * Query owners are consumed by then, which reads their path and firestore.
     */
    public DelegatingCallback(Query owner) {
        this.kind = 4;
        this.owner = owner;
    }

    // stores the provided value in the owning holder

    @Override
    public void handle(Provider result) {

        // Kind 0 is routed to FirstResultHolder, and any other kind is treated as
        // SecondResultHolder. This path is therefore only valid for callbacks registered by one of
        // those two holders.
        switch (this.kind) {
            case 0: {
                FirstResultHolder holder = (FirstResultHolder) owner;
                // AtomicReference.set makes the value visible to other threads that read the
                // holder later.
                holder.value.set((primary.PrimaryComponent) result.get());
                return;
            }
            default: {
                SecondResultHolder rawResponseHolder = (SecondResultHolder) owner;
                rawResponseHolder.value.set((secondary.SecondaryComponent) result.get());
                return;
            }
        }
    }

    @Override
    public Object get() {

        LocalClient client = (LocalClient) owner;
        // The result is built from the constants true, 0 and 0 whatever the owner's state.
        return new LocalClient.Result(true, 0, 0);
    }

    // wraps the task's view snapshot into a query snapshot
    @Override
    public Object then(Task task) {
        Query query1 = (Query) owner;
        // A new Query is built from the owner's path and firestore. task.getResult() must be a
        // ViewSnapshot, or the cast throws.
        return new QuerySnapshot(new Query(query1.path, query1.firestore), (ViewSnapshot) task.getResult(), query1.firestore);
    }

    // builds the tag statistics chart and table of PremiumGraphActivity
    @Override
    public void onComplete(Task task) {
        PremiumGraphActivity activity = (PremiumGraphActivity) owner;
        // Nothing is built when the check fails, the result is null or holds no document, so the
        // chart and table stay empty.
        if (task.isSuccessful() && task.getResult() != null && !((QuerySnapshot) task.getResult()).isEmpty()) {
            QuerySnapshot documentSnapshots = (QuerySnapshot) task.getResult();

            // Only the first document is used.
            activity.statisticsData = new Statistics(documentSnapshots.getDocuments().get(0).getData());

            // The activity's layout must contain tagChart and tagTableLayout, since both are used
            // without null checks.
            BarChart barChart = activity.findViewById(R.id.tagChart);
            barChart.setOnChartValueSelectedListener(new PremiumGraphListener(activity));
            barChart.getDescription().setEnabled(false);
            // if more than 70 entries are displayed in the chart, no values will be
            // drawn
            barChart.setMaxVisibleValueCount(70);
            barChart.setPinchZoom(true);
            barChart.setDrawGridBackground(false);
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(false);
            barChart.setHighlightFullBarEnabled(false);
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setValueFormatter(new RawFloatAxisFormatter(activity));
            leftAxis.setAxisMinimum(0f);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setAxisLineColor(Color.WHITE);
            leftAxis.setGridColor(Color.WHITE);
            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setEnabled(false);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new DayAxisFormatter(activity));
            xAxis.setTextColor(Color.WHITE);
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setGridColor(Color.WHITE);
            // An x range of 0 to 6 matches the seven daily bars built below at indices 0 through
            // 6.
            xAxis.setAxisMinimum(0.0f);
            xAxis.setAxisMaximum(6.0f);

            ArrayList<BarEntry> allTagsData = new ArrayList<>();

            Map<String, List<Integer>> weeklyData = activity.statisticsData.tagListMap;
            // Builds one stacked bar per day i from 0 to 6. Every list in tagListMap must hold at
            // least seven values, or get(i) throws.
            for(int i =0;i< 7;i++){
               // The stack has Tag.values().length - 1 slots, filled in the map's iteration order.
               // With six slots, for example, the third entry visited fills valuesRawTag[2], so
               // the map must not have more entries than there are slots.
               float[] valuesRawTag =   new float[Tag.values().length-1];
               int index=0;
                for(Map.Entry<String, List<Integer>>   entry:weeklyData.entrySet()){
                    valuesRawTag[index] = entry.getValue().get(i);
                    index+=1;

                }
                BarEntry chartData = new BarEntry(i, valuesRawTag);
                allTagsData.add(chartData);
            }

            BarDataSet set1 = new BarDataSet(allTagsData, activity.getString(R.string.statistics_of_pomodoro_tags));
            set1.setDrawValues(false);

            // colorCount equals the stack size, and the six fixed colours fill indices 0 to 5. Tag
            // must therefore have at least seven values for these assignments to fit.
            int colorCount = Tag.values().length - 1;
            int[] MATERIAL_COLORS = new int[colorCount];
            MATERIAL_COLORS[0] = ColorTemplate.rgb("#666666");
            MATERIAL_COLORS[1] = ColorTemplate.rgb("#fcba03"); //darkyellow
            MATERIAL_COLORS[2] = ColorTemplate.rgb("#03fc7b"); //green
            MATERIAL_COLORS[3] = ColorTemplate.rgb("#fc03ce"); //pink
            MATERIAL_COLORS[4] = ColorTemplate.rgb("#fc0352"); //red
            MATERIAL_COLORS[5] = ColorTemplate.rgb("#03d3fc"); //blue
            ArrayList colors = new ArrayList<>();
            for (int c = 0; c < colorCount; c++) {
                colors.add(Integer.valueOf(MATERIAL_COLORS[c]));
            }
            set1.setColors(colors);
            // Labels take each tag's position in Tag.values(). No string is stored for a tag whose
            // code is -1.
            String[] legend = new String[Tag.values().length-1];
            int index =0;
            for(Tag tag :Tag.values()){
                if(tag.code != -1){
                    legend[index] = activity.getString(tag.nameResId);
                }
                index+=1;

            }
            set1.setStackLabels(legend);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // The value formatter and white text colour are applied to every data set in this
            // BarData, which holds only set1.
            BarData data = new BarData(dataSets);
            RawFloatLabelFormatter rawFloatLabelFormatter = new RawFloatLabelFormatter(activity);
            for(IDataSet dataSet : data.getDataSets()){
                dataSet.setValueFormatter(rawFloatLabelFormatter);
            }
            for(IDataSet dataSet : data.getDataSets()){
                dataSet.setValueTextColor(Color.WHITE);
            }
            barChart.setData(data);
            barChart.setFitBars(true);
            // The bars grow along the y axis over 2000 ms with linear easing.
            barChart.animateY(2000, Easing.Linear);

            Legend legendComp = barChart.getLegend();
            legendComp.setForm(Legend.LegendForm.CIRCLE);
            legendComp.setTextColor(Color.WHITE);
            legendComp.setDrawInside(false);
            legendComp.setFormToTextSpace(2.0f);
            legendComp.setWordWrapEnabled(true);
            legendComp.setFormSize(16.0f);


            TableLayout tableLayout =activity.findViewById(R.id.tagTableLayout);
            // Adds one table row per tag whose code is not -1. The row shows the integer part of
            // that tag's seven-day total, looked up by its code as a string key; code 3, for
            // example, reads key "3". A missing key makes intValue throw.
            for(Tag tag:Tag.values()){
                if(tag.code==(-1)){
                    continue;
                }
                View child = LayoutInflater.from(activity).inflate(R.layout.tag_table_item, null, false);
                TextView tagName = child.findViewById(R.id.tagName);
                TextView tagMinutes = child.findViewById(R.id.tagMinutes);
                tagName.setText(activity.getString(tag.nameResId));
                tagMinutes.setText(String.valueOf(activity.statisticsData.tagSevenDays.get(""+tag.code).intValue()));
                tableLayout.addView(child);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 7: {
                DocumentSnapshot document = (DocumentSnapshot) owner;
                // Kind 7 ignores result and deletes the document that owns this callback through
                // its reference.
                document.getReference().delete();
                return;
            }
            default: {
                // fills the task list of TaskPageFragment from the query result
                TaskPageFragment fragment = (TaskPageFragment) owner;
                QuerySnapshot snapshots = (QuerySnapshot) result;
                // An empty result leaves the previous task list and date set untouched.
                if (!snapshots.isEmpty()) {
                    // Both collections are cleared only when new documents arrive, so the fragment
                    // gets a full replacement rather than an appended list.
                    fragment.completedTasks.clear();
                    fragment.completedTaskIds.clear();
                    for (DocumentSnapshot document : snapshots.getDocuments()) {
                        // Tag.EMPTY is the fallback when no Tag code equals the document's tag
                        // field. IntParcelReader throws if that field is absent or not a number,
                        // and so does every field read below.
                        Tag matchedTag = Tag.EMPTY;
                        for (Tag candidate : Tag.values()) {
                            if (candidate.code == IntParcelReader.getInt(document, "tag")) {
                                matchedTag = candidate;
                                break;
                            }
                        }
                        String id = StringParcelReader.getString(document, "id");
                        String endTime = StringParcelReader.getString(document, "endTime");
                        int currentPomodoro = IntParcelReader.getInt(document, "currentPomodoro");
                        int maxPomodoro = IntParcelReader.getInt(document, "maxPomodoro");
                        String taskName = StringParcelReader.getString(document, "taskName");
                        CompletedTask completedTask = new CompletedTask(id, endTime, currentPomodoro, maxPomodoro, taskName, matchedTag);
                        fragment.completedTasks.add(completedTask);
                        // The first ten characters of endTime become the date key; endTime must be
                        // at least ten characters long, or substring throws. Because the set is a
                        // HashSet, tasks sharing a key add only one entry.
                        fragment.completedTaskIds.add(completedTask.getEndTime().substring(0, 10));
                    }
                }
                // The adapter and layout are recreated only when this result carried documents.
                if (fragment.completedTasks.size() >= 1 && !snapshots.isEmpty()) {
                    FragmentActivity fragmentActivity = fragment.getActivity();
                    List<CompletedTask> tasks = fragment.completedTasks;
                    HashSet<String> dates = fragment.completedTaskIds;
                    fragment.completedAdapter = new DateGroupAdapter(fragmentActivity, tasks, dates);
                    // Tells RecyclerView that its own size does not change with the adapter's
                    // content.
                    fragment.completedRecyclerView.setHasFixedSize(true);
                    RecyclerView recyclerView = fragment.completedRecyclerView;
                    // The list is vertical and not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.VERTICAL, false));
                    fragment.completedRecyclerView.setAdapter(fragment.completedAdapter);
                }
                return;
            }
        }
    }


}
