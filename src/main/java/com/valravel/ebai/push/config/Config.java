/*
 * Holds the settings for a push setup (a log switch, an environment number, an app key and secret,
 * a ttid, an agoo receive service, a map of ACCS services, an agoo register, an ACCS connect
 * listener, an app receiver and three vendor-specific groups of id, key or secret strings) and
 * fills them through the nested fluent Builder. Callers get a Builder from newBuilder, chain with*
 * calls that store values in the builder's own fields, then call build, which copies those fields
 * into a fresh Config. Config's setters are package-private except setEnv, so outside the package
 * a built Config is read through getters and only env can change afterward. Every method except
 * the two constructors first asks AndroidInstantRuntime.support whether its fixed string id is
 * handled by the static $ipChange; if so, the receiver and arguments go to $ipChange.ipc$dispatch
 * and the result is cast back, otherwise the local body runs.
 */
package com.valravel.ebai.push.config;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.base.AccsConnectStateListener;
import com.taobao.agoo.IRegister;

import java.util.HashMap;
import java.util.Map;

public class Config {
    /**
     * Static and shared by all Config instances; every Config method passes it to
     * AndroidInstantRuntime.support with its own fixed id, so whatever it holds decides for the
     * whole class whether the local bodies or ipc$dispatch produce results.
     */
    private static transient IpChange $ipChange;

    /**
     * The constructor of Builder is private, so this is how code outside Config gets one; each
     * local call returns a new builder with its own empty service map, while the dispatch path
     * passes an empty argument array because there is no receiver.
     */
    public static Config.Builder newBuilder() {
        if (AndroidInstantRuntime.support($ipChange, "2052846552")) {
            return (Builder)$ipChange.ipc$dispatch("2052846552", new Object[0]);
        } else {
            return new Config.Builder();
        }
    }

    /**
     * Public, so a Config can be made without the builder; such an instance keeps Java defaults
     * (false, 0, null) in every field, including a null accsServices map, whereas the local path
     * of build always supplies a map.
     */
    public Config() {
    }

    private boolean openLog;
    /**
     * Plain int with no range check anywhere here; a builder that never calls withEnv yields 0.
     */
    private int env;
    private String appKey;
    private String appSecret;
    private String ttid;
    private String agooReceiveService;
    /**
     * Holds the map reference build passed in, which is the builder's own HashMap and not a copy;
     * keys are service ids and values the class paths given to withAccsService.
     */
    private Map<String, String> accsServices;
    private IRegister agooRegister;
    private AccsConnectStateListener accsConnectListener;
    private IAppReceiver appReceiver;
    /**
     * These vendor fields are set by build through direct field writes rather than through their
     * setters; a builder that never received them leaves them null.
     */
    private String xiaomiAppId;
    private String xiaomiAppKey;

    private String oppoAppKey;
    private String oppoAppSecret;

    private String meizuAppId;
    private String meizuAppKey;
    /**
     * On the dispatch path the Boolean from ipc$dispatch is unboxed, so a null result there throws
     * NullPointerException instead of returning false; getEnv unboxes an Integer the same way.
     */
    public boolean isOpenLog() {
        return !AndroidInstantRuntime.support($ipChange, "-1037653600") ? this.openLog : (Boolean)$ipChange.ipc$dispatch("-1037653600", new Object[]{this});
    }

    /**
     * Package-private, so outside this package openLog can be fixed only on the builder before
     * build.
     */
    void setOpenLog(boolean openLog) {
        if (!AndroidInstantRuntime.support($ipChange, "1881150030")) {
            this.openLog = openLog;
        } else {
            $ipChange.ipc$dispatch("1881150030", new Object[]{this, openLog});
        }
    }

    public int getEnv() {
        return !AndroidInstantRuntime.support($ipChange, "1920777594") ? this.env : (Integer)$ipChange.ipc$dispatch("1920777594", new Object[]{this});
    }

    /**
     * Unlike the other setters this one is public, so env is the only value code outside the
     * package can change on an already built Config.
     */
    public void setEnv(int env) {
        if (!AndroidInstantRuntime.support($ipChange, "1351398352")) {
            this.env = env;
        } else {
            $ipChange.ipc$dispatch("1351398352", new Object[]{this, env});
        }
    }

    public String getAppKey() {
        return !AndroidInstantRuntime.support($ipChange, "-533726232") ? this.appKey : (String)$ipChange.ipc$dispatch("-533726232", new Object[]{this});
    }

    /**
     * Stores the key as given, including null, with no validation; the other string setters behave
     * the same way.
     */
    void setAppKey(String appKey) {
        if (!AndroidInstantRuntime.support($ipChange, "-760736010")) {
            this.appKey = appKey;
        } else {
            $ipChange.ipc$dispatch("-760736010", new Object[]{this, appKey});
        }
    }

    public String getAppSecret() {
        return !AndroidInstantRuntime.support($ipChange, "-827619715") ? this.appSecret : (String)$ipChange.ipc$dispatch("-827619715", new Object[]{this});
    }

    void setAppSecret(String appSecret) {
        if (!AndroidInstantRuntime.support($ipChange, "-1851612263")) {
            this.appSecret = appSecret;
        } else {
            $ipChange.ipc$dispatch("-1851612263", new Object[]{this, appSecret});
        }
    }

    public String getTtid() {
        return !AndroidInstantRuntime.support($ipChange, "1853355589") ? this.ttid : (String)$ipChange.ipc$dispatch("1853355589", new Object[]{this});
    }

    void setTtid(String ttid) {
        if (!AndroidInstantRuntime.support($ipChange, "1326691641")) {
            this.ttid = ttid;
        } else {
            $ipChange.ipc$dispatch("1326691641", new Object[]{this, ttid});
        }
    }

    public String getXiaomiAppId() {
        return !AndroidInstantRuntime.support($ipChange, "-867208915") ? this.xiaomiAppId : (String)$ipChange.ipc$dispatch("-867208915", new Object[]{this});
    }

    /**
     * build bypasses this setter and the other vendor setters, so none of them runs when a builder
     * produces a Config, and their dispatch checks are skipped for those fields.
     */
    void setXiaomiAppId(String appId) {
        if (!AndroidInstantRuntime.support($ipChange, "881343465")) {
            this.xiaomiAppId = appId;
        } else {
            $ipChange.ipc$dispatch("881343465", new Object[]{this, appId});
        }
    }

    public String getXiaomiAppKey() {
        return !AndroidInstantRuntime.support($ipChange, "982488515") ? this.xiaomiAppKey : (String)$ipChange.ipc$dispatch("982488515", new Object[]{this});
    }

    void setXiaomiAppKey(String appKey) {
        if (!AndroidInstantRuntime.support($ipChange, "790253947")) {
            this.xiaomiAppKey = appKey;
        } else {
            $ipChange.ipc$dispatch("790253947", new Object[]{this, appKey});
        }
    }

    public String getOppoAppKey() {
        return !AndroidInstantRuntime.support($ipChange, "-937553880") ? this.oppoAppKey : (String)$ipChange.ipc$dispatch("-937553880", new Object[]{this});
    }

    void setOppoAppKey(String appKey) {
        if (!AndroidInstantRuntime.support($ipChange, "-1109282634")) {
            this.oppoAppKey = appKey;
        } else {
            $ipChange.ipc$dispatch("-1109282634", new Object[]{this, appKey});
        }
    }

    public String getOppoAppSecret() {
        return !AndroidInstantRuntime.support($ipChange, "-1053685187") ? this.oppoAppSecret : (String)$ipChange.ipc$dispatch("-1053685187", new Object[]{this});
    }

    void setOppoAppSecret(String app) {
        if (!AndroidInstantRuntime.support($ipChange, "-173166119")) {
            this.oppoAppSecret = app;
        } else {
            $ipChange.ipc$dispatch("-173166119", new Object[]{this, app});
        }
    }

    public String getMeizuAppId() {
        return !AndroidInstantRuntime.support($ipChange, "-161495910") ? this.meizuAppId : (String)$ipChange.ipc$dispatch("-161495910", new Object[]{this});
    }

    void setMeizuAppId(String app) {
        if (!AndroidInstantRuntime.support($ipChange, "1473677956")) {
            this.meizuAppId = app;
        } else {
            $ipChange.ipc$dispatch("1473677956", new Object[]{this, app});
        }
    }

    public String getMeizuAppKey() {
        return !AndroidInstantRuntime.support($ipChange, "1384755190") ? this.meizuAppKey : (String)$ipChange.ipc$dispatch("1384755190", new Object[]{this});
    }

    void setMeizuAppKey(String appKey) {
        if (!AndroidInstantRuntime.support($ipChange, "1972753984")) {
            this.meizuAppKey = appKey;
        } else {
            $ipChange.ipc$dispatch("1972753984", new Object[]{this, appKey});
        }
    }

    public String getAgooReceiveService() {
        return !AndroidInstantRuntime.support($ipChange, "224223330") ? this.agooReceiveService : (String)$ipChange.ipc$dispatch("224223330", new Object[]{this});
    }

    void setAgooReceiveService(String agooReceiveService) {
        if (!AndroidInstantRuntime.support($ipChange, "-1681017924")) {
            this.agooReceiveService = agooReceiveService;
        } else {
            $ipChange.ipc$dispatch("-1681017924", new Object[]{this, agooReceiveService});
        }
    }

    /**
     * Returns the live map shared with the builder, so entries added or removed through it also
     * appear in the Builder and in any other Config built from that same builder.
     */
    public Map<String, String> getAccsServices() {
        return !AndroidInstantRuntime.support($ipChange, "-388091045") ? this.accsServices : (Map)$ipChange.ipc$dispatch("-388091045", new Object[]{this});
    }

    /**
     * Stores the reference rather than copying it; passing null leaves getAccsServices returning
     * null.
     */
    void setAccsServices(Map<String, String> accsServices) {
        if (!AndroidInstantRuntime.support($ipChange, "281456427")) {
            this.accsServices = accsServices;
        } else {
            $ipChange.ipc$dispatch("281456427", new Object[]{this, accsServices});
        }
    }

    /**
     * Returns the same IRegister object that was handed to the builder; no wrapper or copy is
     * made, and the connect listener and app receiver getters below work the same way.
     */
    public IRegister getAgooRegister() {
        return !AndroidInstantRuntime.support($ipChange, "-1651663160") ? this.agooRegister : (IRegister)$ipChange.ipc$dispatch("-1651663160", new Object[]{this});
    }

    void setAgooRegister(IRegister agooRegister) {
        if (!AndroidInstantRuntime.support($ipChange, "45443498")) {
            this.agooRegister = agooRegister;
        } else {
            $ipChange.ipc$dispatch("45443498", new Object[]{this, agooRegister});
        }
    }

    public AccsConnectStateListener getAccsConnectListener() {
        return !AndroidInstantRuntime.support($ipChange, "1491930616") ? this.accsConnectListener : (AccsConnectStateListener)$ipChange.ipc$dispatch("1491930616", new Object[]{this});
    }

    void setAccsConnectListener(AccsConnectStateListener accsConnectListener) {
        if (!AndroidInstantRuntime.support($ipChange, "-165545364")) {
            this.accsConnectListener = accsConnectListener;
        } else {
            $ipChange.ipc$dispatch("-165545364", new Object[]{this, accsConnectListener});
        }
    }

    public IAppReceiver getAppReceiver() {
        return !AndroidInstantRuntime.support($ipChange, "-699990256") ? this.appReceiver : (IAppReceiver)$ipChange.ipc$dispatch("-699990256", new Object[]{this});
    }

    void setAppReceiver(IAppReceiver appReceiver) {
        if (!AndroidInstantRuntime.support($ipChange, "315428878")) {
            this.appReceiver = appReceiver;
        } else {
            $ipChange.ipc$dispatch("315428878", new Object[]{this, appReceiver});
        }
    }

    /**
     * Collects settings in its own fields and stays mutable before and after build; it can be
     * reused because build reads fields without clearing them, but every Config it produces shares
     * its single accsServices map.
     */
    public static final class Builder {
        /**
         * A separate static hook from Config's own $ipChange, checked by every builder method
         * except the constructor.
         */
        private static transient IpChange $ipChange;
        private boolean openLog;
        private int env;
        private String appKey;
        private String appSecret;
        private String ttid;
        private String agooReceiveService;
        /**
         * Final and created once per builder, so it is never null and all withAccsService calls on
         * one builder add to the same map.
         */
        private final Map<String, String> accsServices;
        private IRegister agooRegister;
        private AccsConnectStateListener accsConnectListener;
        private IAppReceiver appReceiver;
        private String xiaomiAppId;
        private String xiaomiAppKey;

        private String oppoAppKey;
        private String oppoAppSecret;

        private String meizuAppId;
        private String meizuAppKey;

        /**
         * Runs no dispatch check, unlike the with* methods, so the map is always created before
         * any other builder method can run.
         */
        private Builder() {
            this.accsServices = new HashMap();
        }

        /**
         * Each with* method stores its argument and returns this so calls can be chained; calling
         * one twice keeps only the last value, and on the dispatch path the returned builder is
         * whatever ipc$dispatch gives back, cast to Builder.
         */
        public Config.Builder withOpenLog(boolean openLog) {
            if (AndroidInstantRuntime.support($ipChange, "-1537217318")) {
                return (Builder)$ipChange.ipc$dispatch("-1537217318", new Object[]{this, openLog});
            } else {
                this.openLog = openLog;
                return this;
            }
        }

        /**
         * Autoboxes env into the argument array on the dispatch path; no bounds are checked on
         * either path.
         */
        public Config.Builder withEnv(int env) {
            if (AndroidInstantRuntime.support($ipChange, "-1679489060")) {
                return (Builder)$ipChange.ipc$dispatch("-1679489060", new Object[]{this, env});
            } else {
                this.env = env;
                return this;
            }
        }

        public Config.Builder withAppKey(String appKey) {
            if (AndroidInstantRuntime.support($ipChange, "268114818")) {
                return (Builder)$ipChange.ipc$dispatch("268114818", new Object[]{this, appKey});
            } else {
                this.appKey = appKey;
                return this;
            }
        }

        public Config.Builder withAppSecret(String appSecret) {
            if (AndroidInstantRuntime.support($ipChange, "-1253416553")) {
                return (Builder)$ipChange.ipc$dispatch("-1253416553", new Object[]{this, appSecret});
            } else {
                this.appSecret = appSecret;
                return this;
            }
        }

        public Config.Builder withAgooReceiveService(String agooReceiveService) {
            if (AndroidInstantRuntime.support($ipChange, "279351240")) {
                return (Builder)$ipChange.ipc$dispatch("279351240", new Object[]{this, agooReceiveService});
            } else {
                this.agooReceiveService = agooReceiveService;
                return this;
            }
        }

        /**
         * Adds an entry rather than replacing the whole map: withAccsService("a", x) then ("b", y)
         * leaves two entries, while ("a", x) then ("a", y) leaves one entry, a mapped to y.
         */
        public Config.Builder withAccsService(String serviceId, String classpath) {
            if (AndroidInstantRuntime.support($ipChange, "1212509071")) {
                return (Builder)$ipChange.ipc$dispatch("1212509071", new Object[]{this, serviceId, classpath});
            } else {
                // HashMap accepts a null serviceId or classpath, so neither is rejected here.
                this.accsServices.put(serviceId, classpath);
                return this;
            }
        }

        public Config.Builder withAgooRegister(IRegister agooRegister) {
            if (AndroidInstantRuntime.support($ipChange, "-1345880792")) {
                return (Builder)$ipChange.ipc$dispatch("-1345880792", new Object[]{this, agooRegister});
            } else {
                this.agooRegister = agooRegister;
                return this;
            }
        }

        public Config.Builder withAccsConnectListener(AccsConnectStateListener accsConnectListener) {
            if (AndroidInstantRuntime.support($ipChange, "-1301199816")) {
                return (Builder)$ipChange.ipc$dispatch("-1301199816", new Object[]{this, accsConnectListener});
            } else {
                this.accsConnectListener = accsConnectListener;
                return this;
            }
        }

        public Config.Builder withAppReceiver(IAppReceiver appReceiver) {
            if (AndroidInstantRuntime.support($ipChange, "14012748")) {
                return (Builder)$ipChange.ipc$dispatch("14012748", new Object[]{this, appReceiver});
            } else {
                this.appReceiver = appReceiver;
                return this;
            }
        }

        /**
         * Stored as given; build later copies it into the Config through setTtid.
         */
        public Config.Builder withTtid(String ttid) {
            if (AndroidInstantRuntime.support($ipChange, "1932432517")) {
                return (Builder)$ipChange.ipc$dispatch("1932432517", new Object[]{this, ttid});
            } else {
                this.ttid = ttid;
                return this;
            }
        }

        /**
         * The vendor with* methods only fill builder fields; their values reach the Config through
         * the direct field writes in build.
         */
        public Config.Builder withXiaomiAppId(String appId) {
            if (AndroidInstantRuntime.support($ipChange, "1069411239")) {
                return (Builder)$ipChange.ipc$dispatch("1069411239", new Object[]{this, appId});
            } else {
                this.xiaomiAppId = appId;
                return this;
            }
        }

        public Config.Builder withXiaomiAppKey(String appKey) {
            if (AndroidInstantRuntime.support($ipChange, "662077383")) {
                return (Builder)$ipChange.ipc$dispatch("662077383", new Object[]{this, appKey});
            } else {
                this.xiaomiAppKey = appKey;
                return this;
            }
        }

        public Config.Builder withOppoAppKey(String appKey) {
            if (AndroidInstantRuntime.support($ipChange, "-1039855166")) {
                return (Builder)$ipChange.ipc$dispatch("-1039855166", new Object[]{this, appKey});
            } else {
                this.oppoAppKey = appKey;
                return this;
            }
        }

        public Config.Builder withOppoAppSecret(String app) {
            if (AndroidInstantRuntime.support($ipChange, "1251066711")) {
                return (Builder)$ipChange.ipc$dispatch("1251066711", new Object[]{this, app});
            } else {
                this.oppoAppSecret = app;
                return this;
            }
        }

        public Config.Builder withMeizuAppId(String app) {
            if (AndroidInstantRuntime.support($ipChange, "1162839440")) {
                return (Builder)$ipChange.ipc$dispatch("1162839440", new Object[]{this, app});
            } else {
                this.meizuAppId = app;
                return this;
            }
        }

        public Config.Builder withMeizuAppKey(String appKey) {
            if (AndroidInstantRuntime.support($ipChange, "-736615682")) {
                return (Builder)$ipChange.ipc$dispatch("-736615682", new Object[]{this, appKey});
            } else {
                this.meizuAppKey = appKey;
                return this;
            }
        }

        /**
         * Copies every builder field into a new Config in one pass; the order of the copies does
         * not matter because each setter only assigns its own field. Strings and the three objects
         * are copied as references, and so is the accsServices map, so the result shares these
         * with the builder.
         */
        public Config build() {
            if (AndroidInstantRuntime.support($ipChange, "-547979391")) {
                return (Config)$ipChange.ipc$dispatch("-547979391", new Object[]{this});
            } else {
                // The new Config is only partly filled until build returns, but nothing else holds
                // a reference to it before then.
                Config config = new Config();
                config.setOpenLog(this.openLog);
                config.setEnv(this.env);
                config.setAppKey(this.appKey);
                config.setAppSecret(this.appSecret);
                config.setTtid(this.ttid);

                config.setAgooReceiveService(this.agooReceiveService);
                // Passes the builder's map itself; a later withAccsService on this builder also
                // changes this Config's services.
                config.setAccsServices(this.accsServices);
                config.setAgooRegister(this.agooRegister);
                config.setAccsConnectListener(this.accsConnectListener);
                config.setAppReceiver(this.appReceiver);
                // Vendor push settings are written straight into the fields
                config.xiaomiAppKey = this.xiaomiAppKey;
                config.meizuAppId = this.meizuAppId;
                config.oppoAppKey = this.oppoAppKey;
                config.oppoAppSecret = this.oppoAppSecret;
                config.meizuAppKey = this.meizuAppKey;
                config.xiaomiAppId = this.xiaomiAppId;
                // The builder keeps its values, so calling build again yields a second Config with
                // the same settings and the same shared map.
                return config;
            }
        }
    }
}
