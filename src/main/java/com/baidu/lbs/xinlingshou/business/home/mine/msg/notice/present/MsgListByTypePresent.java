package com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.present;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Presenter of the message list of one message category: loads the list, and marks every message of
 * the category read ("all read"), after which the button turns off and the list reloads.
 */
public class MsgListByTypePresent implements MessageNoticeConstract.Presenter {

    private final Context context;
    private final MessageNoticeConstract.View view;
    private final String msgTypeList;

    public MsgListByTypePresent(Context context, MessageNoticeConstract.View view, String msgTypeList) {
        this.context = context;
        this.view = view;
        this.msgTypeList = msgTypeList;
    }

    @Override
    public void loadData() {
        view.refreshView();
    }

    /** The category ids are the message types, comma separated; a type that is no number is skipped. */
    @Override
    public void oneKeyRead() {
        if (TextUtils.isEmpty(msgTypeList)) {
            return;
        }
        for (String type : msgTypeList.split(",")) {
            long categoryId;
            try {
                categoryId = Long.parseLong(type.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            MtopService.setAllReadStatus(categoryId, new MtopJsonCallback() {
                @Override
                public void onCallSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, String finalContent, Object reqContext) {
                    view.refreshView();
                    view.setRightIconState(0);
                }

                @Override
                public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object reqContext) {
                }
            });
        }
    }
}
