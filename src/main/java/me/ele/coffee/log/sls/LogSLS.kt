/*
 * Wraps each analytics event (count, timing, custom metric, network, page, raw record) in one
 * pipeline. It copies the caller's extra map and merges in the shared common fields and current
 * page data. It writes an optional local file entry and logcat line. It then reads the "sls_19997"
 * switch under the CFG_NS namespace to send the event either to the Alsc SLS logger or to
 * APFAnswers plus a UT click event. Every member lives in the companion object, so cfgNamespace
 * and logPageName are process-wide state that every call reads. When isReport1997 is true, the
 * event is also mirrored to SLSToUtUtil after routing.
 */
package me.ele.coffee.log.sls

import android.app.Application
import android.text.TextUtils
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import me.ele.alsc.log.AlscLogManager
import me.ele.alsc.log.utils.AlscLogLevel
import me.ele.alsc.log.utils.AlscLogType
import me.ele.coffee.log.ILogPageName
import me.ele.coffee.log.TLogInfo
import me.ele.coffee.log.XYLog
import me.ele.coffee.log.behavior.BehaviorLink
import me.ele.coffee.log.tlog.LogFile
import me.ele.coffee.log.ut.UtTools
import me.ele.napos.storage.NPSStorageFactory
import me.ele.wp.apfanswers.APFAnswers
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel

class LogSLS {

    /**
     * Holds all state and entry points statically. Callers use LogSLS.logCount(...) and similar
     * without creating an instance.
     */
    companion object {

        /**
         * Namespace in which every routing call looks up the "sls_19997" boolean. It is read again
         * on each event, so a change takes effect on the next call.
         */
        private var cfgNamespace: String = "XY_ANDROID_CFG"

        /**
         * Optional page provider. When it is set, setExtraPageInfo overwrites "pageName" and adds
         * "origin_url" and "url" on every enriched event, even when BehaviorLink already supplied
         * a pageName.
         */
        var logPageName: ILogPageName? = null

        /**
         * Public view of cfgNamespace. Setting it redirects the storage key lookup for all later
         * events; nothing already sent is affected.
         */
        var CFG_NS: String
            get() {
                return cfgNamespace
            }
            set(value) {
                cfgNamespace = value
            }

        /**
         * Only forwards the Application to APFAnswers. The APFAnswers branches, record and
         * reportPage all go through APFAnswers.getDefaultInstance().
         */
        fun init(app: Application) {
            APFAnswers.init(app)
        }

        fun setDebugEnable(debugEnable: Boolean) {
            APFAnswers.setDebugEnable(debugEnable)
        }

        /**
         * Old overload that fixes the metric name to "XY-Android" and defers to the four-argument
         * version.
         */
        @Deprecated("after 1.1.7 version deprecated")
        fun logCount(id: String, extra: HashMap<String, Any>?,
                     tags: HashMap<String, String>?) =
                logCount("XY-Android", id, extra, tags)

        @Deprecated("after 1.1.7 version deprecated")
        fun logCount(metricName: String, id: String,
                     extra: HashMap<String, Any>?,
                     tags: HashMap<String, String>?) {
            // addCommonExtra returns a new map, so the enrichment below never changes the caller's
            // extra map.
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            // "module" is written after enrichment, so it replaces any "module" value from the
            // caller or the common extras.
            extraInfo.put("module", metricName)
            // The file entry is built from the raw extra, so it lacks the common, page and module
            // fields that are sent.
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(null, tags, extra)
                LogFile.logd("SLSCOUNT_" + id, "COUNT", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCOUNT_" + id)
            }
            // The switch defaults to true when the key is missing, so the Alsc SLS path is taken
            // unless storage holds false. A false value sends through APFAnswers and also emits a
            // UT click event.
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                // On this path the metric name acts as the module argument, and the level is
                // always INFO.
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCount(id, metricName, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                APFAnswers.getDefaultInstance().logCount(id, extraInfo, tags)
                sendClickEvent(metricName, id, null, extraInfo, tags);
            }


        }


        @Deprecated("after 1.1.7 version deprecated")
        fun logCount(sdkID: String, sdkVersion: String?, metricName: String,
                     id: String,
                     extra: HashMap<String, Any>?,
                     tags: HashMap<String, String>?) {
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            extraInfo.put("module", metricName)
            // Both null and empty versions fall back to "1.0.0". For example, sdkVersion ""
            // becomes "1.0.0", while "2.3" is kept.
            val version = if (sdkVersion != null && !TextUtils.isEmpty(sdkVersion)) sdkVersion else "1.0.0"
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(null, tags, extra)
                LogFile.logd("SLSCOUNT_" + id, "COUNT", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCOUNT_" + id)
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                // Unlike the non-SDK variant, sdkID rather than metricName is passed in the module
                // position to Alsc.
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCount(sdkID, id, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                // sdkID is given twice, once as the SDK id and once in the module slot, and the
                // level is fixed to Info.
                APFAnswers.getDefaultInstance().logCount(sdkID, version, id, extraInfo, tags, sdkID, APFAnswersLogLevel.Info)
                sendClickEvent(metricName, id, null, extraInfo, tags);
            }
        }

        /**
         * Same as the full overload with isReport1997 false, so nothing is mirrored to
         * SLSToUtUtil.
         */
        fun logCount(id: String, extra: HashMap<String, Any>?, tags: HashMap<String, String>?, module: String, level: SLSAnswerLogLevel?) {
            logCount(id, extra, tags, module, level, false)
        }

        /**
         * Current count API. It enriches the extra, logs locally, routes by the storage switch and
         * optionally mirrors to SLSToUtUtil. Unlike the deprecated variants, it adds no "module"
         * key to the extra.
         */
        fun logCount(id: String, extra: HashMap<String, Any>?, tags: HashMap<String, String>?, module: String, level: SLSAnswerLogLevel?, isReport1997: Boolean?) {

            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            // The converted level is used only on the APFAnswers branch. A null level becomes
            // Info.
            val trueLevel = toApfLogLevel(level)

            if (XYLog.shouldLogFile) {
                val info = TLogInfo(null, tags, extra)
                LogFile.logd("SLSCOUNT_" + id, "COUNT", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCOUNT_" + id)
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                // The Alsc branch ignores the caller's level and always sends INFO.
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCount(module, id, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                //外卖埋点统一
                sendClickEvent(module, id, null, extraInfo, tags)
                // On this branch the UT click event is sent before the APFAnswers count, the
                // reverse of the other overloads.
                APFAnswers.getDefaultInstance().logCount(id, extraInfo, tags, module, trueLevel)
            }

            // A null flag counts as false. The mirror receives the enriched extraInfo and the
            // original SLS level, not the converted one.
            if (isReport1997 != null && isReport1997) {
                SLSToUtUtil.slsCountAdvance(id, extraInfo, tags, module, level)
            }


        }

        /**
         * SDK 统计
         */
        fun logCount(sdkID: String, sdkVersion: String?, id: String, extra: HashMap<String, Any>?, tags: HashMap<String, String>?, module: String, level: SLSAnswerLogLevel?) {
            // Same as the full SDK overload with isReport1997 false.
            logCount(sdkID, sdkVersion, id, extra, tags, module, level, false)
        }

        /**
         * SDK count API. It works like the non-SDK overload, but APFAnswers also receives sdkID
         * and a version that defaults to "1.0.0". The Alsc call does not receive sdkID.
         */
        fun logCount(sdkID: String, sdkVersion: String?, id: String, extra: HashMap<String, Any>?, tags: HashMap<String, String>?, module: String, level: SLSAnswerLogLevel?, isReport1997: Boolean?) {

            var apfLevel = toApfLogLevel(level)

            val version = if (sdkVersion != null && !TextUtils.isEmpty(sdkVersion)) sdkVersion else "1.0.0"
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(null, tags, extra)
                LogFile.logd("SLSCOUNT_" + id, "COUNT", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCOUNT_" + id)
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCount(module, id, extraInfo, tags, AlscLogLevel.INFO)
            } else {


                APFAnswers.getDefaultInstance().logCount(sdkID, version, id, extraInfo, tags, module, apfLevel)
                sendClickEvent(module, id, null, extraInfo, tags);
            }

            if (isReport1997 != null && isReport1997) {
                SLSToUtUtil.slsCountAdvance(id, extraInfo, tags, module, level)
            }
        }

        /**
         * 外卖点击统计统一
         */
        private fun sendClickEvent(category: String, eventName: String?, numberFields: HashMap<String, Number>?, objectFields: HashMap<String, Any>?, stringFields: HashMap<String, String>?) {

            // Flattens three optional maps into one String map for UtTools. Null values are
            // skipped, and each kept value is turned into a string with toString().
            try {
                val map = HashMap<String, String>()
                if (stringFields != null) {
                    // Maps are merged in this order: string, then number, then object fields, so
                    // later maps win on equal keys. For example, tags {"a":"x"} and extraInfo
                    // {"a":5} give "a" = "5".
                    for ((k1, v) in stringFields) {
                        v?.let {
                            map.put(k1, it.toString())
                        }
                    }
                }

                numberFields?.let { value ->
                    for ((k, v) in value) {
                        v?.let {
                            map.put(k, it.toString())
                        }
                    }
                }
                objectFields?.let { value ->
                    for ((k2, v) in value) {
                        v?.let {
                            map.put(k2, it.toString())
                        }
                    }
                }


                // The third argument is always an empty string. Any exception, including one
                // thrown by UtTools, is swallowed without logging, so a failed click event never
                // stops the caller.
                UtTools.clickEventSent(category, eventName, "", map);
            } catch (e: Exception) {
            }
        }

        /**
         * Old timing API. Its Alsc module and click category are both the fixed "SLS-TIMING".
         */
        @Deprecated("after 1.1.7 version deprecated")
        fun logTiming(id: String, value: Long, extra: HashMap<String, Any>?,
                      tags: HashMap<String, String>?) {
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            // A single "time" entry holding the measured value. It feeds the file entry and
            // becomes a number field of the click event.
            val field = HashMap<String, Number>()
            field.put("time", value)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(field, tags, extra)
                LogFile.logi("SLSTIME_" + id, "TIMING", info.toString())
            }
            // Same routing switch as counts. The value goes to Alsc as a separate argument rather
            // than inside extraInfo.
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logTiming("SLS-TIMING", id, value, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                APFAnswers.getDefaultInstance().logTiming(id, value, extraInfo, tags)
                sendClickEvent("SLS-TIMING", id, field, extraInfo, tags);
            }
            // In timing methods the logcat line comes after routing, so an exception from a sender
            // prevents it.
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSTIME_" + id)
            }
        }

        @Deprecated("after 1.1.7 version deprecated")
        fun logTiming(sdkID: String, sdkVersion: String?, id: String, value: Long,
                      extra: HashMap<String, Any>?,
                      tags: HashMap<String, String>?) {
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            val version = if (sdkVersion != null && !TextUtils.isEmpty(sdkVersion)) sdkVersion else "1.0.0"
            val field = HashMap<String, Number>()
            field.put("time", value)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(field, tags, extra)
                LogFile.logi("SLSTIME_" + id, "TIMING", info.toString())
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logTiming(sdkID, id, value, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                // sdkID fills both the SDK id and the module position, and the level is fixed to
                // Info.
                APFAnswers.getDefaultInstance().logTiming(sdkID, version, id, value, extraInfo, tags, sdkID, APFAnswersLogLevel.Info)
                sendClickEvent("SLS-TIMING", id, field, extraInfo, tags);
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSTIME_" + id)
            }
        }

        /**
         * Here extra and tags are non-null. The call delegates with isReport1997 false.
         */
        fun logTiming(id: String, value: Long, extra: HashMap<String, Any>, tags: HashMap<String, String>, module: String, level: SLSAnswerLogLevel?) {
            logTiming(id, value, extra, tags, module, level, false)
        }

        /**
         * Current timing API. The module and level reach the sender, but the UT click category
         * stays "SLS-TIMING".
         */
        fun logTiming(id: String, value: Long, extra: HashMap<String, Any>, tags: HashMap<String, String>, module: String, level: SLSAnswerLogLevel?, isReport1997: Boolean?) {
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            var trueLevel = toApfLogLevel(level)

            val field = HashMap<String, Number>()
            field.put("time", value)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(field, tags, extra)
                LogFile.logi("SLSTIME_" + id, "TIMING", info.toString())
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                // Alsc receives the caller's module but always at INFO level.
                AlscLogManager.fetchLogType(AlscLogType.SLS).logTiming(module, id, value, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                APFAnswers.getDefaultInstance().logTiming(id, value, extraInfo, tags, module, trueLevel)
                sendClickEvent("SLS-TIMING", id, field, extraInfo, tags);
            }
            // The mirror runs before the logcat line, so an exception here also skips logcat.
            if (isReport1997 != null && isReport1997) {
                SLSToUtUtil.slsTimeAdvance(id, value, extraInfo, tags, module, level)
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSTIME_" + id)
            }
        }

        /**
         * SDK 埋点
         */
        fun logTiming(sdkID: String, sdkVersion: String?, id: String, value: Long, extra: HashMap<String, Any>, tags: HashMap<String, String>, module: String, level: SLSAnswerLogLevel?) {

            // Same as the full SDK timing overload with isReport1997 false.
            logTiming(sdkID, sdkVersion, id, value, extra, tags, module, level, false)
        }

        /**
         * SDK timing API. It works like the non-SDK version, and APFAnswers also receives sdkID
         * and a version defaulting to "1.0.0". Here the mirror runs after the logcat line.
         */
        fun logTiming(sdkID: String, sdkVersion: String?, id: String, value: Long, extra: HashMap<String, Any>, tags: HashMap<String, String>, module: String, level: SLSAnswerLogLevel?, isReport1997: Boolean?) {
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            var trueLevel = toApfLogLevel(level)
            val version = if (sdkVersion != null && !TextUtils.isEmpty(sdkVersion)) sdkVersion else "1.0.0"
            val field = HashMap<String, Number>()
            field.put("time", value)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(field, tags, extra)
                LogFile.logi("SLSTIME_" + id, "TIMING", info.toString())
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logTiming(module, id, value, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                APFAnswers.getDefaultInstance().logTiming(sdkID, version, id, value, extraInfo, tags, module, trueLevel)
                sendClickEvent("SLS-TIMING", id, field, extraInfo, tags);
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSTIME_" + id)
            }

            if (isReport1997 != null && isReport1997) {
                SLSToUtUtil.slsTimeAdvance(id, value, extraInfo, tags, module, level)
            }
        }

        /**
         * Old custom-metric API. Alsc gets the fixed module "SLS-CUSTOM", and so does the click
         * event.
         */
        @Deprecated("after 1.1.7 version abandon")
        fun logCustom(metricName: String, field: HashMap<String, Number>?,
                      tags: HashMap<String, String>?,
                      extra: HashMap<String, Any>?) {
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            // The local val shadows the parameter. A null or empty map becomes the single
            // placeholder {"xy_custom":1}, while a non-empty map is used as is.
            val field = defaultFieldMap(field)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(field, tags, extra)
                LogFile.logi("SLSCUSTOM_" + metricName, "CUSTOM", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCUSTOM_" + metricName)
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCustom("SLS-CUSTOM", metricName, field, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                APFAnswers.getDefaultInstance().logCustom(metricName, field, tags, extraInfo)
                sendClickEvent("SLS-CUSTOM", metricName, field, extraInfo, tags);
            }
        }

        @Deprecated("after 1.1.7 version deprecated")
        fun logCustom(sdkID: String, sdkVersion: String?, metricName: String,
                      field: HashMap<String, Number>?,
                      tags: HashMap<String, String>?,
                      extra: HashMap<String, Any>?) {
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            val field = defaultFieldMap(field)
            val version = if (sdkVersion != null && !TextUtils.isEmpty(sdkVersion)) sdkVersion else "1.0.0"
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(field, tags, extra)
                LogFile.logi("SLSCUSTOM_" + metricName, "CUSTOM", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCUSTOM_" + metricName)
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCustom(sdkID, metricName, field, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                // sdkID fills both the SDK id and the module position, and the level is fixed to
                // Info.
                APFAnswers.getDefaultInstance().logCustom(sdkID, version, metricName, field, tags, extraInfo, sdkID, APFAnswersLogLevel.Info)
                sendClickEvent("SLS-CUSTOM", metricName, field, extraInfo, tags);
            }
        }


        fun logCustom(sdkID: String, sdkVersion: String?, metricName: String, field: HashMap<String, Number>, tags: HashMap<String, String>, extra: HashMap<String, Any>, module: String, level: SLSAnswerLogLevel?) {
            // Same as the full SDK custom overload with isReport1997 false.
            logCustom(sdkID, sdkVersion, metricName, field, tags, extra, module, level, false)
        }

        /**
         * SDK custom-metric API. The metric fields go through defaultFieldMap, so an empty map is
         * sent as {"xy_custom":1}.
         */
        fun logCustom(sdkID: String, sdkVersion: String?, metricName: String,
                      field: HashMap<String, Number>,
                      tags: HashMap<String, String>,
                      extra: HashMap<String, Any>,
                      module: String, level: SLSAnswerLogLevel?, isReport1997: Boolean?) {
            var trueLevel = toApfLogLevel(level)
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            // For a non-empty map this is the caller's own map object, not a copy.
            val sendFields = defaultFieldMap(field)
            val version = if (sdkVersion != null && !TextUtils.isEmpty(sdkVersion)) sdkVersion else "1.0.0"
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(sendFields, tags, extra)
                LogFile.logi("SLSCUSTOM_" + metricName, "CUSTOM", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCUSTOM_" + metricName)
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCustom(module, metricName, sendFields, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                APFAnswers.getDefaultInstance().logCustom(sdkID, version, metricName, sendFields, tags, extraInfo, module, trueLevel)
                sendClickEvent("SLS-CUSTOM", metricName, sendFields, extraInfo, tags);
            }

            if (isReport1997 != null && isReport1997) {
                // The mirror receives the original field map, not sendFields, so an empty input
                // reaches it without the placeholder.
                SLSToUtUtil.slsCustomAdvance(metricName, field, tags, extraInfo, module, level)
            }
        }

        /**
         * Same as the full custom overload with isReport1997 false.
         */
        fun logCustom(metricName: String, field: HashMap<String, Number>,
                      tags: HashMap<String, String>,
                      extra: HashMap<String, Any>,
                      module: String, level: SLSAnswerLogLevel?) {
            logCustom(metricName, field, tags, extra, module, level, false)
        }


        /**
         * Current custom-metric API, with no sdkID or version. Alsc uses the caller's module,
         * while the click category stays "SLS-CUSTOM".
         */
        fun logCustom(metricName: String, field: HashMap<String, Number>,
                      tags: HashMap<String, String>,
                      extra: HashMap<String, Any>,
                      module: String, level: SLSAnswerLogLevel?, isReport1997: Boolean?) {

            var trueLevel = toApfLogLevel(level)

            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            val sendFields = defaultFieldMap(field)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(sendFields, tags, extra)
                LogFile.logi("SLSCUSTOM_" + metricName, "CUSTOM", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCUSTOM_" + metricName)
            }
            if (NPSStorageFactory.getInstance().getBooleanWithBoolean(CFG_NS, "sls_19997", true)) {
                AlscLogManager.fetchLogType(AlscLogType.SLS).logCustom(module, metricName, sendFields, extraInfo, tags, AlscLogLevel.INFO)
            } else {
                APFAnswers.getDefaultInstance().logCustom(metricName, sendFields, tags, extraInfo, module, trueLevel)
                sendClickEvent("SLS-CUSTOM", metricName, sendFields, extraInfo, tags);
            }

            if (isReport1997 != null && isReport1997) {
                // As in the SDK variant, the mirror gets the unpadded field map.
                SLSToUtUtil.slsCustomAdvance(metricName, field, tags, extraInfo, module, level)
            }
        }

        /**
         * The network data is sent only through APFAnswers record under type "network". The
         * remaining steps produce only the local file and logcat entries.
         */
        fun logNetwork(attributes: HashMap<String, Any>) {
            this.record("network", attributes)

            // The placeholder {"xy_custom":1} is used as the field map of the file entry.
            var tags = defaultFieldMap(null)
            val extra = HashMap<String, Any>()
            // The attributes are copied here and copied again by addCommonExtra, so enrichment
            // never touches the caller's map.
            extra.putAll(attributes)
            var extraInfo = addCommonExtra(extra)
            setExtraPageInfo(extraInfo)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(tags, null, extraInfo)
                LogFile.logi("SLSCUSTOM_xy_network_info", "CUSTOM", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCUSTOM_xy_network_info")
            }
        }

        /**
         * Passes a status and two maps for a request id straight to APFAnswers, with no storage
         * switch, local logging or enrichment.
         */
        fun appendByRequestId(requestId: String, status: Int, tags: HashMap<String, Any>, extra: HashMap<String, Any>) {
            APFAnswers.getDefaultInstance().appendByRequestId(requestId, status, tags, extra)
        }

        /**
         * Combines record("network") with appendByRequestId, then writes the same local entries as
         * the one-argument logNetwork.
         */
        fun logNetwork(attributes: HashMap<String, Any>, requestId: String, status: Int, tags: HashMap<String, Any>, extra: HashMap<String, Any>) {
            this.record("network", attributes)
            // Unlike record, this call has no try/catch, so an exception from APFAnswers reaches
            // the caller and skips the local logging.
            APFAnswers.getDefaultInstance().appendByRequestId(requestId, status, tags, extra)
            var sendFields = defaultFieldMap(null)
            val extraParams = HashMap<String, Any>()
            extraParams.putAll(attributes)
            var extraInfo = addCommonExtra(extraParams)
            setExtraPageInfo(extraInfo)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(sendFields, null, extraInfo)
                LogFile.logi("SLSCUSTOM_xy_network_info", "CUSTOM", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSCUSTOM_xy_network_info")
            }
        }

        /**
         * Returns the same map when it has at least one entry. Otherwise it returns a new map
         * {"xy_custom":1}, so senders never receive an empty field set.
         */
        private fun defaultFieldMap(map: HashMap<String, Number>?): HashMap<String, Number> {
            val field: HashMap<String, Number>
            if (map != null && !map.isEmpty()) {
                field = map
            } else {
                field = HashMap()
                field.put("xy_custom", 1)
            }
            return field
        }

        /**
         * Maps by comparing value fields. null gives Info, and the Error, Info and Warning values
         * give their APFAnswers counterparts.
         */
        private fun toApfLogLevel(level: SLSAnswerLogLevel?): APFAnswersLogLevel? {
            var apfLevel: APFAnswersLogLevel? = null;
            if (level == null) {
                apfLevel = APFAnswersLogLevel.Info;
            } else if (level.value == SLSAnswerLogLevel.Error.value) {
                apfLevel = APFAnswersLogLevel.Error;
            } else if (level.value == SLSAnswerLogLevel.Info.value) {
                apfLevel = APFAnswersLogLevel.Info;
            } else if (level.value == SLSAnswerLogLevel.Warning.value) {
                apfLevel = APFAnswersLogLevel.Warning;
            }
            // A level whose value matches none of the three compared ones returns null, and that
            // null is passed on to APFAnswers.
            return apfLevel
        }

        fun reportPage(pageName: String, time: Int, status: Int) {
            // Delegates with no extra map.
            reportPage(pageName, time, status, null)
        }

        /**
         * Builds "page_name", "time" and "status" attributes and adds "extra" only when it is
         * non-null. It sends them under type "page" without enrichment or the storage switch.
         */
        fun reportPage(pageName: String, time: Int, status: Int, extra: Map<String, String>?) {
            val attributes = HashMap<String, Any>()
            attributes.put("page_name", pageName)
            attributes.put("time", time)
            attributes.put("status", status)
            if (extra != null) {
                attributes.put("extra", extra)
            }
            // This call has no try/catch, unlike record, so a failure here propagates and skips
            // the local logs.
            APFAnswers.getDefaultInstance().record("page", attributes)
            if (XYLog.shouldLogFile) {
                val info = TLogInfo(null, null, attributes)
                LogFile.logi("SLSREPORT_" + pageName, "REPORT", info.toString())
            }
            if (XYLog.shouldLogcat) {
                Log.d("LOG-SLS", "SLSREPORT_" + pageName)
            }
        }

        /**
         * Sends a free-form record through APFAnswers. Any exception is printed and swallowed.
         */
        fun record(type: String, paramsMap: HashMap<String, Any>?) {
            try {
                APFAnswers.getDefaultInstance().record(type, paramsMap)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * SDK post data
         */
        fun record(sdkID: String, sdkVersion: String?, type: String, paramsMap: HashMap<String, Any>?) {
            // The version fallback is inside the try, and both null and empty become "1.0.0"
            // before the SDK record call.
            try {
                val version = if (sdkVersion != null && !TextUtils.isEmpty(sdkVersion)) sdkVersion else "1.0.0"
                APFAnswers.getDefaultInstance().record(sdkID, version, type, paramsMap)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Always returns a new map. The caller's entries go in first, then XYLog.commonExtraMap,
         * so common values win on equal keys. For example, {"uid":"1"} with common {"uid":"2"}
         * gives "uid" = "2".
         */
        fun addCommonExtra(map: HashMap<String, Any>?): HashMap<String, Any> {
            val extra = HashMap<String, Any>()
            if (map != null) {
                extra.putAll(map)
            }
            val common = XYLog.commonExtraMap
            extra.putAll(common)
            return extra
        }

        /**
         * Writes page context into the given map in place. BehaviorLink data goes in first, then
         * logPageName data, which can overwrite "pageName".
         */
        fun setExtraPageInfo(tempExtra: HashMap<String, Any>) {
            try {
                // With no BehaviorLink instance, the BehaviorLink fields are skipped but the
                // logPageName step below still runs.
                if (BehaviorLink.getInstance() == null) {
                } else {
                    var it = BehaviorLink.getNewPageData()
                    if (it != null) {
                        val config = it.pageConfig
                        // page_id, pre_page_id and isCallback are added only when absent, so
                        // values from the caller or the common extras take precedence.
                        if (!tempExtra.containsKey("page_id"))
                            tempExtra.put("page_id", it.pageId)
                        if (!tempExtra.containsKey("pre_page_id"))
                            tempExtra.put("pre_page_id", it.prePageId)
                        // isCallback is copied from the page config's "isBack" entry only when
                        // that entry is non-null.
                        if (config != null && config.get("isBack") != null)
                            if (!tempExtra.containsKey("isCallback"))
                                tempExtra.put("isCallback", config.get("isBack")!!)
                        // pageName, unlike the ids, is overwritten whenever BehaviorLink has a
                        // non-empty one.
                        if (!TextUtils.isEmpty(it.pageName))
                            tempExtra.put("pageName", it.pageName)

                        // A new formatter is made on each call with the default locale and time
                        // zone. currentTime is set only when BehaviorLink page data exists.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val calendar = Calendar.getInstance()
                        val date = calendar.time

                        tempExtra.put("currentTime", simpleDateFormat.format(date))

                    }

                }

                // origin_url is always written when a provider is set, even if it is empty. url is
                // written only for a non-empty URL.
                logPageName?.let {
                    tempExtra.put("pageName", it.curPageName())
                    tempExtra.put("origin_url", it.curUrl())
                    if (TextUtils.isEmpty(it.curUrl())) {
                    } else {
                        val url = it.curUrl()
                        // The query is cut at the first "?". For example, "page/detail?id=3" gives
                        // url "page/detail", while a URL without "?" is kept whole.
                        val endIndex = url.indexOf("?")
                        if (endIndex == -1) {
                            tempExtra.put("url", it.curUrl())
                        } else {
                            tempExtra.put("url", url.substring(0, endIndex))
                        }
                    }

                }
            } catch (e: Exception) {
                // An exception stops enrichment midway, so any keys already written stay in the
                // map and the event is still sent.
                e.printStackTrace()
            }
        }


        /**
         * Forwards straight to SLSToUtUtil.logST, without enrichment, local logging or the storage
         * switch.
         */
        fun logST(pid: String, logType: String, extra: HashMap<String, Any>?, globleInfo: HashMap<String, Any>?) {
            SLSToUtUtil.logST(pid, logType, extra, globleInfo)
        }

        /**
         * Forwards straight to SLSToUtUtil.logPV, without enrichment, local logging or the storage
         * switch.
         */
        fun logStPv(extrainfo: HashMap<String, Any>?, globleInfo: HashMap<String, Any>?) {
            SLSToUtUtil.logPV(extrainfo, globleInfo)
        }
    }
}
