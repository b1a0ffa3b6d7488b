/*
 * Masks possibly sensitive values in log attributes when UserPrivacyUtil says encryption is
 * needed. Network logs pass through untouched; router logs have "scheme" and click logs "gokey"
 * moved under a public key with public info; every non-click type, router included, gets its
 * "extra" map rebuilt with suspect values replaced. The attribute map is changed in place and then
 * passed down the chain.
 */
package me.ele.wp.apfanswers.core.Interceptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.ele.wp.apfanswers.core.ApmLogger;
import me.ele.wp.apfanswers.util.FastJsonUtil;
import me.ele.wp.apfanswers.util.UserPrivacyUtil;

public class UserPrivacyLogInterceptor implements LogInterceptor {

    @Override
    public LogResponse intercept(chain chain) {

        if (UserPrivacyUtil.needEncryptSecretInfo() == false) {
            return chain.proceed(chain.type(), chain.attributes());
        }

        if ("network".equals(chain.type()) || "network_business".equals(chain.type())) {
            // 不支持network监控隐私化
            return chain.proceed(chain.type(), chain.attributes());
        } else {
            HashMap<String, Object> data = chain.attributes();
            if (data == null) {
                return chain.proceed(chain.type(), chain.attributes());
            }

            if ("router".equals(chain.type())) {
                // router类型的日志，参数在scheme中，所以scheme特殊处理
                String fullUrl = (String) data.get("scheme");
                if (fullUrl != null && !fullUrl.isEmpty() && UserPrivacyUtil.willBeEncrypt(fullUrl)) {
                    data.put(UserPrivacyUtil.getPublicKey("scheme"), UserPrivacyUtil.getPublicInfo(fullUrl));

                    // 从原始map中删除该项
                    data.remove("scheme");
                }
            }

            // This if is separate from the router one, so its else branch also runs for router
            // logs.
            if ("click".equals(chain.type())) {
                // click类型的日志，参数在gokey中，所以gokey特殊处理
                String fullUrl = (String) data.get("gokey");
                if (fullUrl != null && !fullUrl.isEmpty() && UserPrivacyUtil.willBeEncrypt(fullUrl)) {
                    data.put(UserPrivacyUtil.getPublicKey("gokey"), UserPrivacyUtil.getPublicInfo(fullUrl));

                    // 从原始map中删除该项
                    data.remove("gokey");
                }
            } else {
                Object extra = data.get("extra");
                // Only a HashMap is rebuilt; any other Map type is left as it is.
                if (extra instanceof HashMap) {
                    data.put("extra", encryptSensitiveValues((HashMap<String, Object>) extra));
                }
            }
        }

        return chain.proceed(chain.type(), chain.attributes());
    }

    // 将可疑的敏感信息替换为公开信息
    private HashMap<String, Object> encryptSensitiveValues(HashMap<String, Object> map) {
        HashMap<String, Object> retMap = new HashMap<>();

        try {
            // Iterating over a clone keeps the caller's map from being walked directly.
            HashMap<String, Object> tmpMap = (HashMap<String, Object>) map.clone();
            Iterator<Map.Entry<String, Object>> iterator = tmpMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();

                String tmpValue = FastJsonUtil.toJson(value);
                if (UserPrivacyUtil.willBeEncrypt(tmpValue)) {
                    retMap.put(UserPrivacyUtil.getPublicKey(key), UserPrivacyUtil.getPublicInfo(tmpValue));
                } else {
                    retMap.put(key, value);
                }
            }
        } catch (Exception e) {
            ApmLogger.getInstance().recordInternalError("ERROR_COLLECTION_ITERATOR", "Map iterator exception.");
        }

        return retMap;
    }
}
