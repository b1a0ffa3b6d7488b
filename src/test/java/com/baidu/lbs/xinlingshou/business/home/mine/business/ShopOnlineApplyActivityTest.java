package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CheckOnlineMo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reopening request: the reasons the shop may not go online, as the shop status bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShopOnlineApplyActivityTest {

    private static CheckOnlineMo.ReasonList reason(String proposal, String path, boolean helper) {
        CheckOnlineMo.ReasonList r = new CheckOnlineMo.ReasonList();
        r.setAppProposal(proposal);
        r.setAppPath(path);
        r.setNeedHelper(helper);
        return r;
    }

    @Test
    public void eachReasonIsNumberedWithItsActions() {
        CheckOnlineMo mo = new CheckOnlineMo();
        mo.setAbleOnline("false");
        List<CheckOnlineMo.ReasonList> reasons = new ArrayList<>();
        reasons.add(reason("补充资质", "shopkeeper://native?pageName=qualification", false));
        reasons.add(reason("账户异常", null, true));
        mo.setReasonList(reasons);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOnlineApplyActivity.class);
        intent.putExtra("checkOnlineMo", JSON.toJSONString(mo));
        ShopOnlineApplyActivity activity = Robolectric.buildActivity(ShopOnlineApplyActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_online_apply);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals("1.补充资质    去整改 >",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2.账户异常    联系客服 >",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
