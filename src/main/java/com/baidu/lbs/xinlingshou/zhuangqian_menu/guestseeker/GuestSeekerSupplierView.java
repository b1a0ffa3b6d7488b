/*
 * Shows a customer count and a store-selection row. Tapping the row opens SelectJoinShopActivity
 * with the current city list, started for a result through the hosting Activity. The selection is
 * stored in each Shop's isSelected flag inside cityList, and getJoinShop collects it by walking
 * that city and shop tree. refreshCityList stores a new tree and recomputes the row label by
 * comparing the selected-shop count with allCityNum. Callers therefore need to call setAllCityNum
 * before refreshCityList, because the label is recomputed only there.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.City;
import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.net.type.Shop;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.SelectJoinShopActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GuestSeekerSupplierView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View selectLayout;
    private TextView selectCity;
    private TextView guestNum;
    private TextView explain;
    private Context context;
    /**
     * Total compared with the selected-shop count in setCityNum; it is 0 until setAllCityNum is
     * called.
     */
    private int allCityNum;

    /**
     * Null until refreshCityList; while it or its city_list is null, taps on the selection row do
     * nothing.
     */
    CityList cityList;

    public GuestSeekerSupplierView(Context context) {
        super(context);
        init(context);
    }

    public GuestSeekerSupplierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuestSeekerSupplierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. It stores the context, which is later used for the Intent
     * and for startActivityForResult, and it wires the row's click handler.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9060,
                new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 9060,
                    new Class[]{Context.class}, void.class);
            return;
        }
        this.context = context;
        View view = View.inflate(context, R.layout.guest_seeker_supplier_view, this);
        guestNum = (TextView) view.findViewById(R.id.guest_num);
        selectCity = (TextView) view.findViewById(R.id.select_city);
        explain = (TextView) view.findViewById(R.id.explain);
        selectLayout = view.findViewById(R.id.select_layout);

        selectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9059,
                        new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9059,
                            new Class[]{View.class}, void.class);
                    return;
                }
                if(cityList != null && cityList.city_list != null)
                    startSelectCityActivity();
            }
        });
    }

    public void refreshCityList(CityList cityList){
        if (PatchProxy.isSupport(new Object[]{cityList}, this, changeQuickRedirect, false, 9061,
                new Class[]{CityList.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cityList}, this, changeQuickRedirect, false, 9061,
                    new Class[]{CityList.class}, void.class);
            return;
        }
        this.cityList = cityList;
        // The label is updated only here. Calling setAllCityNum afterwards changes the stored
        // total but does not update the label.
        setCityNum();
    }

    public void setAllCityNum(int num){
        allCityNum = num;
    }

    public int getAllCityNum(){
        return allCityNum;
    }

    public void refreshCustomerNum(String num){
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, 9062,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, 9062,
                    new Class[]{String.class}, void.class);
            return;
        }
        // The value is shown exactly as given, followed by 名. Java string concatenation turns a
        // null num into the text "null".
        guestNum.setText(num + "名");
    }

    private void setCityNum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9063, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9063, new Class[0], void.class);
            return;
        }
        // Example: with allCityNum 5 and five selected shops the label is "全部门店 >"; with three
        // selected it is "3家门店 >". If allCityNum is 0 and nothing is selected, the counts match
        // and the first label shows. getJoinShop rebuilds its list on each of the two calls.
        if(allCityNum == getJoinShop().size())
            selectCity.setText("全部门店 >");
        else
            selectCity.setText(getJoinShop().size() + "家门店 >");
    }

    final void startSelectCityActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9064, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9064, new Class[0], void.class);
            return;
        }
        // context must be an Activity, otherwise the cast below throws ClassCastException. The
        // result comes back to that Activity with request code 0, not to this view.
        Intent intent = new Intent(context, SelectJoinShopActivity.class);
        // putExtra accepts cityList only because CityList is Serializable or Parcelable, and it is
        // carried in whichever of those forms it implements.
        intent.putExtra(Constant.KEY_JOIN_SHOP_CITY_LIST, cityList);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @SuppressWarnings("unchecked")
    public List<Shop> getJoinShop(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9065, new Class[0], List.class))
            return (List<Shop>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9065,
                    new Class[0], List.class);
        // A new list is built on every call and is empty when cityList or city_list is null. Null
        // cities, null shop arrays and null shops are skipped. Selected shops are added in city
        // order, then in shop order within each city.
        List<Shop> shops = new ArrayList<>();

        if (cityList != null && cityList.city_list != null) {
            for (int i = 0; i < cityList.city_list.length; i++) {
                City city = cityList.city_list[i];
                if (city != null && city.shop_list != null) {
                    for (int j = 0; j < city.shop_list.length; j++) {
                        if (city.shop_list[j] != null && city.shop_list[j].isSelected) {
                            shops.add(city.shop_list[j]);
                        }
                    }
                }
            }
        }
        return shops;
    }
}
