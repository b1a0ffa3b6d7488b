/*
 * Lets a user pick a shop from the supplier's list and switch to it. onCreate builds the views
 * first, then initData reads the launch flag, registers the login listener and requests the shop
 * list, whose callback fills mList. Typing filters into mSearchList. A tap takes the shop from
 * whichever list is showing and sends a switch request, whose callback saves cookies or leaves the
 * screen. The listener classes read and write the package-visible fields directly, so those fields
 * are state shared with them.
 */
package com.baidu.lbs.newretail.tab_fourth.sup_to_single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.SupplierShopListBean;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class SupToSingleActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    /**
     * Set when the instance is created, before onCreate; the login listener updates it after each
     * login.
     */
    boolean isSupLogin = LoginManager.getInstance().isSupplier();
    View ll_container;
    EditText tv_search;
    ListView listView;
    ShopsAdapter adapter;
    List<SupplierShopListBean.ShopBean> mList = new ArrayList<>();
    List<SupplierShopListBean.ShopBean> mSearchList = new ArrayList<>();
    String mSupId;
    boolean isBackToHome;
    private LoginManager mLoginManager;
    private View view;
    @Override
    public String getMidText() {
        return "切换店铺";
    }

    @Override
    public View createContentView() {
        // initView finds its child views inside this view, so it has to be inflated before
        // initView runs.
        view = View.inflate(this, 2130903210, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView goes first because the list request started in initData later uses listView and
        // adapter.
        initView();
        initData();
    }
    @Override
    public void onDestroy() {
        // Unregisters so that the shared LoginManager instance no longer calls back into a
        // destroyed screen.
        mLoginManager.removeListener(mListener);
        super.onDestroy();
    }
    private void initData() {

        if(getIntent() != null){
            // If the extra is missing the value is false, so a supplier-entry tap or a login
            // success opens the home screen instead of returning a result.
            isBackToHome = getIntent().getBooleanExtra("cookies_form_homeactivity",false);
        }

        mLoginManager = LoginManager.getInstance();
        mLoginManager.addListener(mListener);
        mList.clear();
        showLoading();

        // Only ever sets the flag to true here; it is never cleared on this path.
        if(isSupLogin){
            ManagerSuptoSingle.getInstance().setIsSup(true);
        }
        NetInterface.getSupplierShoplist(new SupToSingleActivity$2(this));
    }

    private void initView() {
        ll_container = view.findViewById(R.id.ll_container);
        tv_search  = (EditText) view.findViewById(R.id.tv_search);
        listView  = (ListView) view.findViewById(R.id.listview);
        adapter = new ShopsAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        tv_search.addTextChangedListener(new SupToSingleActivity$3(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SupplierShopListBean.ShopBean shopBean = null;
        // This is the same test the search watcher uses, so position indexes the list the adapter
        // is showing.
        if(tv_search.getText().toString().length() == 0){
            shopBean = mList.get(position);
        }else {
            shopBean = mSearchList.get(position);
        }
        showLoading();
        NetInterface.SupplierSwichShop(shopBean.wid, shopBean.name, new SupToSingleActivity$4(this, shopBean));
    }
    /**
     * 打开主页面
     */
    final void startHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Created by a field initialiser when the instance is built, so it already exists when
     * initData registers it and when onDestroy removes it.
     */
    private LoginManager.LoginListener mListener = new SupToSingleActivity$1(this);
}
