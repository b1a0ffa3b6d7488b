/*
 * Keeps process-wide logging settings in a companion object: output switches, the current user id
 * and extra entries shared by all callers. logSLSFile reports a metric to APFAnswers and also
 * writes it as JSON to the log file. initAlscLog reads the AlscLogManager switches from NPS
 * storage under the COMMON_LOG_NS namespace.
 */
package me.ele.coffee.log

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import me.ele.alsc.log.AlscLogManager
import me.ele.coffee.log.tlog.LogFile
import me.ele.napos.storage.NPSStorageFactory
import me.ele.wp.apfanswers.APFAnswers

class XYLog {
  companion object {
    var COMMON_LOG_NS = "xy_log"

    var shouldLogFile = false
    var shouldLogcat = false
    var shouldUserNewUt = false

    var userId: Long = 0L
    var commonExtraMap = ConcurrentHashMap<String, Any>()



    fun shouldLog2File(log:Boolean) {
      shouldLogFile = log
    }

    fun shouldLog2Console(log: Boolean) {
      shouldLogcat = log
    }

    fun shouldUserNewUt(useNewut: Boolean) {
      shouldUserNewUt = useNewut
    }

    /**
     * The metric goes to APFAnswers first, then to LogFile with metricName passed twice.
     */
    fun logSLSFile(metricName: String?, fields: HashMap<String, Number>?, tags: HashMap<String, String>?, extra: HashMap<String, Any>?) {
      APFAnswers.getDefaultInstance().logCustom(metricName, fields, tags, extra)
      val info = TLogInfo(fields, tags, extra)
      LogFile.logd(metricName, metricName, info.toString())
    }

    fun updateUserId(id: Long) {

      userId = id
    }

    fun defaultExtra(map: HashMap<String, Any>) {
      // putAll overwrites existing keys and keeps keys absent from map.
      commonExtraMap.putAll(map)

    }

    fun initAlscLog() {
      // Unset flags default to false, except multiLTrack, which defaults to true.
      AlscLogManager.enableMultiTLog = readFlag("multiLog", false)
      AlscLogManager.enableMultiLTracker = readFlagDefaultTrue("multiLTrack")
      AlscLogManager.enableMultiST = readFlag("multiST", false)
      AlscLogManager.enableMultiMonitor = readFlag("multiMonitor", false)
      //#init support all level;
      AlscLogManager.enableSupportAllLevel()
    }

    private fun readFlagDefaultTrue(s: String): Boolean {
      return NPSStorageFactory.getInstance().getBooleanWithBoolean(COMMON_LOG_NS, s, true)
    }

    private fun readFlag(s: String, def: Boolean): Boolean {
      return NPSStorageFactory.getInstance().getBooleanWithBoolean(COMMON_LOG_NS, s, def)
    }
  }
}
