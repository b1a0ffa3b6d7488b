package me.ele.napos.sdk.apm.cpu.features

import android.system.Os
import android.system.OsConstants
import java.io.File

/**
 * Reads this process's CPU times from /proc/self/stat, with the clock tick rate and the number
 * of processors needed to turn them into usage.
 */
class ProcStatAccessor {

    /** Clock ticks per second; 0 when it can't be read. */
    val clockTickHz: Long by lazy {
        try {
            Os.sysconf(OsConstants._SC_CLK_TCK)
        } catch (e: Throwable) {
            0L
        }
    }

    val processorCount: Int
        get() = Runtime.getRuntime().availableProcessors()

    /** The current times, or null when the file can't be read. */
    val procStat: ProcStat?
        get() = try {
            parse(File("/proc/self/stat").readText())
        } catch (e: Exception) {
            null
        }

    companion object {
        /**
         * The fields after the name, which is in parentheses and may hold spaces: utime, stime,
         * cutime and cstime are fields 14-17 and starttime is field 22 of the line.
         */
        fun parse(line: String): ProcStat? {
            val close = line.lastIndexOf(')')
            if (close < 0) {
                return null
            }
            val fields = line.substring(close + 1).trim().split(Regex("\\s+"))
            if (fields.size < 20) {
                return null
            }
            return ProcStat(
                    uTime = fields[11].toLong(),
                    sTime = fields[12].toLong(),
                    cuTime = fields[13].toLong(),
                    csTime = fields[14].toLong(),
                    startTime = fields[19].toLong()
            )
        }
    }
}
