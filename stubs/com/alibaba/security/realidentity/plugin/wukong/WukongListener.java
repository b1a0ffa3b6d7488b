// Stand-in for the face-verification kit's risk-check plug-in callback (the kit is not served).
package com.alibaba.security.realidentity.plugin.wukong;

public interface WukongListener {
    void onInitFailed(String errorMsg);

    void onInitSuccess();

    void onDetectResult(String pid, boolean isSuccess, boolean isRisk, String errorMsg);
}
