package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop picker of the evaluations: a search bar across the top, the shops listed below it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserEvalSearchTest {

    @Test
    public void theBarsFieldAndCancelShareARowAboveTheShops() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserEvaluateResultListMo.ShopList shop = new UserEvaluateResultListMo.ShopList();
        shop.shop_id = "5";
        shop.shop_name = "鲜果店";
        ActivityUserEvalSearch.startUserEvalSearch(host, Collections.singletonList(shop));
        ActivityUserEvalSearch activity = Robolectric.buildActivity(ActivityUserEvalSearch.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        View cancel = activity.findViewById(R.id.search_bar_tv);
        assertEquals(activity.findViewById(R.id.search_bar_et).getParent(), cancel.getParent());
        assertTrue(cancel.getHeight() > 0 && activity.findViewById(R.id.list_results).getHeight() > 0);
        assertTrue(UserEvaluateActivityTest.texts(activity.findViewById(R.id.list_results), new ArrayList<>()).contains("鲜果店"));
    }
}
