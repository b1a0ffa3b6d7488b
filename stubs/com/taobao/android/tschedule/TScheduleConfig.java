// Stand-in for the request pre-scheduling kit: the tasks registered for page addresses.
package com.taobao.android.tschedule;

import com.taobao.android.tschedule.task.ScheduleTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TScheduleConfig {
    private static final Map<String, List<ScheduleTask>> TASKS = new ConcurrentHashMap<>();

    public static void addTasks(String url, List<ScheduleTask> tasks) {
        if (url == null || tasks == null) {
            return;
        }
        List<ScheduleTask> list = TASKS.get(url);
        if (list == null) {
            list = new ArrayList<>();
            TASKS.put(url, list);
        }
        list.addAll(tasks);
    }
}
