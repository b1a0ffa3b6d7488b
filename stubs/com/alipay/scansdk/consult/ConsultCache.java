// Stand-in for the code-scan kit's consult cache: the server's last cache rule (a regular expression and its expiry), kept in the kit's settings.
package com.alipay.scansdk.consult;

import android.text.TextUtils;

import com.alipay.scansdk.comm.AlipayScanSdkLogger;
import com.alipay.scansdk.comm.SDKSettingsConfig;

import java.util.regex.Pattern;

public class ConsultCache {
    private Pattern regex;
    private long expireTime;

    /** Reloads the rule that the consult service saved last; a bad or missing rule clears it. */
    public synchronized void refreshExtraCachesRegex() {
        regex = null;
        expireTime = 0;
        try {
            String rule = SDKSettingsConfig.get("caches_regex");
            String expire = SDKSettingsConfig.get("caches_expire_time");
            if (!TextUtils.isEmpty(rule) && !TextUtils.isEmpty(expire)) {
                regex = Pattern.compile(rule);
                expireTime = Long.parseLong(expire);
            }
        } catch (Exception e) {
            AlipayScanSdkLogger.e("ConsultCache", "refreshExtraCachesRegex: " + e);
        }
    }

    public synchronized boolean isClientMatch(String maText) {
        return regex != null && System.currentTimeMillis() < expireTime
                && maText != null && regex.matcher(maText).matches();
    }

    /** A code that matches the rule is routed as it reads; any other gets null. */
    public CodeConsultResponse buildClientResult(CodeConsultRequest request) {
        if (!isClientMatch(request.maText)) {
            return null;
        }
        CodeConsultResponse response = new CodeConsultResponse();
        response.success = true;
        response.resultCode = 200;
        response.alipayRouteScheme = request.maText;
        return response;
    }
}
