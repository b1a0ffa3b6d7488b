/*
 * Opens the system SMS composer for the number in the "phone" URL parameter. A number with an
 * extension is split on "-", "," or "转". The first part becomes the recipient, and the second goes
 * into the message body as "#ext#". If the intent cannot be started, a short toast is shown
 * instead.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * 打开发短信页面
 */
public class SendTextRouter implements IPageRouter {
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "sendTextMessage";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17076513")) {
            change.ipc$dispatch("17076513", new Object[]{this, request});
            return;
        }
        if (null != request.getUrlParams()) {
            String phone = request.getUrlParams().get("phone");
            if (!TextUtils.isEmpty(phone)) {
                String[] phones = null;
                // Separators are tried in this order, and only the first one found is used. For
                // example, "123-45,6" splits on "-" into ["123","45,6"].
                if (phone.contains("-")) {
                    phones = phone.split("-");
                } else if (phone.contains(",")) {
                    phones = phone.split(",");
                } else if (phone.contains("转")) {
                    phones = phone.split("转");
                }
                // 分机号
                String flag = "";
                // Example: "12345-678" gives phone "12345" and flag "678", so the body is "#678#".
                // "12345-" gives ["12345"] and no flag. "-678" gives an empty first part, so
                // nothing is sent.
                if(phones != null){
                    phone = phones.length > 0 ? phones[0] : "";
                    flag = phones.length > 1 ? phones[1] : "";
                }
                if (!TextUtils.isEmpty(phone)) {
                    try {
                        Uri smsToUri = Uri.parse("smsto:" + phone);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        // Without an extension the body is an empty string rather than absent.
                        flag = TextUtils.isEmpty(flag) ? "" : "#" + flag + "#";
                        intent.putExtra("sms_body", flag);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        request.getContext().startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(request.getContext(), "发短信暂不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1798221143")) {
            return (String) change.ipc$dispatch("-1798221143", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
