/*
 * Helpers that run startup work either on a shared cached thread pool or on the calling thread,
 * and that report a startup failure to the device log.
 */
package com.baidu.lbs.xinlingshou.init.task;

import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;

import java.util.HashMap;
import java.util.Map;

public class AsyncInitTask {

    protected void runAsync(Runnable runnable) {
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(runnable);
    }

    protected void runSync(Runnable runnable) {
        runnable.run();
    }

    protected void dealWithInitException(String exceptionObject, Exception exception) {
        exception.printStackTrace();
        // Reporting is wrapped on its own, so a failure while building or sending the log is only
        // printed and never escapes to the initializer that caught the original exception.
        try {
            Map<String, Object> datum = new HashMap<>();
            datum.put("异常对象", exceptionObject);
            datum.put("异常信息", exception.getMessage());
            EBLookSt.logDevice("启动时初始化异常", datum, LogLevel.Error, "start_up", null);
        } catch (Exception exce) {
            exce.printStackTrace();
        }
    }
}
