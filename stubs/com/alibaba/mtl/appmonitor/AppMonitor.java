// Stand-in for the app monitor kit: registrations and commits (stat, counter, alarm) are kept
// in memory on this machine, where getRecords reads them back; nothing is uploaded.
package com.alibaba.mtl.appmonitor;

import android.os.SystemClock;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValue;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppMonitor {
    static final int MAX_RECORDS = 1000;
    private static final Map<String, Object[]> registered = new HashMap<>();
    private static final List<Map<String, Object>> records = new ArrayList<>();
    private static final Map<String, Long> timings = new HashMap<>();

    public static void register(String module, String point, MeasureSet measures) {
        register(module, point, measures, null, false);
    }

    public static void register(String module, String point, MeasureSet measures, DimensionSet dimensions) {
        register(module, point, measures, dimensions, false);
    }

    public static void register(String module, String point, MeasureSet measures, DimensionSet dimensions, boolean isCommitDetail) {
        synchronized (registered) {
            registered.put(module + "." + point, new Object[]{measures, dimensions});
        }
    }

    public static boolean isRegistered(String module, String point) {
        synchronized (registered) {
            return registered.containsKey(module + "." + point);
        }
    }

    static void record(String kind, String module, String point, Map<String, Object> fields) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("kind", kind);
        r.put("module", module);
        r.put("point", point);
        r.putAll(fields);
        synchronized (records) {
            records.add(r);
            if (records.size() > MAX_RECORDS) {
                records.remove(0);
            }
        }
    }

    /** Everything committed so far, oldest first. */
    public static List<Map<String, Object>> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public static class Stat {
        /** A stat commit counts only for a registered point. */
        public static void commit(String module, String point, DimensionValueSet dimensions, MeasureValueSet measures) {
            if (!isRegistered(module, point)) {
                return;
            }
            Map<String, Object> f = new HashMap<>();
            f.put("dimensions", dimensions == null ? new HashMap<String, String>() : new HashMap<>(dimensions.getMap()));
            Map<String, Double> values = new HashMap<>();
            if (measures != null) {
                for (Map.Entry<String, MeasureValue> e : measures.getMap().entrySet()) {
                    values.put(e.getKey(), e.getValue().getValue());
                }
            }
            f.put("measures", values);
            record("stat", module, point, f);
        }

        /** A stat of one value, with no measure names. */
        public static void commit(String module, String point, DimensionValueSet dimensions, double value) {
            Map<String, Object> f = new HashMap<>();
            f.put("dimensions", dimensions == null ? new HashMap<String, String>() : new HashMap<>(dimensions.getMap()));
            f.put("value", value);
            record("stat", module, point, f);
        }

        /** Starts timing the measure; end commits the milliseconds since. */
        public static void begin(String module, String point, String measureName) {
            synchronized (timings) {
                timings.put(module + "." + point + "." + measureName, SystemClock.elapsedRealtime());
            }
        }

        /** Commits the time since begin as the measure's value; without a begin nothing is committed. */
        public static void end(String module, String point, String measureName) {
            Long start;
            synchronized (timings) {
                start = timings.remove(module + "." + point + "." + measureName);
            }
            if (start != null) {
                commit(module, point, null, MeasureValueSet.create().setValue(measureName, SystemClock.elapsedRealtime() - start));
            }
        }
    }

    public static class Counter {
        public static void commit(String module, String point, double value) {
            commit(module, point, null, value);
        }

        public static void commit(String module, String point, String arg, double value) {
            Map<String, Object> f = new HashMap<>();
            f.put("arg", arg);
            f.put("value", value);
            record("counter", module, point, f);
        }
    }

    public static class Alarm {
        public static void commitSuccess(String module, String point) {
            commitSuccess(module, point, null);
        }

        public static void commitSuccess(String module, String point, String arg) {
            Map<String, Object> f = new HashMap<>();
            f.put("success", true);
            f.put("arg", arg);
            record("alarm", module, point, f);
        }

        public static void commitFail(String module, String point, String errorCode, String errorMsg) {
            commitFail(module, point, null, errorCode, errorMsg);
        }

        public static void commitFail(String module, String point, String arg, String errorCode, String errorMsg) {
            Map<String, Object> f = new HashMap<>();
            f.put("success", false);
            f.put("arg", arg);
            f.put("errorCode", errorCode);
            f.put("errorMsg", errorMsg);
            record("alarm", module, point, f);
        }
    }
}
