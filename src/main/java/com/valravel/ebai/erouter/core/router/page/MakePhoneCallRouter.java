/*
 * Opens the dialer for the makePhoneCall route after splitting the phone parameter into a number
 * and an extension, then reports any number that is not 11 characters starting with 1 through
 * AnswersUtil.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.HashMap;
import java.util.Map;

public class MakePhoneCallRouter implements IPageRouter {

    public static final String PAGE_NAME = "makePhoneCall";

    @Override
    public void route(RouteRequest request) {
        if (request.getUrlParams() != null) {
            String source = request.getUrlParams().get("phone");
            if (!TextUtils.isEmpty(source)) {
                String phone = source;
                String ext = "";
                String[] phones = null;
                // Only the first matching separator kind is used, checked in the order hyphen,
                // comma, 转; for 400-123,5 the split is on the hyphen, giving 400 and 123,5.
                if (source.contains("-")) {
                    phones = source.split("-");
                } else if (source.contains(",")) {
                    phones = source.split(",");
                } else if (source.contains("转")) {
                    phones = source.split("转");
                }

                // a trailing separator leaves no extension part
                if (phones != null && phones.length > 0) {
                    phone = phones[0];
                    ext = phones.length > 1 ? phones[1] : "";
                }

                String number = "tel:" + phone;
                if (!TextUtils.isEmpty(ext)) {
                    // The comma after the number is the dialer pause that carries the extension,
                    // as in tel:400,123.
                    number += "," + ext;
                }
                Uri data = Uri.parse(number);
                Intent intent = new Intent(Intent.ACTION_DIAL, data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failure to start the dialer is only printed, so the number check below still
                // runs.
                try {
                    request.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the part before the separator is checked: 13800000000-8 passes, while
                // 400-123 is recorded with its source and the built URI.
                if (phone.length() != 11 || !phone.startsWith("1")) {
                    Map<String, Object> details = new HashMap<>();
                    details.put("source", source);
                    details.put("uri", data.toString());
                    AnswersUtil.recordPhoneNumberException(details);
                }
            }
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
