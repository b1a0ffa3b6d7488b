/*
 * Handles a tap on a group announcement. It fetches the announcement's details through Mtop by its
 * id and, when the reply carries a skip URL, routes the user there. A tap with no announcement
 * data or an empty id does nothing.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.im.model.IMGetGroupAnnoModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.erouter.ERouter;

import me.ele.im.base.conversation.Announcement.AnnouncementJsonData;
import me.ele.im.uikit.EIMAnnouncementCallback;

import mtopsdk.mtop.domain.MtopResponse;

public class IMAnnouncementCallback implements EIMAnnouncementCallback {
    @Override
    public void onClick(Context context, String s, AnnouncementJsonData jsonData) {
        if (jsonData != null && !TextUtils.isEmpty(jsonData.announcementId)) {
            MtopService.getGroupAnnouncement(jsonData.announcementId, new MtopDataCallback<IMGetGroupAnnoModel>(){
                @Override
                public void onRequestComplete(String code, String message, IMGetGroupAnnoModel model) {
                    // A null model or an empty skipUrl ends the tap here without any navigation.
                    if (model != null && !TextUtils.isEmpty(model.skipUrl)) {
                        ERouter.route(context, model.skipUrl);
                    }
                }

                @Override
                public void onCallError(int errorCode, MtopResponse errMtopResponse,
                                        String errMessage, Object tag) {
                    // Errors get only the base callback's handling, and no navigation follows.
                    super.onCallError(errorCode, errMtopResponse, errMessage, tag);
                }
            });
        }
    }
}
