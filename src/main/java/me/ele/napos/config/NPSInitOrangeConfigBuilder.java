/*
 * Collects the Orange configuration settings through chained setters, and build applies them.
 * build sets the log flag, hands the storage interface and normal namespaces to NPSStorageFactory,
 * enables diff indexes, and starts OrangeConfig with an OConfig made from the stored fields.
 * NPSConfig creates this builder, keeps it statically and later prints it through toString. Every
 * accessor first forwards to the $ipChange dispatcher when one supports its key, returning the
 * dispatcher's result instead of touching the field.
 */
package me.ele.napos.config;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.orange.OConfig;
import com.taobao.orange.OrangeConfig;

import java.io.Serializable;

import me.ele.napos.NPSConfig;
import me.ele.napos.log.NPSConfigLog;
import me.ele.napos.storage.NPSStorageFactory;
import me.ele.napos.storage.NPSStorageInterface;
import me.ele.napos.utils.debug.DebugLogger;

/**
 * Desc:初始化数据封装类
 */
public class NPSInitOrangeConfigBuilder implements Serializable {
    /**
     * The dispatcher is static, so a single one serves every instance; when it is non-null and
     * supports a key, it takes over that method.
     */
    private static transient IpChange $ipChange;

    /**
     * 是否开启日志
     */
    private boolean enableLog;

    /**
     * appKey
     */
    private String appKey;

    /**
     * 高频字段
     */
    private String []highNameSpaceArray;

    /**
     * 普通字段
     */
    private String []normalNameSpaceArray;

    /**
     * 字段数据库接口
     */
    private NPSStorageInterface storageInterface;

    /**
     * app版本号
     */
    private String appVersion;


    /**
     * 后台配置环境
     */
    private int envMode;


    /**
     * 服务配置环境
     */
    private int serverType;


    /**
     * 服务索引更新模式
     */
    private int indexUpdateMode;

    /**
     * Reads the flag that build copies into NPSConfigLog.enableLog.
     */
    public boolean isEnableLog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1314739946")) {
            return (Boolean) change.ipc$dispatch("-1314739946", new Object[]{this});
        }
        return enableLog;
    }

    /**
     * Like every setter here, this stores the value as given, with no checks, and returns this so
     * calls can chain.
     */
    public NPSInitOrangeConfigBuilder setEnableLog(boolean enableLog) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1598489810")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("1598489810", new Object[]{this, enableLog});
        }
        this.enableLog = enableLog;
        return this;
    }

    public String getAppKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2079731467")) {
            return (String) change.ipc$dispatch("2079731467", new Object[]{this});
        }
        return appKey;
    }

    /**
     * Returns the stored array itself. NPSConfig passes it to registerListener, so a null or empty
     * array registers nothing.
     */
    public String[] getHighNameSpaceArray() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "622210914")) {
            return (String[]) change.ipc$dispatch("622210914", new Object[]{this});
        }
        return highNameSpaceArray;
    }

    /**
     * Within the shown code, this array is used only for listener registration in NPSConfig; build
     * does not pass it to Orange or to storage.
     */
    public NPSInitOrangeConfigBuilder setHighNameSpaceArray(String[] highNameSpaceArray) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1786340044")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("1786340044",
                    new Object[]{this, highNameSpaceArray});
        }
        this.highNameSpaceArray = highNameSpaceArray;
        return this;
    }

    public String[] getNormalNameSpaceArray() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-875545987")) {
            return (String[]) change.ipc$dispatch("-875545987", new Object[]{this});
        }
        return normalNameSpaceArray;
    }

    /**
     * build hands this array to NPSStorageFactory as stored, even when it is null.
     */
    public NPSInitOrangeConfigBuilder setNormalNameSpaceArray(String[] normalNameSpaceArray) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "685317863")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("685317863",
                    new Object[]{this, normalNameSpaceArray});
        }
        this.normalNameSpaceArray = normalNameSpaceArray;
        return this;
    }

    public NPSStorageInterface getStorageInterface() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2111745643")) {
            return (NPSStorageInterface) change.ipc$dispatch("2111745643", new Object[]{this});
        }
        return storageInterface;
    }

    /**
     * This is optional: when it is left null, build skips setNpsStorageInterface and the factory
     * keeps whatever interface it already has.
     */
    public NPSInitOrangeConfigBuilder setStorageInterface(NPSStorageInterface storageInterface) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "501858513")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("501858513", new Object[]{this, storageInterface});
        }
        this.storageInterface = storageInterface;
        return this;
    }

    public NPSInitOrangeConfigBuilder setAppKey(String appKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1917359665")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("1917359665", new Object[]{this, appKey});
        }
        this.appKey = appKey;
        return this;
    }

    public String getAppVersion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-426795388")) {
            return (String) change.ipc$dispatch("-426795388", new Object[]{this});
        }
        return appVersion;
    }

    /**
     * NPSConfig.init fills this from AppUtil.getVersionName, and build passes it to OConfig
     * unchanged.
     */
    public NPSInitOrangeConfigBuilder setAppVersion(String appVersion) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-726406742")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("-726406742", new Object[]{this, appVersion});
        }
        this.appVersion = appVersion;
        return this;
    }

    public int getEnvMode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1951470842")) {
            return (Integer) change.ipc$dispatch("1951470842", new Object[]{this});
        }
        return envMode;
    }

    /**
     * getEnvDesc describes only 0, 1 and 2. Any other value still reaches OConfig but prints with
     * no description.
     */
    public NPSInitOrangeConfigBuilder setEnvMode(int envMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "744260212")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("744260212", new Object[]{this, envMode});
        }
        this.envMode = envMode;
        return this;
    }

    public int getServerType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1748795945")) {
            return (Integer) change.ipc$dispatch("1748795945", new Object[]{this});
        }
        return serverType;
    }

    /**
     * NPSConfig.init stores the ordinal of OConstant.SERVER.TAOBAO here, and build forwards it to
     * OConfig.
     */
    public NPSInitOrangeConfigBuilder setServerType(int serverType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "774233611")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("774233611", new Object[]{this, serverType});
        }
        this.serverType = serverType;
        return this;
    }

    public int getIndexUpdateMode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1971085332")) {
            return (Integer) change.ipc$dispatch("-1971085332", new Object[]{this});
        }
        return indexUpdateMode;
    }

    /**
     * build passes this straight to OConfig's setIndexUpdateMode; it is not checked here.
     */
    public NPSInitOrangeConfigBuilder setIndexUpdateMode(int indexUpdateMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1510615706")) {
            return (NPSInitOrangeConfigBuilder) change.ipc$dispatch("-1510615706", new Object[]{this, indexUpdateMode});
        }
        this.indexUpdateMode = indexUpdateMode;
        return this;
    }

    /**
     * 初始化base配置开关
     */
    public void build(Application application){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-98740156")) {
            change.ipc$dispatch("-98740156", new Object[]{this, application});
            return;
        }

        /**
         * 开启日志
         */
        NPSConfigLog.enableLog = enableLog;
        /**
         * 设置数据库接口
         */
        if(storageInterface != null){
            // A null interface is not passed on, so an interface set earlier in the factory is
            // kept.
            NPSStorageFactory.getInstance().setNpsStorageInterface(storageInterface);
        }
        /**
         * 普通更新字段
         */
        NPSStorageFactory.getInstance().setNormalNameSpaceArray(normalNameSpaceArray);

        // 开启差量索引
        OrangeConfig.getInstance().setEnableDiffIndex(true);
        // By this point the log flag, storage interface and normal namespaces are set and diff
        // indexes are enabled, all before OrangeConfig.init runs. The probe hosts are a fixed list
        // and the time value is a fixed 3500L; only the other settings come from this builder.
        OConfig config = new OConfig.Builder()
                .setAppKey(appKey)
                .setAppVersion(appVersion)
                 .setEnv(envMode)
                .setServerType(serverType)
                .setProbeHosts(new String[]{"app-api.shop.example", "ppe-app-api.shop.example", "app-api-shop.daily.example"})
                .setIndexUpdateMode(indexUpdateMode)
                .setTime(3500L)
                .build();

        // Starts Orange with the application and the config just built. Calling build again runs
        // this init again with the current field values.
        OrangeConfig.getInstance().init(application, config);
        // This line is written once init returns, whatever init did.
        DebugLogger.d(NPSConfig.NPS_CONFIG_TAG.concat(" init  ==========  start finish "));
    }


    /**
     * toString方法
     */
    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1790377195")) {
            return (String) change.ipc$dispatch("1790377195", new Object[]{this});
        }
        // enableLog and both namespace arrays are left out. The storage interface is concatenated
        // through String.valueOf, so a null one prints as null. For example, envMode 1 shows as
        // 环境=预发.
        return "NPSInitOrangeConfigBuilder{" +
                "appKey='" + appKey + '\''  +
                ", 环境=" + getEnvDesc(envMode) +
                ", serverType=" + serverType +
                ", indexUpdateMode=" + indexUpdateMode +
                ", appVersion='" + appVersion + '\'' +
                ", storageInterface=" + storageInterface +
                '}';
    }

    /**
     * 获取描述
     */
    private String getEnvDesc(int env){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-379828970")) {
            return (String) change.ipc$dispatch("-379828970", new Object[]{this, env});
        }
        // Maps 0 to 线上, 1 to 预发 and 2 to 日常. For example, env 2 returns 日常, while 5 matches no
        // case and returns desc at its initial value.
        String desc = "";
        switch (env){
            case 0:
                desc = "线上";
                break;

            case 1:
                desc = "预发";
                break;

            case 2:
                desc = "日常";
                break;

        }
        return desc;
    }
}
