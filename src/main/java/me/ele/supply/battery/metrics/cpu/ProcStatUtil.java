package me.ele.supply.battery.metrics.cpu;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads /proc/[pid]/task/[tid]/stat: the thread's name, state and CPU time in clock ticks.
 */
public class ProcStatUtil {

    public static class ProcStat {
        public String comm = "";
        public String stat = "_";
        public long utime = -1;
        public long stime = -1;
        public long cutime = -1;
        public long cstime = -1;

        /** User plus system time, in clock ticks. */
        public long getJiffies() {
            return utime + stime + cutime + cstime;
        }
    }

    public static ProcStat of(int pid) {
        return ofPath("/proc/" + pid + "/stat");
    }

    public static ProcStat of(int pid, int tid) {
        return ofPath("/proc/" + pid + "/task/" + tid + "/stat");
    }

    static ProcStat ofPath(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return parse(reader.readLine());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name is the text between the first '(' and the last ')', so it may hold spaces; the
     * fields after it are, from 3 on: state, ..., utime (14), stime (15), cutime (16), cstime (17).
     */
    public static ProcStat parse(String line) {
        if (line == null) {
            return null;
        }
        int open = line.indexOf('(');
        int close = line.lastIndexOf(')');
        if (open < 0 || close < open) {
            return null;
        }
        String[] rest = line.substring(close + 1).trim().split("\\s+");
        if (rest.length < 15) {
            return null;
        }
        ProcStat stat = new ProcStat();
        stat.comm = line.substring(open + 1, close);
        stat.stat = rest[0];
        try {
            stat.utime = Long.parseLong(rest[11]);
            stat.stime = Long.parseLong(rest[12]);
            stat.cutime = Long.parseLong(rest[13]);
            stat.cstime = Long.parseLong(rest[14]);
        } catch (NumberFormatException e) {
            return null;
        }
        return stat;
    }
}
