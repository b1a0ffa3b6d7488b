/*
 * Sets up two logging pieces for an Android app: an ACCS client bound to an app name with an
 * optional user, and TLog with its uploader. initACCS with four arguments delegates to the
 * five-argument form. That form applies the shared logging switches through enablelog, initialises
 * the client tagged "default", then binds a receiver whose callbacks only write debug lines or
 * answer service lookups. init runs initUploader and then initTLog. Every method first checks
 * $ipChange with its own id and, when AndroidInstantRuntime supports it, passes its arguments to
 * ipc$dispatch instead of running its body.
 */
package me.ele.dharmatlog;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import anet.channel.AwcnConfig;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.utl.ALog;
import com.taobao.android.tlog.message.TLogMessage;
import com.taobao.android.tlog.uploader.TLogUploader;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLogInitializer;
import com.brinoro.export.UploaderGlobal;
import com.brinoro.portal.UploaderDependencyImpl;
import com.brinoro.portal.UploaderEnvironmentImpl2;

import java.util.HashMap;
import java.util.Map;

public class DHarmaTLog {
    private static transient IpChange $ipChange;

    /**
     * Static lookup table keyed by service id, read by the bound receiver's getService.
     */
    private static HashMap<String, String> services = new HashMap<String, String>();

    public static void initACCS(Application application, String appkey, boolean enablelog, String bindAppname) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-828958865")) {
            change.ipc$dispatch("-828958865", new Object[]{application, appkey, enablelog, bindAppname});
        } else {
            // Passing an empty userid makes the five-argument form skip bindUser, since
            // TextUtils.isEmpty treats "" as empty.
            initACCS(application, appkey, enablelog, bindAppname, "");
        }
    }

    /**
     * enablelog is final because the anonymous receiver below captures it, so every callback logs
     * according to the value given at bind time.
     */
    public static void initACCS(Application application, String appkey, final boolean enablelog, String bindAppname, String userid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-180034695")) {
            change.ipc$dispatch("-180034695", new Object[]{application, appkey, enablelog, bindAppname, userid});
        } else {
            // Uses the same environment value, 0, as setConfigEnv on the builder below and as the
            // uploader environment in initUploader.
            ACCSClient.setEnvironment(application, 0);
            // The tag "default" is the name getAccsClient uses below to fetch this same client, so
            // the two strings have to change together.
            AccsClientConfig.Builder ab = new AccsClientConfig.Builder().setAppKey(appkey).setConfigEnv(0).setTag("default");
            AwcnConfig.setAccsSessionCreateForbiddenInBg(false);
            // Logging switches are applied before ACCSClient.init, so they already hold while the
            // client starts.
            enablelog(enablelog);
            try {
                ACCSClient.init(application, ab.build());
            } catch (AccsException e) {
                // A failed init is only printed; the method still goes on to fetch and bind the
                // client, and an AccsException there is printed by the later catch.
                e.printStackTrace();
            }

            try {
                ACCSClient accsClient = ACCSClient.getAccsClient("default");
                // The receiver logs each callback through logDebug under the captured flag and
                // answers service queries from the static map.
                accsClient.bindApp(bindAppname, new IAppReceiver() {
                    // Each receiver instance has its own $ipChange, and its dispatches pass this
                    // as the first element of the argument array.
                    private transient IpChange $ipChange;

                    @Override
                    public void onData(String userId, String dataId, byte[] data) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1887426017")) {
                            change.ipc$dispatch("1887426017", new Object[]{this, userId, dataId, data});
                        } else {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  onData", enablelog);
                        }
                    }

                    @Override
                    public void onBindApp(int errorCode) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-2020878003")) {
                            change.ipc$dispatch("-2020878003", new Object[]{this, errorCode});
                        } else {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  onBindApp", enablelog);
                        }
                    }

                    @Override
                    public void onUnbindApp(int errorCode) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1897508436")) {
                            change.ipc$dispatch("1897508436", new Object[]{this, errorCode});
                        } else {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  onUnbindApp", enablelog);
                        }
                    }

                    @Override
                    public void onBindUser(String user, int errorCode) {
                        IpChange change = $ipChange;
                        // The test is inverted compared with the other callbacks, but the branches
                        // are swapped as well, so it still logs when unsupported and dispatches
                        // otherwise.
                        if (!AndroidInstantRuntime.support(change, "661455921")) {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  onBindUser: errorCode " + errorCode, enablelog);
                        } else {
                            change.ipc$dispatch("661455921", new Object[]{this, user, errorCode});
                        }
                    }

                    @Override
                    public void onUnbindUser(int errorCode) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1604664980")) {
                            change.ipc$dispatch("1604664980", new Object[]{this, errorCode});
                        } else {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  onBindUser: onUnbindUser " + errorCode, enablelog);
                        }
                    }

                    @Override
                    public void onSendData(String dataId, int errorCode) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-107144613")) {
                            change.ipc$dispatch("-107144613", new Object[]{this, dataId, errorCode});
                        } else {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  onSendData: " + dataId + "   errorCode:  " + errorCode, enablelog);
                        }
                    }

                    @Override
                    public String getService(String serviceId) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "261687718")) {
                            return (String) change.ipc$dispatch("261687718", new Object[]{this, serviceId});
                        } else {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  getService", enablelog);
                            // A serviceId with no entry yields null, which TextUtils.isEmpty
                            // treats as empty, so the caller gets "" rather than null.
                            String service = services != null ? services.get(serviceId) : "";
                            if (!TextUtils.isEmpty(service)) {
                                return service;
                            }
                            return "";
                        }
                    }

                    @Override
                    public Map<String, String> getAllServices() {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1421576571")) {
                            return (Map) change.ipc$dispatch("1421576571", new Object[]{this});
                        } else {
                            DHarmaTLog.logDebug("AWCN ACCSClient IAppReceiver:  getAllServices", enablelog);
                            // Returns null, not an empty map.
                            return null;
                        }
                    }
                });
                // Binding a user is optional; a null or empty userid leaves the client bound to
                // the app only.
                if (!TextUtils.isEmpty(userid)) {
                    accsClient.bindUser(userid);
                }

            } catch (AccsException e) {
                e.printStackTrace();
            }
        }
    }

    //开启TLOG的工作。
    public static void init(Application application, String ttid, String rsa, String uuid, String appkey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1453638181")) {
            change.ipc$dispatch("-1453638181", new Object[]{application, ttid, rsa, uuid, appkey});
        } else {
            // Uploader globals are set first; initTLog then builds TLog and attaches a
            // TLogUploader to it.
            initUploader(application, ttid);
            initTLog(application, ttid, rsa, uuid, appkey);
        }
    }


    /**
     * One flag drives three switches: the ACCS ALog.isUseTlog field and the use-TLog and print
     * settings of anet.channel.util.ALog. Passing false turns all three off.
     */
    public static void enablelog(boolean isUseTlog) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-434834841")) {
            change.ipc$dispatch("-434834841", new Object[]{isUseTlog});
        } else {
            ALog.isUseTlog = isUseTlog;
            anet.channel.util.ALog.setUseTlog(isUseTlog);
            anet.channel.util.ALog.setPrintLog(isUseTlog);
        }
    }

    /**
     * Stores the application context, ttid under key 0, and a dependency built from an environment
     * set to 0 in UploaderGlobal.
     */
    private static void initUploader(Application application, String ttid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-631965526")) {
            change.ipc$dispatch("-631965526", new Object[]{application, ttid});
        } else {
            UploaderGlobal.setContext(application);
            UploaderGlobal.putElement(0, ttid);
            UploaderEnvironmentImpl2 environment = new UploaderEnvironmentImpl2(application);
            environment.setEnvironment(0);
            UploaderGlobal.putDependency(new UploaderDependencyImpl(application, environment));
        }
    }

    private static void initTLog(Application application, String ttid, String rsa, String uuid, String appkey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1610331051")) {
            change.ipc$dispatch("1610331051", new Object[]{application, ttid, rsa, uuid, appkey});
        } else {
            // The builder starts at LogLevel.ALL; the last step below still calls
            // updateLogLevel("VERBOSE").
            LogLevel logLevel = LogLevel.ALL;
            // The process name for the current pid becomes the builder's app name; getAppNameByPID
            // returns "" when the pid is not found.
            String appname = DHarmaUtils.getAppNameByPID(application, android.os.Process.myPid());
            // Service id, bucket name and RSA key are set on the shared TLogInitializer before
            // builder(...).init() runs.
            TLogInitializer.getInstance().accsServiceId = "ha-remote-debug";
            TLogInitializer.getInstance().ossBucketName = "motu-debug-log";
            TLogInitializer.getInstance().changeRsaPublishKey(rsa);
            // Builder arguments are the context, level, "logs", process name, ttid and the version
            // code string from packageCode; appkey is passed as the user nick and uuid as the
            // utdid.
            TLogInitializer.getInstance().builder(application,
                    logLevel,
                    "logs",
                    appname,
                    ttid,
                    DHarmaUtils.packageCode(application)).
                    setApplication(application).
                    setSecurityKey("YOUR_TLOG_SECURITY_KEY").setUserNick(appkey).setUtdid(uuid).init();
            // The uploader and message sender are attached only after init has run.
            TLogUploader uploader = new TLogUploader();
            TLogInitializer.getInstance().setLogUploader(uploader);
            TLogMessage message = new TLogMessage();
            TLogInitializer.getInstance().setMessageSender(message);
            TLogInitializer.getInstance().updateLogLevel("VERBOSE");
        }
    }

    /**
     * Writes to Android's debug log under tag AWCN only when enablelog is true; for example msg
     * "x" with true logs "DHarmaLog: x", and with false nothing is written.
     */
    private static void logDebug(String msg, boolean enablelog) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2022531200")) {
            change.ipc$dispatch("2022531200", new Object[]{msg, enablelog});
        } else if (enablelog) {
            Log.d("AWCN", "DHarmaLog: " + msg);
        }
    }
}
