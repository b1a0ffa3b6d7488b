/*
 * Reads two facts about the running app: its version code as text and the process name for a pid.
 * Both methods first ask AndroidInstantRuntime whether the shared ipChange hook takes their id
 * and, if so, return its dispatch result in place of their own body.
 */
package me.ele.coffee.log.tlog

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import p.r.o.x.y.PrivacyApi

class TLogProcessUtils {

    companion object {

        fun packageCode(context: Context): String {

            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-675947907")) {
                return change!!.`ipc$dispatch`("-675947907", arrayOf<Any>(this, context)) as String
            }

            val manager = context.packageManager
            // Stays 0 if the package lookup throws, so the method then returns "0".
            var code = 0
            try {
                val info = manager.getPackageInfo(context.packageName, 0)
                code = info.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return code.toString()

        }

        fun getAppNameByPID(context: Context, pid: Int): String {

            val change = ipChange
            if (AndroidInstantRuntime.support(change, "274638827")) {
                return change!!.`ipc$dispatch`("274638827", arrayOf<Any>(this, context, pid)) as String
            }

            try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Scans running processes and returns the name of the first one with this pid; no
                // match or any exception yields an empty string.
                for (pi in PrivacyApi.getRunningAppProcesses(am)) {
                    if (pi.pid == pid) {
                        return pi.processName
                    }
                }
                return ""
            } catch (e: Exception) {
                return ""
            }

        }

        // Hot-patch hook set by the instant runtime
        @Transient
        private var ipChange: IpChange? = null
    }
}
