/*
 * Turns a Throwable into an EBExceptionItem with a short exception name and a one-line stack
 * trace. The name comes from the cause when there is one, while the detail prints the outer
 * throwable, so "Caused by" sections are kept. EBCrashHandler uses the result and reports nothing
 * unless both fields are set.
 */
package com.valravel.ebai.look.crash;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Description: crash parser
 */
public class EBCrashParser {
    private static transient IpChange $ipChange;

    /*
     * Parser of Throwable.
     * @param ex Can be crash and other exception.
     * @return The description of the exception.
     */
    public static EBExceptionItem parse(Throwable ex) {
        if(AndroidInstantRuntime.support($ipChange,"648054391")) {
            return (EBExceptionItem)$ipChange.ipc$dispatch("648054391",new Object[]{ex});
        }
        EBExceptionItem exception = null;
        if(ex != null) {
            exception = new EBExceptionItem();

            // Only the first level of cause is used; deeper causes are not followed.
            Throwable ee = ex.getCause();
            Throwable throwable;
            if(ee == null) {
                throwable = ex;
            } else {
                throwable = ee;
            }

            StackTraceElement[] stackTraceElementList = throwable.getStackTrace();
            // With no stack frames the item is returned with both fields still null, which callers
            // treat as nothing to report.
            if(stackTraceElementList.length > 0 && stackTraceElementList[0] != null) {
                String exName = throwable.toString();
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                String descriptions = "";

                try {
                    // Printing the outer ex, not the chosen cause, keeps the whole chain,
                    // including any "Caused by" lines, in the detail.
                    ex.printStackTrace(printWriter);
                    descriptions = stringWriter.toString();
                } catch (Exception ignored) {
                    ;
                } finally {
                    try {
                        printWriter.close();
                        stringWriter.close();
                    } catch (Exception ignored) {
                        ;
                    }

                }

                // Reduces toString() to a type name. For "java.lang.IllegalStateException: bad"
                // there is no "}:", so the text before the first colon is kept:
                // "java.lang.IllegalStateException". For "...ComponentInfo{a/b.C}:
                // java.lang.NullPointerException" the trimmed text after "}:" is kept, which may
                // still include a message.
                int mataInde = exName.indexOf("}:");
                if(mataInde > 0) {
                    exName = exName.substring(mataInde + 2).trim();
                } else {
                    mataInde = exName.indexOf(":");
                    if(mataInde > 0) {
                        exName = exName.substring(0, mataInde);
                    }
                }

                exception.setExpName(exName);
                // Newlines become four spaces so the trace fits on one line; an empty trace is
                // stored as is.
                exception.setCrashDetail(TextUtils.isEmpty(descriptions) ? descriptions : descriptions.replaceAll("\n", "    "));
            }
        }

        return exception;
    }

    /**
     * Plain holder; both fields stay null until parse sets them.
     */
    public static class EBExceptionItem {
        private static transient IpChange $ipChange;
        private String mExpName = null;
        private String mCrashDetail = null;

        public EBExceptionItem() {
        }

        public String getExpName() {
            return AndroidInstantRuntime.support($ipChange,"-715728818")?(String)$ipChange.ipc$dispatch("-715728818",new Object[]{this}):this.mExpName;
        }

        public void setExpName(String mExpName) {
            if(AndroidInstantRuntime.support($ipChange,"1965956840")) {
                $ipChange.ipc$dispatch("1965956840",new Object[]{this,mExpName});
            } else {
                this.mExpName = mExpName;
            }
        }

        public String getCrashDetail() {
            return AndroidInstantRuntime.support($ipChange,"-332527778")?(String)$ipChange.ipc$dispatch("-332527778",new Object[]{this}):this.mCrashDetail;
        }

        public void setCrashDetail(String mCrashDetail) {
            if(AndroidInstantRuntime.support($ipChange,"276589528")) {
                $ipChange.ipc$dispatch("276589528",new Object[]{this,mCrashDetail});
            } else {
                this.mCrashDetail = mCrashDetail;
            }
        }
    }
}
