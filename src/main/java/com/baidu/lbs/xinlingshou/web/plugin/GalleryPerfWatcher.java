/*
 * Turns timestamps from the gallery's image-load steps into one "gallery_load" tracking record per
 * load. A load cycle starts at PRE_THREAD, which clears earlier times; the steps that follow are
 * recorded by name, and POST_THREAD computes scheduling time (PRE_LOAD minus PRE_THREAD) and load
 * time (POST_LOAD minus PRE_LOAD). Both values are sent as raw extras and as coarse level tags.
 */
package com.baidu.lbs.xinlingshou.web.plugin;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.galleryfinal.PerfWatcher;

import java.util.HashMap;
import java.util.Map;

public class GalleryPerfWatcher implements PerfWatcher {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Holds the latest timestamp for each step name in the current cycle; a repeated step
     * overwrites the earlier one.
     */
    private final Map<String, Long> stepTimes = new HashMap<>();

    @Override
    public void watchStep(String step, long when) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "197759294")) {
            ipChange.ipc$dispatch("197759294", new Object[]{this, step, Long.valueOf(when)});
            return;
        }
        // Clearing on PRE_THREAD stops times from an earlier load from mixing into this one.
        if ("PRE_THREAD".equals(step)) {
            this.stepTimes.clear();
        }
        this.stepTimes.put(step, Long.valueOf(when));
        if ("POST_THREAD".equals(step)) {
            // Worked example: PRE_THREAD=100, PRE_LOAD=130, POST_LOAD=1630 gives scheduleTime 30
            // and loadTime 1500. A missing step counts as 0, so without PRE_LOAD, scheduleTime is
            // 0-100 = -100.
            long scheduleTime = getOrDefault(this.stepTimes, "PRE_LOAD", 0L) - getOrDefault(this.stepTimes, "PRE_THREAD", 0L);
            long loadTime = getOrDefault(this.stepTimes, "POST_LOAD", 0L) - getOrDefault(this.stepTimes, "PRE_LOAD", 0L);
            Trackers.countBuilder("gallery_load").tag("scheduleLevel", getLevel(scheduleTime)).tag("loadLevel", getLevel(loadTime)).extra("tScheduleTime", String.valueOf(scheduleTime)).extra("gLoadTime", String.valueOf(loadTime)).log();
        }
    }

    /**
     * Integer division into buckets of 1000 that truncate toward zero: 999 gives "0", 2500 gives
     * "2", -1500 gives "-1".
     */
    public String getLevel(long value) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "365984673") ? (String) ipChange.ipc$dispatch("365984673", new Object[]{this, Long.valueOf(value)}) : String.valueOf(value / 1000);
    }

    /**
     * Returns def when the map is null or the key is absent.
     */
    public long getOrDefault(Map<String, Long> map, String key, long def) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1864665932") ? ((Long) ipChange.ipc$dispatch("-1864665932", new Object[]{this, map, key, Long.valueOf(def)})).longValue() : (map == null || !map.containsKey(key)) ? def : map.get(key).longValue();
    }
}
