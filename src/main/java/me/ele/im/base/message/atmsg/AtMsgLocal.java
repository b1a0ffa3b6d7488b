/*
 * Parses a stored mention record of the form mid&&createAt, plus its type code, back into fields,
 * and reports whether the record can be used.
 */
package me.ele.im.base.message.atmsg;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AtMsgLocal {
    private static transient /* synthetic */ IpChange $ipChange;

    public String mid;
    public long createAt = -1;
    public boolean beAtAll = false;

    public AtMsgLocal(String midAndTime, String type) {
        if (TextUtils.isEmpty(midAndTime)) {
            return;
        }
        // Anything other than exactly two parts keeps the defaults, so the object stays invalid;
        // for example "m1&&1700" gives mid m1 and createAt 1700.
        String[] midStarr = midAndTime.split("&&");
        if (midStarr == null) {
            return;
        }
        if (midStarr.length != 2) {
            return;
        }
        try {
            this.mid = midStarr[0];
            this.createAt = Long.parseLong(midStarr[1]);
            this.beAtAll = "00".equals(type);
        } catch (Exception e) {

            // A non-numeric time resets both fields, so "m1&&x" ends with mid "" and createAt -1;
            // beAtAll stays false because it is assigned after the parse.
            this.mid = "";
            this.createAt = -1;
        }
    }

    public boolean isValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-911937099")) {
            return (Boolean) ipChange.ipc$dispatch("-911937099", new Object[]{this});
        } else {
            return !TextUtils.isEmpty(mid) && createAt > 0;
        }
    }
}
