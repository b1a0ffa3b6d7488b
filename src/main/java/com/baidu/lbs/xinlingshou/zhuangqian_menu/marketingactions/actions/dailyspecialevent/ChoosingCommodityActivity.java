package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Picks one commodity for a daily special: the categories on the left
 * (ChoosingCommodityLevel1ListView), the commodities of the category in hand on the right
 * (ChoosingCommodityLevel2ListView). The first category's commodities load as soon as the
 * categories arrive; another category loads when it is tapped. The commodity passed under
 * Constant.KEY_CHOOSEN_COMMODITY shows as chosen, and those under "chosen_commodities" as already
 * added. Tapping a selectable commodity hands it back under Constant.KEY_CHOOSEN_COMMODITY.
 */
public class ChoosingCommodityActivity extends BaseTitleActivity {

    ChoosingCommodityLevel1ListView mLevel1ListView;
    ChoosingCommodityLevel2ListView mLevel2ListView;

    @Override
    protected View createContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.HORIZONTAL);
        mLevel1ListView = new ChoosingCommodityLevel1ListView(this);
        mLevel2ListView = new ChoosingCommodityLevel2ListView(this);
        content.addView(mLevel1ListView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        content.addView(mLevel2ListView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
        mLevel1ListView.setChoosingCommodityActivity(this);
        mLevel2ListView.setChoosingCommodityActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            mLevel2ListView.setmCommodityInfo((CommodityInfo) intent.getSerializableExtra(Constant.KEY_CHOOSEN_COMMODITY));
            Serializable chosen = intent.getSerializableExtra("chosen_commodities");
            if (chosen instanceof List) {
                mLevel2ListView.setmChosenCommodities((List<CommodityInfo>) chosen);
            }
        }
        mLevel2ListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommodityInfo info = (CommodityInfo) mLevel2ListView.getAdapter().getItem((int) id);
                if (info != null && info.is_disabled == 0) {
                    info.is_chosen = true;
                    mLevel2ListView.getmAdapter().setSelectedPosition(info);
                    Intent data = new Intent();
                    data.putExtra(Constant.KEY_CHOOSEN_COMMODITY, info);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        mLevel1ListView.refreshData();
        return content;
    }

    @Override
    protected String getMidText() {
        return "选择商品";
    }

    /**
     * The categories arrived (the first one's id) or a category was tapped: loads its commodities.
     */
    public void level1DataGetNotify(String categoryId) {
        showLoading();
        mLevel2ListView.setParams(categoryId);
        mLevel2ListView.refreshData();
    }

    /**
     * The commodities of the category in hand arrived.
     */
    public void level2DataGetNotify() {
        hideLoading();
    }
}
