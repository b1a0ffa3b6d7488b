package com.taobao.tao.log.interceptor;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.log.LogCategory;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLogUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class RealTimeLogWriteListener implements ITLogWriteCallback {
    private static transient IpChange $ipChange;
    private static final String TAG = "RealTimeLogListener";
    private final Context context;
    private final ITLogRealTimeUploader uploader;
    private final AtomicInteger index;
    private RealTimeLogConfig config;

    public RealTimeLogWriteListener(Context context, RealTimeLogConfig config, ITLogRealTimeUploader uploader) {
        this.context = context;
        this.uploader = uploader;
        this.index = new AtomicInteger(0);
        this.config = config;
    }

    public void updateConfig(final RealTimeLogConfig config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "588753334")) {
            change.ipc$dispatch("588753334", new Object[]{this, config});
        } else {
            this.config = config;
            if (uploader != null) {
                uploader.updateConfig(config);
            }
        }
    }

    public void start() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "672437200")) {
            change.ipc$dispatch("672437200", new Object[]{this});
        } else {
            Log.d(TAG, "Start to listen log write");
            if (uploader != null) {
                uploader.init(context, config, () -> onStopCallback());
                TLogInterceptorManager.addWriteCallback(context, this);
            }
        }
    }

    public void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1905174378")) {
            change.ipc$dispatch("-1905174378", new Object[]{this});
        } else {
            Log.d(TAG, "Stop listen log write");
            TLogInterceptorManager.removeWriteCallback(this);
            if (uploader != null) {
                uploader.destroy();
            }
        }
    }

    @Override
    public void onLogWrite(long timestamp, long nanoTime, long threadId,
                           LogLevel level, LogCategory category,
                           String module, String tag, String logInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1563271686")) {
            change.ipc$dispatch("1563271686", new Object[]{this, timestamp, nanoTime, threadId, level, category,
                    module, tag, logInfo});
        } else {
            if (!canUpload(level, module, tag)) {
                return;
            }
            String log = formatLog(timestamp, nanoTime, threadId, level, category, module, tag, logInfo);
            uploader.onUpload(log);
        }
    }

    private boolean canUpload(LogLevel level, String module, String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1890013837")) {
            return (Boolean) change.ipc$dispatch("1890013837", new Object[]{this, level, module, tag});
        } else {
            if (this.config == null || this.config.expireTime < System.currentTimeMillis()) {
                onStopCallback();
                return false;
            }
            if (this.uploader == null) {
                return false;
            }
            if (!this.config.enable) {
                return false;
            }
            if (this.config.needWifi && !TLogUtils.checkNetworkIsWifi(this.context)) {
                return false;
            }
            if (level.ordinal() < this.config.level) {
                return false;
            }
            if (this.config.moduleList != null && !this.config.moduleList.contains(module)) {
                return false;
            }
            return this.config.tagList == null || this.config.tagList.contains(tag);
        }
    }

    private void onStopCallback() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "246026354")) {
            change.ipc$dispatch("246026354", new Object[]{this});
        } else {
            RealTimeLogManager.stop(context);
        }
    }

    private String formatLog(long timestamp, long nanoTime, long threadId,
                             LogLevel level, LogCategory category,
                             String module, String tag, String logInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-914427693")) {
            return (String) change.ipc$dispatch("-914427693", new Object[]{this, timestamp, nanoTime, threadId,
                    level, category, module, tag, logInfo});
        } else {
            // fields joined by 0x01, record terminated by 0x03
            return String.format("%d%s%d%s%d%s%d%s%d%s%d%s%s%s%s%s%s%s",
                    level.ordinal(),
                    "\u0001",
                    timestamp,
                    "\u0001",
                    category.ordinal(),
                    "\u0001",
                    index.incrementAndGet(),
                    "\u0001",
                    nanoTime,
                    "\u0001",
                    threadId,
                    "\u0001",
                    module,
                    "\u0001",
                    tag,
                    "\u0001",
                    logInfo,
                    "\u0003");
        }
    }
}
