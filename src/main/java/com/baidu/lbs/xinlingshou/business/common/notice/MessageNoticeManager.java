/*
 * Provides one lazily created MessageNoticeManager through getInstance, and keeps a
 * MessageNoticeMo field and a ready-made NetCallback for requests whose response carries no data.
 * The callback has three handlers, for success, server-side failure and transport failure. Each
 * one forwards to $ipChange only when the instant runtime reports a patch for its id, and
 * otherwise returns without doing anything.
 */
package com.baidu.lbs.xinlingshou.business.common.notice;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.MessageNoticeMo;
import com.baidu.lbs.xinlingshou.net.http.NetCallback;

import java.io.IOException;

import okhttp3.Call;

public class MessageNoticeManager {
    public static final String CLICK_0 = "0";
    public static final String CLICK_1 = "1";
    private static transient IpChange $ipChange;
    private static MessageNoticeManager instance;
    private MessageNoticeMo messageNotice;
    /**
     * Typed as NetCallback<Void>, so the data argument of each handler carries no payload value.
     */
    private NetCallback<Void> noticeCallback = new NetCallback<Void>() {
        private static transient IpChange $ipChange;

        @Override
        public void onRequestSuccess(int code, String message, Void data) {
            if (AndroidInstantRuntime.support($ipChange, "491451470")) {
                $ipChange.ipc$dispatch("491451470", new Object[]{this, Integer.valueOf(code), message, data});
            }
        }

        @Override
        public void onRequestFailure(int code, String error, Void data) {
            if (AndroidInstantRuntime.support($ipChange, "530024597")) {
                $ipChange.ipc$dispatch("530024597", new Object[]{this, Integer.valueOf(code), error, data});
            }
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (AndroidInstantRuntime.support($ipChange, "-1823224897")) {
                $ipChange.ipc$dispatch("-1823224897", new Object[]{this, call, e});
            }
        }
    };

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MessageNoticeManager() {
    }

    public static MessageNoticeManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-928413329")) {
            return (MessageNoticeManager) $ipChange.ipc$dispatch("-928413329", new Object[0]);
        }
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new MessageNoticeManager();
        }
        return instance;
    }
}
