/*
 * Handles IM chat menu clicks by numeric id: 9 opens a to-do dialog, 11 a complaint page, 12 group
 * settings and 13 the user's order history. Clicks on ids 9 and 13 are logged. Any other id does
 * nothing.
 */
package com.baidu.lbs.xinlingshou.im.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.groupchat.IMGroupSettingActivity;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.uikit.EIMMenuCallback;

public class IMenuCallback implements EIMMenuCallback {

    private transient static IpChange $ipChange;

    @Override
    public void onMenuClick(Context context, int menuId, Bundle args) {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-1652278038")) {
            ipChange$$1.ipc$dispatch("-1652278038", new Object[]{this, context, Integer.valueOf(menuId), args});
            return;
        }
        // Each id has its own if; since one int matches at most one of them, a click runs a single
        // branch.
        if (menuId == 9) {
            String cid = args.getString(EbaiIMUtils.IM_VIEW_CID_DATA);
            ERouter.route(context, "shopkeeper://native?pageName=rnShowModalView&conversationId=" + cid + "&appName=IMAddTodoDialog&maskDismiss=true");
            UTUtil.spmClick("Page_Message_Chat", "ClickTodo", "a2f0g.b96295801.c1710296337252.c1710296337252", null);
        }
        // The conversation id is cut before its first "@" only when at least one character
        // precedes it: "123@abc" gives "123", while "@abc" is passed unchanged.
        if (menuId == 11 && args != null) {
            String cid = args.getString(EbaiIMUtils.IM_VIEW_CID_DATA);
            ERouter.route(AppUtils.getApplicationContext(), EbaiIMUtils.getTousuUrl(cid.indexOf("@") > 0 ? cid.substring(0, cid.indexOf("@")) : cid));
        }
        if (menuId == 12) {
            Intent intent = new Intent(context, IMGroupSettingActivity.class);
            // The conversation id is read by a literal key here and passed on as the
            // conversationId extra.
            intent.putExtra("conversationId", args.getString("im_view_cid_data"));
            context.startActivity(intent);
        }
        if (menuId == 13) {
            String userId = args.getString(EbaiIMUtils.IM_VIEW_USER_ID);
            JumpByUrlManager.startIMHistoryOrder(context, userId);
            UTUtil.spmClick("Page_Message_Chat", "ClickHistoryOrder", "a2f0g.b96295801.c1710296156675.d1710296156675", null);
        }
    }
}
