/*
 * Writes log entries through one shared static Logger and uploads stored log files. Each instance
 * carries a sub-system name. The n variants send that name with the message to logger.v, and the t
 * variants send it to logger.i. crash sends a caller-supplied stack element with the fixed label
 * "Crash". Uploads go through upLoadLog, which checks the Wi-Fi rule and then hands the date list
 * to an UploadLogRunner on a new HandlerThread. upLoadTodayLog builds a one-item list holding the
 * current date. Each logging method catches any Exception from the Logger and prints it, so that
 * exception does not reach the caller.
 */
package com.baidu.lbs.waimai.woodylibrary;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.Toast;

import com.baidu.lbs.waimai.woodylibrary.net.NetworkUtil;
import com.baidu.lbs.waimai.woodylibrary.net.UploadCallback;
import com.baidu.lbs.waimai.woodylibrary.utils.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日志类
 */
public final class LogUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Logger is shared by all instances and by crash; instances differ only in the sub-system
     * name they pass.
     */
    public static Logger logger = new Logger();
    /**
     * Set only by the one-argument constructor, which stores its argument as given, null included.
     */
    private String mSubSysModel = "";

    /**
     * Always throws AssertionError, so every usable instance must be built with a sub-system name.
     */
    public LogUtil() {
        throw new AssertionError("can not instantiate LogUtil");
    }

    public LogUtil(String subSysModel) {
        mSubSysModel = subSysModel;
    }

    /**
     * Returns a new instance on every call and caches nothing, so a caller that logs often can
     * keep and reuse the returned object.
     */
    public static LogUtil getLogUtil(String subSysModel) {
        if (PatchProxy.isSupport(new Object[]{subSysModel}, null, changeQuickRedirect, true, 28, new Class[]{String.class}, LogUtil.class)) {
            return (LogUtil) PatchProxy.accessDispatch(new Object[]{subSysModel}, null, changeQuickRedirect, true, 28, new Class[]{String.class}, LogUtil.class);
        }
        return new LogUtil(subSysModel);
    }

    /**
     * 输出详细log
     *
     * @param classNameSampleTageName
     * @param errorNo                 自定义错误定义
     * @param msg
     */
    public final void n(final String classNameSampleTageName, final Object msg, final String tag, final String errorNo) {
        // When PatchProxy accepts the call, the dispatched version runs and the method returns
        // without logging; the other methods follow the same pattern with an if/else.
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, msg, tag, errorNo}, this, changeQuickRedirect, false, 29, new Class[]{String.class, Object.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, msg, tag, errorNo}, this, changeQuickRedirect, false, 29, new Class[]{String.class, Object.class, String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // The SystemUtil.getStackTrace() result goes first, followed by the sub-system name.
            // tag and errorNo are passed through as given, while the shorter overloads pass empty
            // strings for them.
            logger.v(SystemUtil.getStackTrace(), mSubSysModel, classNameSampleTageName, msg, tag, errorNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 输出详细log
     *
     * @param classNameSampleTageName
     * @param msg
     */
    public final void n(final String classNameSampleTageName, final Object msg) {
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 30, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 30, new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            try {
                // Same argument order as the four-argument form, with empty strings for tag and
                // errorNo.
                logger.v(SystemUtil.getStackTrace(), mSubSysModel, classNameSampleTageName, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输出详细log
     *
     * @param classNameSampleTageName
     * @param tag                     event tag,
     * @param msg
     */
    public final void n(final String classNameSampleTageName, String tag, Object msg) {
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, tag, msg}, this, changeQuickRedirect, false, 31, new Class[]{String.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, tag, msg}, this, changeQuickRedirect, false, 31, new Class[]{String.class, String.class, Object.class}, Void.TYPE);
        } else {
            try {
                // Unlike the two-argument form, the class-name string and tag come before the
                // sub-system name, and LogErrorNo.DEFAULT.value is added; no
                // SystemUtil.getStackTrace() result is passed.
                logger.v(classNameSampleTageName, tag, mSubSysModel, LogErrorNo.DEFAULT.value, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输出详细log
     *
     * @param classNameSampleTageName
     * @param msg
     */
    public final void printN(final String classNameSampleTageName, final Object msg) {
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 32, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 32, new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            try {
                // Same as the three-argument n with an empty tag.
                logger.v(classNameSampleTageName, "", mSubSysModel, LogErrorNo.DEFAULT.value, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输出详细log
     *
     * @param msg
     */
    public final void n(final Object msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 33, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 33, new Class[]{Object.class}, Void.TYPE);
        } else {
            try {
                // With no class name, LogErrorNo.DEFAULT.value takes the slot that the class-name
                // string fills in the two-argument form.
                logger.v(SystemUtil.getStackTrace(), mSubSysModel, LogErrorNo.DEFAULT.value, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Info-level counterpart of the four-argument n: the arguments are identical but go to
     * logger.i.
     */
    public final void t(final String classNameSampleTageName, final Object msg, final String tag, final String errorNo) {
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, msg, tag, errorNo}, this, changeQuickRedirect, false, 34, new Class[]{String.class, Object.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, msg, tag, errorNo}, this, changeQuickRedirect, false, 34, new Class[]{String.class, Object.class, String.class, String.class}, Void.TYPE);
        } else {
            try {
                logger.i(SystemUtil.getStackTrace(), mSubSysModel, classNameSampleTageName, msg, tag, errorNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 输出info级别log
     *
     * @param classNameSampleTageName
     * @param msg
     */
    public final void t(final String classNameSampleTageName, final Object msg) {
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 35, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 35, new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            try {
                // Mirrors the two-argument n, sending to logger.i instead.
                logger.i(SystemUtil.getStackTrace(), mSubSysModel, classNameSampleTageName, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输出info级别log
     *
     * @param classNameSampleTageName
     * @param tag
     * @param msg
     */
    public final void t(final String classNameSampleTageName, String tag, Object msg) {
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, tag, msg}, this, changeQuickRedirect, false, 36, new Class[]{String.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, tag, msg}, this, changeQuickRedirect, false, 36, new Class[]{String.class, String.class, Object.class}, Void.TYPE);
        } else {
            try {
                // Mirrors the three-argument n: the class-name string and tag lead, with
                // LogErrorNo.DEFAULT.value added.
                logger.i(classNameSampleTageName, tag, mSubSysModel, LogErrorNo.DEFAULT.value, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输出info级别log
     *
     * @param classNameSampleTageName
     * @param msg
     */
    public final void printT(final String classNameSampleTageName, final Object msg) {
        if (PatchProxy.isSupport(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 37, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classNameSampleTageName, msg}, this, changeQuickRedirect, false, 37, new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            try {
                // Same as the three-argument t with an empty tag.
                logger.i(classNameSampleTageName, "", mSubSysModel, LogErrorNo.DEFAULT.value, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输出info级别log
     *
     * @param msg
     */
    public final void t(final Object msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 38, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 38, new Class[]{Object.class}, Void.TYPE);
        } else {
            try {
                // Mirrors the one-argument n, with LogErrorNo.DEFAULT.value in the class-name
                // slot.
                logger.i(SystemUtil.getStackTrace(), mSubSysModel, LogErrorNo.DEFAULT.value, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it has no mSubSysModel. The caller supplies the stack element, and "Crash" fills
     * the sub-system slot.
     */
    public static void crash(final StackTraceElement stackTraceElement, final String classNameSampleTageName, final Object msg) {
        if (PatchProxy.isSupport(new Object[]{stackTraceElement, classNameSampleTageName, msg}, null, changeQuickRedirect, true, 39, new Class[]{StackTraceElement.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stackTraceElement, classNameSampleTageName, msg}, null, changeQuickRedirect, true, 39, new Class[]{StackTraceElement.class, String.class, Object.class}, Void.TYPE);
        } else {
            try {
                logger.i(stackTraceElement, "Crash", classNameSampleTageName, msg, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传日志
     *
     * @param fileDateList 需要上传的日志日期列表
     */
    public static void upLoadLog(Context context, List<String> fileDateList, com.baidu.lbs.waimai.woodylibrary.net.UploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, fileDateList, callback}, null, changeQuickRedirect, true, 40, new Class[]{Context.class, List.class, com.baidu.lbs.waimai.woodylibrary.net.UploadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, fileDateList, callback}, null, changeQuickRedirect, true, 40, new Class[]{Context.class, List.class, com.baidu.lbs.waimai.woodylibrary.net.UploadCallback.class}, Void.TYPE);
            return;
        }
        try {
            // The upload goes ahead when WoodyConfig.isNotAllowWifiUplaod is true or Wi-Fi is
            // connected. Otherwise a toast appears, and only when WoodyConfig.mConfigAllowLog is
            // set.
            if (WoodyConfig.isNotAllowWifiUplaod || NetworkUtil.isWifiConnected(context)) {
                // A null or empty list does nothing, and the callback is never invoked.
                if (fileDateList != null && fileDateList.size() > 0) {
                    // Each call starts its own thread named "woody_upload". The runner, with its
                    // network work and callback calls, then runs on that thread, not the caller's.
                    HandlerThread ht = new HandlerThread("woody_upload");
                    ht.start();
                    Handler h = new Handler(ht.getLooper());
                    h.post(new UploadLogRunner(context, fileDateList, callback));
                }
            } else {
                if (WoodyConfig.mConfigAllowLog) {
                    Toast.makeText(context, "非wifi环境下不可上传", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 上传今天日志
     */
    public static void upLoadTodayLog(Context context, UploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, null, changeQuickRedirect, true, 41, new Class[]{Context.class, UploadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, null, changeQuickRedirect, true, 41, new Class[]{Context.class, UploadCallback.class}, Void.TYPE);
            return;
        }
        try {
            // Today's date is formatted with WoodyLogFileHelper's shared mSimpleDateFormat.
            // UploadLogRunner passes each list entry to getProcessLogFile.
            String currentDate = WoodyLogFileHelper.mSimpleDateFormat.format(new Date());
            List<String> fileDateList = new ArrayList<String>();
            fileDateList.add(currentDate);
            // The Wi-Fi rule and the empty-list check in upLoadLog still apply to this one-day
            // list.
            upLoadLog(context, fileDateList, callback);
        } catch (Exception e) {
        }
    }

}
