package me.ele.im.lmagex.action;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;

/** The chat page's "send goods" call: the page hears how it ended. */
@RunWith(RobolectricTestRunner.class)
public class SendShopInfoActionTest {

    private static List<String> send(Object goods) {
        final List<String> outcomes = new ArrayList<>();
        new SendShopInfoAction().invoke(new LMagexContext(RuntimeEnvironment.getApplication()), goods, null,
                new IApi.IApiCallback() {
                    @Override
                    public void onSuccess(LMagexContext context, Object result, Map<String, Object> extra) {
                        outcomes.add("success");
                    }

                    @Override
                    public void onFail(LMagexContext context, Object error, Map<String, Object> extra) {
                        outcomes.add("fail");
                    }
                });
        return outcomes;
    }

    private static Map<String, Object> goods() {
        Map<String, Object> goods = new HashMap<>();
        goods.put("shopId", "1001");
        return goods;
    }

    @Test
    public void thePageHearsThatTheGoodsWereSent() {
        assertEquals("[success]", send(goods()).toString());
    }
}
