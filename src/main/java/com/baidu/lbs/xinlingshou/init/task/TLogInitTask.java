/*
 * Sets up the log-upload library and the TLog logger on a background task. First the uploader
 * globals get the application context, an app key at index 0, environment 0 and a dependency
 * object built from that environment. Then TLog is configured for the current process, built and
 * initialized, and only after that given an uploader and a message sender, with its level raised
 * to "VERBOSE". Any exception goes to dealWithInitException with the tag "initTlog".
 */
package com.baidu.lbs.xinlingshou.init.task;

import android.app.Application;

import com.valravel.ebai.util.AppUtils;
import com.taobao.android.tlog.message.TLogMessage;
import com.taobao.android.tlog.uploader.TLogUploader;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLogInitializer;
import com.brinoro.export.UploaderGlobal;
import com.brinoro.portal.UploaderDependencyImpl;
import com.brinoro.portal.UploaderEnvironmentImpl2;
import com.ut.device.UTDevice;

public class TLogInitTask extends AsyncInitTask {

    public void init(final Application application) {
        runAsync(new Runnable() {
            public void run() {
                try {
                    UploaderGlobal.setContext(application);
                    UploaderGlobal.putElement(0, "YOUR_APP_KEY");
                    // The environment object is created and set to 0 before it is wrapped into the
                    // dependency, so the dependency gets the environment already set.
                    UploaderEnvironmentImpl2 environment = new UploaderEnvironmentImpl2(application);
                    // 设置环境
                    environment.setEnvironment(0);
                    UploaderGlobal.putDependency(new UploaderDependencyImpl(application, environment));
                    // The process name goes into the builder below, so each process that runs this
                    // task sets up its logger under its own name.
                    String process = AppUtils.getProcessName(application);
                    TLogInitializer.getInstance().accsServiceId = "ha-remote-debug";
                    TLogInitializer.getInstance().ossBucketName = "motu-debug-log";
                    TLogInitializer.getInstance().changeRsaPublishKey("YOUR_RSA_PUBLIC_KEY");
                    String utdid = UTDevice.getUtdid(AppUtils.getApplicationContext());
                    // Builds the logger with LogLevel.ALL, the directory name "logs", the process
                    // name, the app key and the version code as a string; the user nick is empty
                    // and the device id comes from UTDevice.
                    TLogInitializer.getInstance()
                            .builder(application, LogLevel.ALL, "logs", process, "YOUR_APP_KEY",
                                    String.valueOf(AppUtils.getVersionCode()))
                            .setApplication(application)
                            .setSecurityKey("YOUR_SECURITY_KEY")
                            .setUserNick("")
                            .setUtdid(utdid)
                            .init();
                    // The uploader and the message sender are attached only after init() has run
                    // on the builder.
                    TLogUploader tLogUploader = new TLogUploader();
                    TLogInitializer.getInstance()
                            .setLogUploader(tLogUploader);
                    TLogMessage tLogMessage = new TLogMessage();
                    TLogInitializer.getInstance().setMessageSender(tLogMessage);
                    // Sets the level again, this time by the string "VERBOSE", after the logger
                    // has been built with LogLevel.ALL.
                    TLogInitializer.getInstance().updateLogLevel("VERBOSE");
                } catch (Exception e) {
                    dealWithInitException("initTlog", e);
                }
            }
        });

    }
}
