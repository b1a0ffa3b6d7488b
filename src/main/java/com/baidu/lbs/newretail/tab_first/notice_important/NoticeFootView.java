package com.baidu.lbs.newretail.tab_first.notice_important;

import android.content.Context;

/** The important unread shop messages below an order list that has rows. */
public class NoticeFootView extends NoticeEmptyView {

    public interface onRequestSuccess {
        /** There are messages to show. */
        void onSuccess();
    }

    public NoticeFootView(Context context) {
        super(context);
    }

    public void requestData(final onRequestSuccess listener) {
        load(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }
}
