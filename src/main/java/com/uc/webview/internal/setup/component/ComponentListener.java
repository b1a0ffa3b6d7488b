/*
 * Declares start and finish hooks and a status callback, and supplies a base callback that turns
 * each status report into one log line and remembers the last status. In BaseComponentListener,
 * setStatus, onException, onMessage and onComponentStatus all funnel into updateStatus.
 * updateStatus logs through logStatus before it records the new status, so each line shows the
 * move from the previous status to the new one.
 */
package com.uc.webview.internal.setup.component;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

interface ComponentListener {
    void onStart();

    void onFinish();

    interface StatusCallback {
        void onStatus(int status);

        void onComponentStatus(int status, ComponentArchive archive);

        void onMessage(int status, String message);

        void onException(int status, Throwable ex);

        void setStatus(int status);
    }

    abstract class BaseComponentListener implements StatusCallback {
        private static transient IpChange $ipChange;

        /**
         * Value held before any status is reported, so the first log line names this placeholder
         * as the previous status.
         */
        protected int lastStatus = -10000;

        protected final String tag;

        BaseComponentListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onComponentStatus(int status, ComponentArchive archive) {
            IpChange ipChange = BaseComponentListener.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-86939580")) {
                ipChange.ipc$dispatch("-86939580", new Object[]{this, status, archive});
            } else {
                // Reports the archive's file name as the message; archive must be non-null because
                // it is dereferenced.
                onMessage(status, archive.fileName);
            }
        }

        @Override
        public final void setStatus(int status) {
            IpChange ipChange = BaseComponentListener.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-274190782")) {
                ipChange.ipc$dispatch("-274190782", new Object[]{this, status});
            } else {
                // Passes an empty message and no throwable, so the log line carries only the
                // status transition.
                updateStatus(status, "", null);
            }
        }

        @Override
        public final void onException(int status, Throwable ex) {
            IpChange ipChange = BaseComponentListener.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1309061164")) {
                ipChange.ipc$dispatch("-1309061164", new Object[]{this, status, ex});
            } else {
                updateStatus(status, "", ex);
            }
        }

        @Override
        public final void onMessage(int status, String message) {
            IpChange ipChange = BaseComponentListener.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "834237003")) {
                ipChange.ipc$dispatch("834237003", new Object[]{this, status, message});
            } else {
                // A null message is logged as an empty string.
                updateStatus(status, message != null ? message : "", null);
            }
        }

        /**
         * Subclasses overriding this must keep the order. Logging first reads lastStatus as the
         * old value, and assigning it afterwards makes it the previous status for the next call.
         */
        public void updateStatus(int status, String message, Throwable throwable) {
            IpChange ipChange = BaseComponentListener.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "429119465")) {
                ipChange.ipc$dispatch("429119465", new Object[]{this, status, message, throwable});
                return;
            }
            logStatus(status, message, throwable);

            lastStatus = status;
        }

        protected void logStatus(int status, String message, Throwable throwable) {
            IpChange ipChange = BaseComponentListener.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1453813386")) {
                ipChange.ipc$dispatch("1453813386", new Object[]{this, status, message, throwable});
                return;
            }
            // The throwable goes last, after the three values the pattern uses. String.format
            // ignores that extra argument, and ComponentLog takes it out as the exception to
            // print; a null throwable gives no stack trace. Moving from status A to status B logs
            // "[B <- A] msg".
            ComponentLog.logFormatted(ComponentStatus.Codes.logLevelOf(status), tag,
                    "[%s <- %s] %s", ComponentStatus.Codes.nameOf(status),
                    ComponentStatus.Codes.nameOf(lastStatus), message, throwable);
        }
    }
}
