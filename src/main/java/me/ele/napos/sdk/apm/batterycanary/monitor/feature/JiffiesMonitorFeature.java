package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * CPU jiffies (utime + stime, in clock ticks) of this process and of each of its threads, read from
 * /proc/self/stat and /proc/self/task/TID/stat.
 */
public class JiffiesMonitorFeature extends AbsMonitorFeature {
    private static final String TAG = "JiffiesMonitorFeature";

    /**
     * An empty snapshot when /proc can't be read.
     */
    public JiffiesSnapshot currentJiffiesSnapshot() {
        long total = 0;
        List<JiffiesSnapshot.ThreadJiffiesEntry> threads = new ArrayList<>();
        try {
            String[] stat = parseStat(new File("/proc/self/stat"));
            if (stat != null) {
                total = jiffiesOf(stat);
            }
            File[] tasks = new File("/proc/self/task").listFiles();
            if (tasks != null) {
                for (File task : tasks) {
                    String[] threadStat = parseStat(new File(task, "stat"));
                    if (threadStat != null) {
                        threads.add(new JiffiesSnapshot.ThreadJiffiesEntry(jiffiesOf(threadStat),
                                Integer.parseInt(task.getName()), threadStat[0], threadStat[1], false));
                    }
                }
            }
        } catch (Throwable e) {
            MatrixLog.w(TAG, "read /proc jiffies failed: " + e);
        }
        return new JiffiesSnapshot(total, threads);
    }

    private static long jiffiesOf(String[] stat) {
        // fields after the name: [1] state ... [12] utime, [13] stime
        return Long.parseLong(stat[12]) + Long.parseLong(stat[13]);
    }

    /**
     * Returns {name, state, ...the fields after the state}, or null when the file is gone or
     * malformed. The name sits in parentheses and may hold spaces.
     */
    private static String[] parseStat(File file) {
        String line;
        try {
            line = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        int open = line.indexOf('(');
        int close = line.lastIndexOf(')');
        if (open < 0 || close < open) {
            return null;
        }
        String[] rest = line.substring(close + 1).trim().split("\\s+");
        if (rest.length < 13) {
            return null;
        }
        String[] fields = new String[rest.length + 1];
        fields[0] = line.substring(open + 1, close);
        System.arraycopy(rest, 0, fields, 1, rest.length);
        return fields;
    }

    public static class JiffiesSnapshot extends Snapshot<JiffiesSnapshot> {
        public final DigitEntry<Long> totalJiffies;
        public final DigitEntry<Integer> threadNum;
        /**
         * In a delta: the threads that used CPU in the period, most first.
         */
        public final ListEntry<ThreadJiffiesEntry> threadEntries;

        JiffiesSnapshot(long totalJiffies, List<ThreadJiffiesEntry> threads) {
            this(new DigitEntry<>(totalJiffies), new DigitEntry<>(threads.size()), threads);
        }

        private JiffiesSnapshot(DigitEntry<Long> totalJiffies, DigitEntry<Integer> threadNum, List<ThreadJiffiesEntry> threads) {
            this.totalJiffies = totalJiffies;
            this.threadNum = threadNum;
            this.threadEntries = new ListEntry<>(threads);
        }

        @Override
        public Delta<JiffiesSnapshot> diff(JiffiesSnapshot bgn) {
            return new Delta<JiffiesSnapshot>(bgn, this) {
                @Override
                protected JiffiesSnapshot computeDelta() {
                    Map<Integer, ThreadJiffiesEntry> before = new HashMap<>();
                    for (ThreadJiffiesEntry entry : bgn.threadEntries.getList()) {
                        before.put(entry.tid, entry);
                    }
                    List<ThreadJiffiesEntry> used = new ArrayList<>();
                    for (ThreadJiffiesEntry entry : end.threadEntries.getList()) {
                        ThreadJiffiesEntry old = before.get(entry.tid);
                        long jiffies = old == null ? entry.get() : entry.get() - old.get();
                        if (jiffies > 0) {
                            used.add(new ThreadJiffiesEntry(jiffies, entry.tid, entry.name, entry.stat, old == null));
                        }
                    }
                    Collections.sort(used, (a, b) -> Long.compare(b.get(), a.get()));
                    return new JiffiesSnapshot(end.totalJiffies.diff(bgn.totalJiffies), end.threadNum.diff(bgn.threadNum), used);
                }
            };
        }

        public static class ThreadJiffiesEntry extends DigitEntry<Long> {
            public final int tid;
            public final String name;
            /**
             * The state letter from the stat file: R running, S sleeping, D disk wait, ...
             */
            public final String stat;
            public final boolean isNewAdded;

            ThreadJiffiesEntry(long jiffies, int tid, String name, String stat, boolean isNewAdded) {
                super(jiffies);
                this.tid = tid;
                this.name = name;
                this.stat = stat;
                this.isNewAdded = isNewAdded;
            }
        }
    }
}
