/*
 * Tracks study minutes per day over a rolling window, in total and per tag, with slot 0 of every
 * list as the current day. It also keeps daily, weekly, all-time and best-day totals. An instance
 * is built empty or from a stored map, and toMap writes it back with the date as yyyy-MM-dd. On a
 * new day, rollOverDays shifts the lists but leaves updateDate and the totals alone, so
 * recalculateTotals must follow it, or the next rollover shifts the same days again.
 */
package pomodoro.data;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.ListUtil;

public class Statistics implements Serializable {
    /**
     * Minutes per day: index 0 is today and index 6 is six days ago. The no-arg constructor makes
     * seven slots; the map constructor keeps whatever length was stored.
     */
    public final List<Integer> lastSevenDays;
    public int dailyStudyInMinutes;
    public int weeklyStudyInMinutes;
    public int totalStudyInMinutes;
    /**
     * Highest daily total seen so far; it is only raised, in recordStudy.
     */
    public int maxStudy;
    /**
     * Only the calendar day survives toMap.
     */
    public Date updateDate;
    /**
     * Per-tag daily lists keyed by the tag code as decimal text, such as "2".
     */
    public final Map<String, List<Integer>> tagListMap;
    /**
     * Per-tag window sums with the same keys; recordStudy adds to them and recalculateTotals
     * rebuilds them from tagListMap.
     */
    public final Map<String, Integer> tagSevenDays;

    public Statistics() {
        lastSevenDays = ListUtil.asList(0,0,0,0,0,0,0);
        tagListMap = new HashMap<>();
        tagSevenDays = new HashMap<>();

        // Every tag except EMPTY gets zeroed entries, so recordStudy finds a key for any other
        // code.
        for (Tag tag : Tag.values()) {
            if (tag.code != Tag.EMPTY.code) {
                tagSevenDays.put(tag.code + "", 0);
                tagListMap.put(tag.code + "", ListUtil.asList(0, 0, 0, 0, 0, 0, 0));
            }
        }
        dailyStudyInMinutes = 0;
        weeklyStudyInMinutes = 0;
        totalStudyInMinutes = 0;
        maxStudy = 0;
        updateDate = Calendar.getInstance().getTime();
    }

    public Statistics(Map<String, Object> statisticsMap) {
        // Stored lists and maps hold Long values, which are narrowed to int here. A missing key
        // throws NullPointerException.
        List<Long> lastLongs = (List<Long>) (statisticsMap.get("lastSevenDays"));
        lastSevenDays = new ArrayList<>();
        for (Long l : lastLongs) {
            lastSevenDays.add(l.intValue());
        }

        Map<String, Long> tagSeven = (Map<String, Long>) (statisticsMap.get("tagSevenDays"));
        tagSevenDays = new HashMap<>();
        for (Map.Entry<String, Long> entry : tagSeven.entrySet()) {
            tagSevenDays.put(entry.getKey(), entry.getValue().intValue());
        }

        Map<String, List<Long>> tagListOfLongsMap = (Map<String, List<Long>>) (statisticsMap.get("tagListMap"));
        tagListMap = new HashMap<>();
        for (Map.Entry<String, List<Long>> entry : tagListOfLongsMap.entrySet()) {
            List<Integer> value = new ArrayList<>();
            for (Long l : entry.getValue()) {
                value.add(l.intValue());
            }
            tagListMap.put(entry.getKey(), value);
        }

        // Converting with toString and then parseInt accepts either a number or its digit text.
        dailyStudyInMinutes = Integer.parseInt(statisticsMap.get("dailyStudyInMinutes").toString());
        weeklyStudyInMinutes = Integer.parseInt(statisticsMap.get("weeklyStudyInMinutes").toString());
        totalStudyInMinutes = Integer.parseInt(statisticsMap.get("totalStudyInMinutes").toString());
        maxStudy = Integer.parseInt(statisticsMap.get("maxStudy").toString());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            updateDate = sdf.parse(statisticsMap.get("updateDate").toString());
        } catch (ParseException e) {
            // On a ParseException the trace is printed and updateDate is left null.
            e.printStackTrace();
        }
    }

    //will also change tag counters.
    public void recordStudy(int minutes, int tagCode) {
        // Example: slots [30,20,0,0,0,0,10] plus 25 minutes give a daily total of 55, slot 0 of
        // 55, and a weekly total re-summed to 85.
        dailyStudyInMinutes += minutes;
        totalStudyInMinutes += minutes;
        lastSevenDays.set(0, dailyStudyInMinutes);
        weeklyStudyInMinutes = 0;
        for (int day : lastSevenDays) {
            weeklyStudyInMinutes += day;
        }
        if (dailyStudyInMinutes >= maxStudy) {
            maxStudy = dailyStudyInMinutes;
        }
        // EMPTY minutes still count toward the totals but toward no tag. Any other code must be a
        // key made by the constructor, or the lookup returns null and unboxing throws.
        if (tagCode != Tag.EMPTY.code) {
            tagSevenDays.put(tagCode + "", tagSevenDays.get(tagCode + "") + minutes);
            List<Integer> todaysTagStudyList = tagListMap.get(tagCode + "");
            // The list is changed in place, so the put that follows stores the same list again.
            todaysTagStudyList.set(0, todaysTagStudyList.get(0) + minutes);
            tagListMap.put(tagCode + "", todaysTagStudyList);
        }
    }

    /**
     * Rebuilds the daily, weekly and per-tag sums from the lists, leaving totalStudyInMinutes and
     * maxStudy alone. Setting updateDate to now is what keeps the next rollOverDays from shifting
     * the same days twice.
     */
    public void recalculateTotals() {
        dailyStudyInMinutes = lastSevenDays.get(0);
        weeklyStudyInMinutes = 0;

        for (int day : lastSevenDays) {
            weeklyStudyInMinutes += day;
        }

        for (Map.Entry<String, List<Integer>> entry : tagListMap.entrySet()) {
            int sevenDays = 0;
            for (int min : entry.getValue()) {
                sevenDays += min;
            }
            tagSevenDays.put(entry.getKey(), sevenDays);
        }

        updateDate = Calendar.getInstance().getTime();
    }

    public Map<String, Object> toMap() {
        Map<String, Object> statisticsMap = new HashMap<>();
        // The live lists and maps go into the result without copying, so later changes show
        // through the returned map.
        statisticsMap.put("lastSevenDays", lastSevenDays);
        statisticsMap.put("dailyStudyInMinutes", dailyStudyInMinutes);
        statisticsMap.put("weeklyStudyInMinutes", weeklyStudyInMinutes);
        statisticsMap.put("totalStudyInMinutes", totalStudyInMinutes);
        statisticsMap.put("maxStudy", maxStudy);
        statisticsMap.put("updateDate", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(updateDate));

        statisticsMap.put("tagListMap", tagListMap);
        statisticsMap.put("tagSevenDays", tagSevenDays);

        return statisticsMap;
    }

    /**
     * diff counts calendar days from updateDate's day to today; 23:00 yesterday gives 1. Each day
     * shifts every list one slot toward the end, drops the last slot and zeroes slot 0.
     * Returns false on the same day.
     */
    public boolean rollOverDays() {
        Date today = Calendar.getInstance().getTime();
        // Both days count from their midnight; rounding absorbs a daylight-saving hour.
        long diff = Math.round((startOfDay(today) - startOfDay(this.updateDate)) / (1000.0 * 60 * 60 * 24));
        if (diff <= 0) return false;

        // Shifting runs once per elapsed day, so a diff of 3 turns [a,b,c,d,e,f,g] into
        // [0,0,0,a,b,c,d], and a diff of 7 or more clears every slot.
        for (int i = 0; i < diff; i++) {
            // Walking from the end moves each value right before its slot is overwritten. Tag
            // lists shift at the same index, so each needs as many slots as lastSevenDays.
            for (int j = lastSevenDays.size() - 1; j > 0; j--) {
                for (Map.Entry<String, List<Integer>> entry : tagListMap.entrySet()) {
                    List<Integer> list = entry.getValue();
                    list.set(j, entry.getValue().get(j - 1));
                    tagListMap.put(entry.getKey(), list);
                }
                lastSevenDays.set(j, lastSevenDays.get(j - 1));
            }
            for (Map.Entry<String, List<Integer>> entry : tagListMap.entrySet()) {
                List<Integer> list = entry.getValue();
                list.set(0, 0);
                tagListMap.put(entry.getKey(), list);
            }
            lastSevenDays.set(0, 0);
        }
        // updateDate and the totals are left unchanged here.
        return true;
    }

    /**
     * Returns the midnight of the date's day in the default time zone, so 00:30 and 23:00 of the
     * same day give the same value.
     */
    private static long startOfDay(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
