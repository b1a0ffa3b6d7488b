// Stand-in for the request pre-scheduling kit: makes a task from its config, by the config's type ("http" or "mtop").
package com.taobao.android.tschedule;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tschedule.task.HttpScheduleTask;
import com.taobao.android.tschedule.task.MtopScheduleTask;
import com.taobao.android.tschedule.task.ScheduleTask;
import com.taobao.android.tschedule.taskcontext.HttpTaskContext;
import com.taobao.android.tschedule.taskcontext.MtopTaskContext;

public class TScheduleTaskFactory {
    /** The task for the page, or null for a config of another type. */
    public static ScheduleTask getTask(String taskKey, JSONObject config) {
        if (config == null) {
            return null;
        }
        String type = config.getString("type");
        if ("http".equals(type)) {
            return new HttpScheduleTask(taskKey, config.toJavaObject(HttpTaskContext.class));
        }
        if ("mtop".equals(type)) {
            return new MtopScheduleTask(taskKey, config.toJavaObject(MtopTaskContext.class));
        }
        return null;
    }
}
