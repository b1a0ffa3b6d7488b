/*
 * Builds one ThreadInfo per thread of a process by listing the numeric subdirectories of
 * /proc/<pid>/task, and loadProcStat then fills one thread's name, state and CPU jiffies from
 * ProcStatUtil. parseThreadsInfo only sets pid and tid, so callers must call loadProcStat on each
 * entry before name, stat or jiffies mean anything. Each method first asks
 * AndroidInstantRuntime.support about $ipChange, and when it returns true it returns the result of
 * $ipChange.ipc$dispatch instead of running its own body.
 */
package me.ele.supply.battery.metrics.cpu;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.supply.battery.util.NBatteryLog;

/**
 * 线程信息
 */
public class ThreadInfo {
    private static transient IpChange $ipChange;

    private static final String TAG = "ThreadInfo";

    public int pid; // 进程id

    public int tid; // 线程id

    public String name; // 线程名

    public String stat; // 线程状态

    public long jiffies; // 线程的CPU节拍数

    /**
     * 表示该线程是否是新添加的线程
     */
    public boolean isNewAdded;

    /**
     * 解析进程下的线程信息
     *
     * @param processId 进程id
     * @return 进程下所有线程的信息
     */
    public static List<ThreadInfo> parseThreadsInfo(int processId) {
        if(AndroidInstantRuntime.support($ipChange,"54137057")){
            return (List<ThreadInfo>)$ipChange.ipc$dispatch("54137057",new Object[]{processId});
        }

        // For example, processId 1234 gives /proc/1234/task/, whose entries are named by thread
        // id.
        String threadDir = "/proc/" + processId + "/task/";
        File f = new File(threadDir);
        try {
            if (f.isDirectory()) {
                File[] threads = f.listFiles();
                // listFiles returns null on an I/O error, and the method still returns an empty
                // list rather than null.
                if (null == threads) {
                    return Collections.emptyList();
                }
                List<ThreadInfo> threadInfos = new ArrayList<>(threads.length);
                for (File thread : threads) {
                    if (thread.isDirectory()) {
                        try {
                            // A directory name that is not an integer throws
                            // NumberFormatException, which is logged and skips only that entry.
                            threadInfos.add(newThreadInfo(processId, Integer.parseInt(thread.getName())));
                        } catch (Exception e) {
                            NBatteryLog.e(TAG, "parse thread error: " + thread.getName(), e);
                        }
                    }
                }
                return threadInfos;
            }
        } catch (Exception e) {
            NBatteryLog.e(TAG, "list thread dir error", e);
        }
        // Reached when the path is not a directory, as when the process has exited, or when
        // listing threw.
        return Collections.emptyList();
    }

    private static ThreadInfo newThreadInfo(int pid, int tid) {
        if(AndroidInstantRuntime.support($ipChange,"640781558")){
            return (ThreadInfo)$ipChange.ipc$dispatch("640781558",new Object[]{pid,tid});
        }

        ThreadInfo threadInfo = new ThreadInfo();
        threadInfo.pid = pid;
        threadInfo.tid = tid;
        return threadInfo;
    }

    public void loadProcStat() {
        if(AndroidInstantRuntime.support($ipChange,"815601137")){
            $ipChange.ipc$dispatch("815601137",new Object[]{this});
            return;
        }

        ProcStatUtil.ProcStat stat = ProcStatUtil.of(pid, tid);
        // When stat is null or comm is empty, the fields keep their earlier values, which for a
        // fresh instance are null and 0.
        if (stat != null && !TextUtils.isEmpty(stat.comm)) {
            name = stat.comm;
            this.stat = stat.stat;
            jiffies = stat.getJiffies();
        }
    }

    @Override
    public String toString() {
        if(AndroidInstantRuntime.support($ipChange,"524918635")){
            return (String)$ipChange.ipc$dispatch("524918635",new Object[]{this});
        }

        // For example, "thread:main(1234) 560"; name prints as null until loadProcStat succeeds.
        return "thread:" + name + "(" + tid + ") " + jiffies;
    }
}
