package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.lbs.net.type.City;
import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.net.type.Shop;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets a supplier pick the shops that join a marketing action. The city list comes in under
 * Constant.KEY_JOIN_SHOP_CITY_LIST; each shop is a checked line, ticked when selected. The right
 * title button hands the list, with the shops' isSelected set, back under the same key. Shops that
 * don't support the action (is_support_activity 0) can't be picked.
 */
public class SelectJoinShopActivity extends BaseTitleActivity {

    private CityList mCityList;
    private final List<Shop> mShops = new ArrayList<>();
    private ListView mListView;

    @Override
    protected void initReceivedData() {
        Serializable extra = getIntent() == null ? null : getIntent().getSerializableExtra(Constant.KEY_JOIN_SHOP_CITY_LIST);
        mCityList = extra instanceof CityList ? (CityList) extra : new CityList();
        if (mCityList.city_list != null) {
            for (City city : mCityList.city_list) {
                if (city != null && city.shop_list != null) {
                    for (Shop shop : city.shop_list) {
                        if (shop != null) {
                            mShops.add(shop);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected View createContentView() {
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (Shop shop : mShops) {
            names.add(shop.shop_id);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mShops.size(); i++) {
            mListView.setItemChecked(i, mShops.get(i).isSelected);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Shop shop = mShops.get(position);
                if (shop.is_support_activity == 0 && !shop.isSelected) {
                    mListView.setItemChecked(position, false);
                    return;
                }
                shop.isSelected = mListView.isItemChecked(position);
            }
        });
        setRightText("确定");
        return mListView;
    }

    @Override
    protected void onRightClick() {
        Intent data = new Intent();
        data.putExtra(Constant.KEY_JOIN_SHOP_CITY_LIST, mCityList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected String getMidText() {
        return "选择参与门店";
    }

    /** The selected shops, city by city; empty for none or a null list. */
    public static List<Shop> cityListToShop(CityList cityList) {
        List<Shop> shops = new ArrayList<>();
        if (cityList != null && cityList.city_list != null) {
            for (City city : cityList.city_list) {
                if (city != null && city.shop_list != null) {
                    for (Shop shop : city.shop_list) {
                        if (shop != null && shop.isSelected) {
                            shops.add(shop);
                        }
                    }
                }
            }
        }
        return shops;
    }

    /** The shop line's text: how many shops are selected. */
    public static String cityListToStr(CityList cityList) {
        return "已选" + cityListToShop(cityList).size() + "家门店";
    }

    /** The selected shops' ids, each mapped to itself. */
    public static HashMap<String, String> getShopIdInToMap(City[] cities) {
        CityList cityList = new CityList();
        cityList.city_list = cities;
        HashMap<String, String> ids = new HashMap<>();
        for (Shop shop : cityListToShop(cityList)) {
            ids.put(shop.shop_id, shop.shop_id);
        }
        return ids;
    }

    /** The ids joined with commas. */
    public static String getShopIdStr(Map<String, String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids.keySet()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }
}
