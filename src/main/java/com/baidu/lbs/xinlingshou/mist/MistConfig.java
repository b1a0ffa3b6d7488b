/*
 * Supplies the configuration that the framework core is initialized with. create() fills each
 * provider slot that is still null with a local implementation, so a provider set beforehand is
 * kept. The resource provider sends each request to a delegate chosen by resource type, and only
 * "image" is registered. The logger forwards messages to Android's Log at the matching level. The
 * client-info provider hands out the app context stored by MistInitManager. MistInitManager.init
 * calls create() before passing the config to the core.
 */
package com.baidu.lbs.xinlingshou.mist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.mist.action.MistImageResProvider;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistDexOptimizer;

import java.util.HashMap;
import java.util.Map;

public class MistConfig extends Config {
    /**
     * The slots are inherited from Config and only null ones are assigned, so calling this twice
     * changes nothing the second time.
     */
    public void create() {

        if(clientInfoProvider == null){
            clientInfoProvider = new MistClientInfoProvider();
        }

        if(resProvider == null){
            resProvider = new MistResProvider();
        }

        if(encryptProvider == null){
            encryptProvider = new MistEncryptProvider();
        }

        if(monitor == null){
            monitor = new MistMonitor();
        }

        if(logger == null){
            logger = new MistLogger();
        }
    }

    @Override
    public boolean isDebug() {
        // The value is constant, so every build reports debug mode whatever its build type.
        return true;
    }

    public static class MistMonitor implements Monitor{

        @Override
        public void monitor(String scene, String page, Object id, Map extraParams, String... paramNames) {

        }
    }

    public static class MistEncryptProvider implements EncryptProvider{
        @Override
        public String encryptToText(String data, String dataId) {
            return null;
        }
    }

    /**
     * Routes each call by its type string. For example, "image" goes to MistImageResProvider,
     * while any other type has no entry, so obtainRemote and obtainLocal return without calling
     * the callback.
     */
    public static class MistResProvider implements ResProvider {
        /**
         * Keyed by resource type and filled once in the constructor; putting an existing key again
         * would replace its delegate.
         */
        final Map<String, ResProvider> providers = new HashMap<String, ResProvider>();
        public MistResProvider(){
            providers.put("image",new MistImageResProvider());
        }
        @Override
        public void obtainRemote(String resType, ResParam paramObject, Callback cb, boolean cdn) {
            ResProvider provider = providers.get(resType);
            if(provider!=null) {
                provider.obtainRemote(resType, paramObject, cb, cdn);
            }
        }

        @Override
        public void obtainLocal(String resType, ResParam paramObject, Callback cb, boolean useCdn) {
            ResProvider provider = providers.get(resType);
            if(provider!=null) {
                provider.obtainLocal(resType, paramObject, cb, useCdn);
            }
        }

        @Override
        public HashMap<String, Object> queryCacheInfo(String resID, ResParam resParam) {
            // The lookup uses resID as the map key, so only an id equal to a registered type is
            // delegated and every other id yields null.
            ResProvider provider = providers.get(resID);
            if(provider==null) {
                return null;
            }
            return provider.queryCacheInfo(resID,resParam);
        }

        @Override
        public int[] obtainCdnSize(int imageWidth, int viewWidth) {
            return new int[0];
        }

        @Override
        public void saveResource(String s, ResParam resParam, Callback callback, boolean b) {

        }
    }

    /**
     * The throwable is never passed to Log; only the message is printed, with the prefix "log: ".
     * Levels outside VERBOSE through ERROR, such as ASSERT, match no case and print nothing.
     */
    public static class MistLogger implements Logger{
        private static final String TAG = "LMagex.MistSDK";
        @Override
        public void log(int level, String message, Throwable throwable) {
            // An empty or null message with no throwable is dropped, but a null message with a
            // throwable goes on and prints "log: null".
            if(TextUtils.isEmpty(message) && throwable==null){
                return;
            }
            switch (level) {
                case Log.VERBOSE:
                    Log.v(TAG, "log: "+message);
                    break;
                case Log.DEBUG:
                    Log.d(TAG, "log: "+message);
                    break;
                case Log.INFO:
                    Log.i(TAG, "log: "+message);
                    break;
                case Log.WARN:
                    // Warnings that contain this phrase are dropped. The null check is needed
                    // because a throwable-only call reaches this point with a null message.
                    if(message != null && message.contains("There's no action define")){
                        return;
                    }
                    Log.w(TAG, "log: "+message);
                    break;
                case Log.ERROR:
                    Log.e(TAG, "log: "+message);
                    break;
            }
        }
    }

    /**
     * Of its methods, only getApplicationContext returns a real value; the others return null or
     * false, or do nothing.
     */
    public static class MistClientInfoProvider implements ClientInfoProvider{
        @Override
        public Context getCurrentActivity() {
            return null;
        }

        @Override
        public void openPage(Context context, String s, Map map, Object o) {

        }

        @Override
        public boolean executeUrl(Context context, String s) {
            return false;
        }

        @Override
        public MistDexOptimizer getMistDexOptimizer() {
            return null;
        }

        @Override
        public ClassLoader getClassLoader(Env env) {
            return null;
        }

        @Override
        public String getClientVersion() {
            return null;
        }

        @Override
        public Object readConfigByKey(String s) {
            return null;
        }

        @Override
        public Context getApplicationContext() {
            // This is null until setAppContext runs, and init sets it only after core.init has
            // returned.
            return MistInitManager.getAppContext();
        }

    }
}
