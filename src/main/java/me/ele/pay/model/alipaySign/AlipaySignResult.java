/*
 * API response whose payload is nested under the resultData key. The nested object carries
 * success, enabled, an operation string and a redirect URL.
 */
package me.ele.pay.model.alipaySign;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.model.ApiResponse;

public class AlipaySignResult extends ApiResponse {

    public ResultData getResultData() {
        return resultData;
    }

    @SerializedName("resultData")
    private ResultData resultData;

    public static class ResultData {

        public boolean isSuccess() {
            return success;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getOperation() {
            return operation;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        /**
         * JSON booleans map directly here, and missing keys read as false. If the whole resultData
         * object is absent, getResultData returns null.
         */
        @SerializedName("success")
        private boolean success;

        @SerializedName("operation")
        private String operation;

        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("redirectUrl")
        private String redirectUrl;
    }
}
