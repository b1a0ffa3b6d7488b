/*
 * Sets up an ACCS push channel, a file uploader and TLog file logging, then sends log calls to
 * TLog with optional logcat echoes. All state lives in the companion object: the fixed module and
 * tag used by the short log methods, and a service map that the ACCS receiver reads. init sets up
 * the uploader first and TLog second. initACCS is called separately: it configures ACCS under the
 * "default" tag, binds the app, and binds the user when a utdid is given. Either updateLogLevel
 * overload can change the TLog level afterwards.
 */
package me.ele.coffee.log.tlog

import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.util.Log
import anet.channel.AwcnConfig
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.accs.AccsException
import com.taobao.accs.IAppReceiver
import com.taobao.accs.utl.ALog
import com.taobao.android.tlog.message.TLogMessage
import com.taobao.android.tlog.uploader.TLogUploader
import com.taobao.tao.log.LogLevel
import com.taobao.tao.log.TLog
import com.taobao.tao.log.TLogInitializer
import com.brinoro.export.UploaderGlobal
import com.brinoro.portal.UploaderDependencyImpl
import com.brinoro.portal.UploaderEnvironmentImpl2
import me.ele.coffee.log.XYLog

class LogFile {

    companion object {

        private val module = "xy_log"
        private val tag = "xy_log"
        /**
         * Read by the receiver's getService using the serviceId that ACCS passes in. A missing or
         * empty entry makes getService return an empty string. It is a plain HashMap with no
         * locking.
         */
        internal val services = HashMap<String, String>()

        /**
         * Delegates to the five-argument overload with an empty userNick.
         */
        fun initACCS(application: Application?, appKey: String?, enableDebug: Boolean, utdid: String?) {
            initACCS(application, appKey, enableDebug, utdid, "")
        }

        fun initACCS(application: Application?, appKey: String?, enableDebug: Boolean, utdid: String?, userNick: String?) {
            // The same mode value goes to both setEnvironment and setConfigEnv, so the client
            // environment and the config environment stay the same.
            val accsEnvMode = 0
            ACCSClient.setEnvironment(application, accsEnvMode)
            val accsConfig: AccsClientConfig
            val builder: AccsClientConfig.Builder = AccsClientConfig.Builder()
                    .setAppKey(appKey)
                    .setConfigEnv(accsEnvMode)

            // Serves as the builder tag and later as the key for getAccsClient. Both places must
            // use the same string, or the lookup reaches a different client.
            val accsServiceId = "default"

            builder.setTag(accsServiceId)

            // bg session forbidden = false
            AwcnConfig.setAccsSessionCreateForbiddenInBg(false)

            // Runs before ACCSClient.init, so the ACCS and network log flags are already set when
            // the client starts.
            enablelog(enableDebug)

            //初始化ACCS
            try {
                accsConfig = builder.build()
                ACCSClient.init(application, accsConfig)
            } catch (e: AccsException) {
                e.printStackTrace()
            }

            // 注册app到accs后台
            try {
                val accsClient = ACCSClient.getAccsClient(accsServiceId)
                // Every receiver callback only logs, and only when enableDebug is true. None of
                // them changes state.
                accsClient.bindApp(utdid, object : IAppReceiver {
                    override fun onData(serviceId: String, dataId: String, data: ByteArray) {
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  onData", enableDebug)
                    }

                    override fun onBindApp(errorCode: Int) {
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  onBindApp: $errorCode", enableDebug)
                    }

                    override fun onUnbindApp(errorCode: Int) {
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  onUnbindApp: $errorCode", enableDebug)
                    }

                    override fun onBindUser(userId: String, errorCode: Int) {
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  onBindUser: userId: $userId ### errorCode $errorCode", enableDebug)
                    }

                    override fun onUnbindUser(errorCode: Int) {
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  onBindUser: onUnbindUser $errorCode", enableDebug)
                    }

                    override fun onSendData(dataId: String, errorCode: Int) {
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  onSendData: $dataId   errorCode:  $errorCode", enableDebug)
                    }

                    // Example: if services holds "push" mapped to "com.x.Svc", getService("push")
                    // returns "com.x.Svc". An unknown id, or an id with an empty value, returns
                    // "".
                    override fun getService(serviceId: String): String {
                        var service: String? = ""
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  getService Id = $serviceId", enableDebug)
                        if (services != null) {
                            service = services[serviceId]
                        }
                        if (!TextUtils.isEmpty(service)) {
                            logIfEnabled("AWCN ACCSClient IAppReceiver:  getService ${service!!}", enableDebug)
                        } else {
                            service = ""
                            logIfEnabled("AWCN ACCSClient IAppReceiver:  getService NULL", enableDebug)
                        }
                        return service ?: ""
                    }

                    // Returns null, so this receiver offers no service map here.
                    override fun getAllServices(): Map<String, String>? {
                        logIfEnabled("AWCN ACCSClient IAppReceiver:  getAllServices", enableDebug)
                        return null
                    }
                })
                // TextUtils.isEmpty treats null as empty, so bindUser is called only for a
                // non-null, non-empty utdid.
                if (!TextUtils.isEmpty(utdid)) {
                    accsClient.bindUser(utdid)
                }
            } catch (e: AccsException) {
                logIfEnabled("AWCN ACCSClient bindAPP err:  ${e.localizedMessage}", enableDebug)
                e.printStackTrace()
            }
        }

        /**
         * Sets up the uploader before TLog. It does not call initACCS.
         */
        fun init(application: Application, appKey: String, rsa_key: String, utdid: String, nick: String) {
            initUploader(application, appKey)

            initTLog(application, appKey, rsa_key, utdid, nick)
        }

        /**
         * Turns TLog use on or off for both the ACCS ALog and the network ALog together, and sets
         * network log printing to the same flag.
         */
        fun enablelog(enable: Boolean) {
            ALog.isUseTlog = enable
            anet.channel.util.ALog.setUseTlog(enable)
            anet.channel.util.ALog.setPrintLog(enable)
        }

        /**
         * Stores the context, the app key at index 0, and a dependency built from an environment
         * set to 0 into the static UploaderGlobal.
         */
        private fun initUploader(application: Application, appKey: String) {
            val context = application as Context
            UploaderGlobal.setContext(context)
            val appKeyIndex = 0
            UploaderGlobal.putElement(appKeyIndex, appKey)
            val environmentImpl = UploaderEnvironmentImpl2(context)
            environmentImpl.setEnvironment(0)
            UploaderGlobal.putDependency(UploaderDependencyImpl(context, environmentImpl))
        }

        private fun initTLog(application: Application, appKey: String, rsaKey: String, utdid: String, userNick: String) {
            val level = LogLevel.ALL
            val context = application as Context
            // Looks up the current process name from its pid and passes it to the builder as the
            // app name.
            val app = TLogProcessUtils.getAppNameByPID(context, Process.myPid())

            val tLogInitializer = TLogInitializer.getInstance()
            // The service id, the bucket name and the RSA key are set on the singleton before the
            // builder runs init.
            tLogInitializer.accsServiceId = "ha-remote-debug"
            tLogInitializer.ossBucketName = "motu-debug-log"
            tLogInitializer.changeRsaPublishKey(rsaKey)
            tLogInitializer.builder(context, level, "logs", app,
                    appKey, TLogProcessUtils.packageCode(context))
                    .setApplication(application)
                    .setSecurityKey("YOUR_TLOG_SECURITY_KEY")
                    .setUserNick(userNick)
                    .setUtdid(utdid)
                    .init()

            // The uploader and the message sender are attached to the same singleton after init.
            val uploader = TLogUploader()
            tLogInitializer.setLogUploader(uploader)
            val messageSender = TLogMessage()
            tLogInitializer.setMessageSender(messageSender)
            // The level ends up as VERBOSE, whatever LogLevel.ALL was given to the builder.
            TLogInitializer.getInstance().updateLogLevel("VERBOSE")
        }

        /**
         * true sets VERBOSE; false sets INFO.
         */
        fun updateLogLevel(debug: Boolean) {
            if (debug) {
                TLogInitializer.getInstance().updateLogLevel("VERBOSE")
            } else {
                TLogInitializer.getInstance().updateLogLevel("INFO")
            }
        }

        /**
         * Matching ignores case, and full names and single letters both work. For example, "w" and
         * "Warning" both give WARN. Any other text, such as "trace", falls back to VERBOSE.
         */
        fun updateLogLevel(level: String) {
            when {
                level.equals("DEBUG", ignoreCase = true) || level.equals("D", ignoreCase = true) -> TLogInitializer.getInstance().updateLogLevel("DEBUG")
                level.equals("VERBOSE", ignoreCase = true) || level.equals("V", ignoreCase = true) -> TLogInitializer.getInstance().updateLogLevel("VERBOSE")
                level.equals("WARN", ignoreCase = true) || level.equals("WARNING", ignoreCase = true) || level.equals("W", ignoreCase = true) -> TLogInitializer.getInstance().updateLogLevel("WARN")
                level.equals("INFO", ignoreCase = true) || level.equals("I", ignoreCase = true) -> TLogInitializer.getInstance().updateLogLevel("INFO")
                level.equals("ERROR", ignoreCase = true) || level.equals("E", ignoreCase = true) -> TLogInitializer.getInstance().updateLogLevel("ERROR")
                else -> TLogInitializer.getInstance().updateLogLevel("VERBOSE")
            }
        }

        /**
         * The short forms use the fixed xy_log module and tag, and never echo to logcat.
         */
        fun logi(content: String?) {
            TLog.logi(module, tag, content)
        }

        fun logw(content: String?) {
            TLog.logw(module, tag, content)
        }

        fun logd(content: String?) {
            TLog.logd(module, tag, content)
        }

        fun logv(content: String?) {
            TLog.logv(module, tag, content)
        }

        fun loge(content: String?) {
            TLog.loge(module, tag, content)
        }

        /**
         * Writes to TLog first. Then, if XYLog.shouldLogcat is set, it echoes only "module-tag",
         * not the content, under the "LOG-TLOG" tag. For example, module "net" and tag "http" give
         * "net-http". Any exception from Log is caught and printed.
         */
        fun logi(module: String?, tag: String?, content: String?) {
            TLog.logi(module, tag, content)
            if (XYLog.shouldLogcat) try {
                Log.i("LOG-TLOG", "$module-$tag")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same flow as logi, at warn level.
         */
        fun logw(module: String?, tag: String?, content: String?) {
            TLog.logw(module, tag, content)
            if (XYLog.shouldLogcat) try {
                Log.w("LOG-TLOG", "$module-$tag")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same flow as logi, at debug level.
         */
        fun logd(module: String?, tag: String?, content: String?) {
            TLog.logd(module, tag, content)
            if (XYLog.shouldLogcat) try {
                Log.d("LOG-TLOG", "$module-$tag")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Same flow as logi, at verbose level.
         */
        fun logv(module: String?, tag: String?, content: String?) {
            TLog.logv(module, tag, content)
            if (XYLog.shouldLogcat) try {
                Log.v("LOG-TLOG", "$module-$tag")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same flow as logi, at error level. The content reaches TLog only, never logcat.
         */
        fun loge(module: String?, tag: String?, content: String?) {
            TLog.loge(module, tag, content)
            if (XYLog.shouldLogcat) try {
                Log.e("LOG-TLOG", "$module-$tag")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Writes to logcat at debug level under "XY-TLOG", with "LogFile: " in front, and only
         * when enabled is true. initACCS and its receiver call it with enableDebug.
         */
        private fun logIfEnabled(message: String, enabled: Boolean) {
            if (enabled) {
                Log.d("XY-TLOG", "LogFile: $message")
            }
        }
    }
}
