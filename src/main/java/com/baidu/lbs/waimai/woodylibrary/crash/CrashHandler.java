/*
 * Installs itself as the process-wide handler for uncaught exceptions, logs each crash through
 * LogUtil.crash, and then passes the exception on to the handler that was installed before it.
 * getInstance gives one shared object. init must run once to save the earlier handler and register
 * this one. After that, uncaughtException builds the log entry through handleException before it
 * forwards the exception.
 */
package com.baidu.lbs.waimai.woodylibrary.crash;

import com.baidu.lbs.waimai.woodylibrary.LogErrorNo;
import com.baidu.lbs.waimai.woodylibrary.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Internal class to handler the crash happen.
 * 
 * 
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	private static CrashHandler INSTANCE;
	/**
	 * Holds whatever was the default handler when init ran. If it is null, the crash is only
	 * logged and nothing else is called.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		// When PatchProxy.isSupport reports a replacement for a method, the call goes to
		// PatchProxy.accessDispatch and the body below is skipped. The same guard opens every
		// method in these files.
		if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 78, new Class[]{}, CrashHandler.class)) {
			return (CrashHandler) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, 78, new Class[]{}, CrashHandler.class);
		}
		// The instance is created lazily by the first caller, with no locking.
		if (INSTANCE == null){
			INSTANCE = new CrashHandler();
		}

		return INSTANCE;
	}

	public void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 79, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 79, new Class[0], Void.TYPE);
		} else {
			// The old handler is read before the new one is set, so the saved value is the earlier
			// handler and not this object.
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}

	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (PatchProxy.isSupport(new Object[]{thread, ex}, this, changeQuickRedirect, false, 80, new Class[]{Thread.class, Throwable.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{thread, ex}, this, changeQuickRedirect, false, 80, new Class[]{Thread.class, Throwable.class}, Void.TYPE);
		} else {
			// The crash is logged first, so the record is written even if the forwarded handler
			// never returns.
			handleException(ex);
			if (mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			}
		}
	}

	/**
	 * Handle the exception. Builds a message from the throwable's message and
	 * its stack trace and passes it to LogUtil.crash.
	 * 
	 * @param t
	 *            throwable
	 * @return always true
	 */
	private boolean handleException(Throwable t) {
		if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 81, new Class[]{Throwable.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 81, new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
		} else if (t == null) {
			return true;
		}

		StackTraceElement[] traces;
		StringBuffer sb = new StringBuffer();
		sb.append(t.getMessage());

		// With no stack frames nothing is logged, because traces[0] supplies the location passed
		// to LogUtil.crash. For example, message "boom" with two frames produces "boom" followed
		// directly by the text of both frames, with no separator.
		if (t.getStackTrace() != null && t.getStackTrace().length > 0) {

			traces = t.getStackTrace();
			for (int i = 0; i < traces.length; i++) {
				sb.append(traces[i].toString());
			}
			LogUtil.crash(traces[0], LogErrorNo.EXCEPTION_ERROR.value, sb.toString());

		}
		return true;
	}

}
