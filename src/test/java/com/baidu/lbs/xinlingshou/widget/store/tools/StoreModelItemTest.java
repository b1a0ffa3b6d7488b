package com.baidu.lbs.xinlingshou.widget.store.tools;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreModelItemTest {

    @Test
    public void aToolWithANewBadgeShowsTheBadge() {
        StoreModelItem item = new StoreModelItem(RuntimeEnvironment.getApplication());
        StoreOperateMo mo = new StoreOperateMo();
        mo.name = "商品管理";
        mo.hasConnerIcon = true;
        mo.newiconText = TabMenuMo.CONNER_NEW;
        item.setData(mo);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_new_icon).getVisibility());
    }
}
