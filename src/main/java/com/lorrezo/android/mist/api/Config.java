/*
 * Abstract configuration that holds logger, monitor, resource, encryption, client-info and script
 * providers behind getters, and defines their interfaces along with the resource request and
 * result maps. Display metrics come from two paths. One is a static cache that initDisplayMetrics
 * fills once from the application context. The other is getDisplayMetrics, which looks them up on
 * each call from the current activity when one is available. Subclasses supply isDebug; the
 * provider fields are protected, and only the script provider has a public setter.
 */
package com.lorrezo.android.mist.api;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lorrezo.android.mist.TemplateLogger;
import com.lorrezo.android.mist.util.DisplayMetricsCompat;

import java.util.HashMap;
import java.util.Map;

public abstract class Config {
    public static final String RES_ASSET_PREFIX="asset://";
    public static final int RES_ASSET_NAME_OFFSET=8;

    public static final String RES_ERR_NAME="defaultRes";
    public static final String RES_DEF_NAME="defaultRes";
    public static final String RES_DEF_IN_ASSET="assetRes";
    public static final String RES_URL="defaultRes";

    public static final String RES_VIEW="view";
    public static final String RES_ENV="env";

    public static final String RES_ORIGIN="origin";
    public static final String RES_WIDTH="width";
    public static final String RES_HEIGHT="height";

    /**
     * Volatile so a value cached by one thread is visible to other threads reading the static
     * field.
     */
    static volatile DisplayMetrics sDisplayMetrics;

    //provider
    protected Logger logger;
    protected Monitor monitor;
    protected ResProvider resProvider;
    protected EncryptProvider encryptProvider;
    protected ClientInfoProvider clientInfoProvider;
    protected ScriptProvider scriptProvider;

    public abstract boolean isDebug();

    static void initDisplayMetrics(Config config){
        // Filled only while null, so the first config passed in decides the cached metrics and
        // later calls keep them.
        if(sDisplayMetrics == null){
            sDisplayMetrics = config.getClientInfoProvider().getApplicationContext().getResources().getDisplayMetrics();
        }
    }

    public Logger getLogger() {
        return logger;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public ResProvider getResProvider() {
        return resProvider;
    }

    public EncryptProvider getEncryptProvider(){
        return encryptProvider;
    }

    public ClientInfoProvider getClientInfoProvider() {
        return clientInfoProvider;
    }

    public ScriptProvider getScriptProvider() {
        return scriptProvider;
    }

    public void setScriptProvider(ScriptProvider scriptProvider) {
        this.scriptProvider = scriptProvider;
    }

    public DisplayMetrics getDisplayMetrics() {
        Context activity=null;
        // Activity lookup failures are caught and logged at WARN, so the call still falls back to
        // the application context instead of throwing.
        try{
            activity=getClientInfoProvider().getCurrentActivity();
        }catch(Throwable err){
            getLogger().log(Log.WARN,"error occur while getCurrentActivity.",err);
        }
        return DisplayMetricsCompat.getDisplayMetrics(activity != null ? activity : getClientInfoProvider().getApplicationContext());
    }


    public interface Logger extends TemplateLogger {
    }

    public interface Monitor {
        public void monitor(String event, String page, Object id, Map extra, String ...bizType);
    }

    public interface ResProvider{
        public abstract void obtainRemote(String type, ResParam resParam, Callback callback, boolean forUpdate);
        public abstract void obtainLocal(String type, ResParam resParam, Callback callback, boolean updateForbidden);
        public abstract void saveResource(String type, ResParam key, Callback callback, boolean result);
        public abstract HashMap<String,Object> queryCacheInfo(String type, ResParam resParam);
        public abstract int[] obtainCdnSize(int width, int height);

        public interface Callback{
            /**
             * @param res the resource object.
             */
            public void onCallback(ResResult res);
        }

        /**
         * Besides its map entries, a request carries a separate value field that is not stored as
         * an entry.
         */
        public static class ResParam extends HashMap<String,Object>{
            public Object value;
        }

        public static class ResResult extends HashMap<String,Object> {
            public Object value;
            /**
             * Starts false; createNew sets it, while setValue and setError leave it unchanged, so
             * callers must set success themselves or use createNew.
             */
            public boolean success=false;
            public String errorMsg;
            public Throwable error;
            public boolean ignore=false;

            /**
             * Setters return this so a result can be built in one chained expression, for example
             * createNew(true).setValue(v).putExtra(key, x).
             */
            public ResResult setValue(Object value){
                this.value=value;
                return this;
            }

            public ResResult setError(String errorMsg,Throwable err){
                this.errorMsg=errorMsg;
                this.error=err;
                return this;
            }

            public ResResult putExtra(String key,Object value){
                put(key,value);
                return this;
            }

            public static ResResult createNew(boolean success){
                ResResult res=new ResResult();
                res.success=success;
                return res;
            }
        }
    }


    public static interface EncryptProvider{
        public String encryptToText(String key, String prefix);
    }

    public static interface ClientInfoProvider{
        MistDexOptimizer getMistDexOptimizer();
        Object readConfigByKey(String key);
        void openPage(Context context, String url, Map extra, Object requestCode);
        String getClientVersion();
        Context getCurrentActivity();
        boolean executeUrl(Context context, String url);
        ClassLoader getClassLoader(Env env);
        Context getApplicationContext();
    }

    public static interface ScriptProvider{
        public Env getPageDefaultEnv();
    }

}
