/*
 * Parses the semicolon-separated string returned by Alipay's PayTask into status, result and memo
 * fields, then classifies it. The constructor does all the parsing. getError derives a readable
 * message from the status table, falling back to result, then memo, then a fixed unknown-error
 * text. The three predicates place every status in exactly one of success, cancel or failure.
 */
package me.ele.pay.thirdparty;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class AlipayResult {
    private static transient IpChange $ipChange;
    /**
     * Maps status codes to messages and is filled per instance in the constructor; a code missing
     * from it leaves error null.
     */
    private Map<String, String> statusMessages = new HashMap();
    private String resultStatus;
    private String result;
    private String memo;
    private String error;

    public AlipayResult(String resultString) {
        this.statusMessages.put("9000", "支付成功");
        this.statusMessages.put("8000", "正在处理中");
        this.statusMessages.put("4000", "支付失败");
        this.statusMessages.put("6001", "主动取消支付");
        this.statusMessages.put("6002", "网络连接出错");
        // Defaults are set before parsing, so a null or malformed input, whose exception is caught
        // below, still leaves empty strings instead of null.
        this.resultStatus = "";
        this.result = "";
        this.memo = "";

        try {
            // For example "resultStatus={9000};memo={};result={ok}" splits into three entries, and
            // each is matched below by its prefix.
            String[] resultParams = resultString.split(";");
            String[] params = resultParams;
            int count = resultParams.length;

            for (int i = 0; i < count; ++i) {
                String resultParam = params[i];
                if (resultParam.startsWith("resultStatus")) {
                    this.resultStatus = this.parseField(resultParam, "resultStatus");
                }

                // This checks for "result=" with the equals sign, so the resultStatus entry, which
                // also starts with "result", is not parsed here.
                if (resultParam.startsWith("result=")) {
                    this.result = this.parseField(resultParam, "result");
                }

                if (resultParam.startsWith("memo")) {
                    this.memo = this.parseField(resultParam, "memo");
                }
            }

            // Null when resultStatus is not one of the five codes in the table.
            this.error = (String) this.statusMessages.get(this.resultStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getResultStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-138803403")) {
            return (String) change.ipc$dispatch("-138803403", new Object[]{this});
        }
        return this.resultStatus;
    }

    public String getResult() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1655286307")) {
            return (String) change.ipc$dispatch("1655286307", new Object[]{this});
        }
        return this.result;
    }

    public String getMemo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-60212864")) {
            return (String) change.ipc$dispatch("-60212864", new Object[]{this});
        }
        return this.memo;
    }

    public String getError() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1205793864")) {
            return (String) change.ipc$dispatch("-1205793864", new Object[]{this});
        }
        // Lazily fills error from result, then from memo, and stores it, so later calls return the
        // same text.
        if (TextUtils.isEmpty(this.error)) {
            if (!TextUtils.isEmpty(this.result)) {
                this.error = this.result;
            } else if (!TextUtils.isEmpty(this.memo)) {
                this.error = this.memo;
            }
        }

        return TextUtils.isEmpty(this.error) ? "未知错误" : this.error;
    }

    /**
     * Returns the text between "field={" and the last "}" in data; e.g. "resultStatus={9000}" has
     * a 14-character key and its last brace at index 18, so substring(14, 18) gives "9000".
     */
    private String parseField(String data, String field) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1537791113")) {
            return (String) change.ipc$dispatch("1537791113", new Object[]{this, data, field});
        }
        String key = field + "={";
        int startIndex = data.indexOf(key);
        startIndex += key.length();
        int endIndex = data.lastIndexOf("}");
        return data.substring(startIndex, endIndex);
    }

    public boolean isSucessed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2114346863")) {
            return (Boolean) change.ipc$dispatch("-2114346863", new Object[]{this});
        }
        return "9000".equals(this.resultStatus);
    }

    public boolean isCanceled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1130963077")) {
            return (Boolean) change.ipc$dispatch("-1130963077", new Object[]{this});
        }
        return "6001".equals(this.resultStatus);
    }

    public boolean isFalied() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1422608387")) {
            return (Boolean) change.ipc$dispatch("-1422608387", new Object[]{this});
        }
        // True for every status other than 9000 and 6001, including "8000", "6002" and "".
        return !this.isSucessed() && !this.isCanceled();
    }
}
