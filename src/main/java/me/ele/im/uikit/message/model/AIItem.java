/*
 * Holds one piece of an AI answer as a type code, a status and a string payload; getBriefContent
 * turns it into preview text, rendering HTML to plain text, and resetCurrentText cuts the payload
 * down to what has already been shown.
 */
package me.ele.im.uikit.message.model;

import android.text.Html;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AIItem {

    /**
     * Every method first offers its call to a registered replacement through ipc$dispatch and
     * returns that result if one exists.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_LINK = 0x1;
    public static final int TYPE_IMAGE = 0x2;
    public static final int TYPE_HTML = 0x3;

    private int type;// 0文字，1表示链接，2表示图片，3表示html

    // status为0表示答案还没有返回
    private int status;

    // 当type为0或者3时，data表示文本内容
    private String data;

    public int getType() {
        if (AndroidInstantRuntime.support($ipChange, "1843458432")) {
            return ((Integer) $ipChange.ipc$dispatch("1843458432", new Object[]{this})).intValue();
        }
        return type;
    }

    public void setType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "1224086562")) {
            $ipChange.ipc$dispatch("1224086562", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    public int getStatus() {
        if (AndroidInstantRuntime.support($ipChange, "-499533496")) {
            return ((Integer) $ipChange.ipc$dispatch("-499533496", new Object[]{this})).intValue();
        }
        return status;
    }

    public void setStatus(int status) {
        if (AndroidInstantRuntime.support($ipChange, "-1826475430")) {
            $ipChange.ipc$dispatch("-1826475430", new Object[]{this, status});
            return;
        }
        this.status = status;
    }

    public String getData() {
        if (AndroidInstantRuntime.support($ipChange, "612792099")) {
            return (String) $ipChange.ipc$dispatch("612792099", new Object[]{this});
        }
        return data;
    }

    public void setData(String data) {
        if (AndroidInstantRuntime.support($ipChange, "1523929115")) {
            $ipChange.ipc$dispatch("1523929115", new Object[]{this, data});
            return;
        }
        this.data = data;
    }

    public String getBriefContent() {
        if (AndroidInstantRuntime.support($ipChange, "-330779752")) {
            return (String) $ipChange.ipc$dispatch("-330779752", new Object[]{this});
        }
        if (TextUtils.isEmpty(data)) {
            // With no payload, status 0 yields the waiting placeholder and any other status an
            // empty string.
            return status == 0 ? "内容等待中..." : "";
        }
        if (type == TYPE_HTML) {
            try {
                // Only TYPE_HTML is parsed; Html.fromHtml drops the markup, and on any Throwable
                // the raw payload is returned instead.
                return Html.fromHtml(data).toString();
            } catch (Throwable t) {
                // 解析失败时返回原始内容
            }
        }
        return data;
    }

    // 按当前显示到的位置截取文本
    public void resetCurrentText(int currentIndex) {
        if (AndroidInstantRuntime.support($ipChange, "615303661")) {
            $ipChange.ipc$dispatch("615303661", new Object[]{this, currentIndex});
            return;
        }
        // For "hello world" and index 5 the payload becomes "hello"; an index of 0 or less, or at
        // or past the length, leaves it whole, so Integer.MAX_VALUE keeps the full text.
        if (currentIndex > 0 && !TextUtils.isEmpty(data) && currentIndex < data.length()) {
            data = data.substring(0, currentIndex);
        }
    }
}
