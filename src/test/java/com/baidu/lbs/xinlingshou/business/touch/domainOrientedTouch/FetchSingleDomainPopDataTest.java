package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch;

import static org.junit.Assert.assertEquals;

import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainDataDbManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.model.SingleDomainMsgPopDetailModel;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A pushed notice for one page: its detail fetched and kept; kept notices reloaded, expired ones dropped. */
@RunWith(RobolectricTestRunner.class)
public class FetchSingleDomainPopDataTest {

    private static List<String> kept() {
        List<String> kept = new ArrayList<>();
        List<SingleDomainMsgPopDetailModel> models = SingleDomainDataDbManager.getInstance().getSingleDomainPopData();
        if (models != null) {
            for (SingleDomainMsgPopDetailModel model : models) {
                kept.add(model.messageId + ":" + model.singleDomainCode + ":" + model.title);
            }
        }
        return kept;
    }

    @Test
    public void aPushedNoticeIsKeptForItsPageAndAnExpiredOneIsDroppedOnReload() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putString("SP_SHOP_ID", "5001");
            gateway.answer("mtop.ele.newretail.touch.notice.getSingleDomainPopDetail",
                    "{\"data\":{\"messageId\":7,\"title\":\"缺货提醒\",\"popStyle\":1}}");
            long future = System.currentTimeMillis() + 3600_000L;

            new FetchSingleDomainPopData().getSingleDomainPopDetail(7, "orderList", future);
            MainLooper.await(() -> kept().size() == 1);
            assertEquals("[7:orderList:缺货提醒]", kept().toString());

            SingleDomainMsgPopDetailModel expired = new SingleDomainMsgPopDetailModel();
            expired.messageId = 8;
            expired.singleDomainCode = "orderDetail";
            expired.expireAt = System.currentTimeMillis() - 1000;
            SingleDomainDataDbManager.getInstance().insertSingleDomainPopData(expired);
            assertEquals(2, kept().size());

            new FetchSingleDomainPopData().getSingleDomainPopDetailFromDb();
            MainLooper.await(() -> kept().size() == 1);
            assertEquals("[7:orderList:缺货提醒]", kept().toString());
        }
    }
}
