package com.baidu.lbs.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * The customer call dialog of the earlier order map screen: titled with whom the call goes to
 * (name, then sex), it shows the number and dials it when OK is pressed, as CallUpDialog does.
 */
public class CallUpDialog2 extends CallUpDialog {

    /** parent is the screen's root view; the dialog shows over the window, so it is not kept. */
    public CallUpDialog2(Context context, View parent) {
        super(context);
    }

    /** subtitle and type carry nothing the dialog shows. */
    public void setData(String name, String subtitle, String sex, String phone, int type) {
        StringBuilder title = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            title.append(name);
        }
        if (!TextUtils.isEmpty(sex)) {
            title.append(' ').append(sex);
        }
        setTitleText(title.toString());
        setPhoneNum(phone);
    }
}
