/*
 * Shows a paged list of hot-selling goods that the user filters by time range, sales channel, shop
 * and sort column, loaded through NetInterface.displayHotSaleGoods. Each filter change writes its
 * own field (interval, shop_from, shopID with isAllShop, or one of the three sort fields), resets
 * page to 1 and calls getData, which sends all current fields in one request. Pull-to-refresh and
 * load-more also go through getData; load-more increments page first, and the callback rolls it
 * back if the request fails or returns no rows. Results build up in mData, which the left and
 * right adapters of the two-part recycler both show, so rows line up by index.
 */
package com.baidu.lbs.newretail.tab_third.activitys.hotsale;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;

import com.baidu.lbs.xinlingshou.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanHotSale;
import com.baidu.lbs.net.type.BeanHotSale.HotGoodsBean;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.SupplierShopListBean;
import com.baidu.lbs.net.type.SupplierShopListBean.ShopBean;
import com.baidu.lbs.newretail.tab_third.activitys.SingleSelectPopWindowFromTop;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnLoadMoreListener;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnRefreshListener;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview.NicePullToRefreshSpecialRecyclerView;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview.PullListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityHotSale extends BaseTitleActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Preference key holding the app version code at which the top tip was dismissed; 0 means it
     * was never dismissed.
     */
    private static final String NOTIPHOTESALE = "notiphotesale";
    TextView itemNoTipsMore;
    TitleTabView itemDateSelector;
    TitleTopItemWrapView itemTypeSelector;
    RelativeLayout topTipsContainer;
    private View containr;
    TextView todayData;
    NicePullToRefreshSpecialRecyclerView recyclerViewContainer;
    PullListener abstractSpecialPullableRecyclerview;
    /**
     * Shop list for the shop picker; once loaded it holds a placeholder at index 0, so picker
     * positions match indexes here.
     */
    List<ShopBean> shoplist = new ArrayList<>();
    SingleSelectPopWindowFromTop singleSelectPopWindow;
    /**
     * "1" after the first picker entry is chosen, "2" after any real shop, null before any pick;
     * getData empties shopID when it is "1".
     */
    String isAllShop;
    String shopID;
    /**
     * Holds page 1 of results plus every appended page. It is the list the left and right adapters
     * receive in initRecycler and getData.
     */
    List<HotGoodsBean> mData=new ArrayList<>();
    AdapterDoubleLinkageLeft adapterDoubleLinkageLeft;
    AdapterDoubleLinkageRight adapterDoubleLinkageRight;
    /**
     * Day range sent to the server: "1", "7", "30" or "90", set by the date tabs in initDate; "1"
     * matches the first tab.
     */
    String interval = "1";
    /**
     * Channel filter: empty for all, otherwise "1" or "2", set by initType or the type selector.
     */
    String shop_from = "";
    /**
     * Page to request next; 1 after any filter change or refresh, increased only by onLoadMore.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * True only while a load-more request is in flight, so its callback knows to undo the page
     * increment.
     */
    boolean isLoadMore = false;
    /**
     * Sort fields: 0 means the column is inactive, otherwise ASCENDING or DESCENDING; notifyStatus
     * keeps at most one of them non-zero. Sales amount starts ascending, so it is the first active
     * sort.
     */
    int mSalePrice = 1;
    private static final int ASCENDING = 1;
    private static final int DESCENDING = 2;
    int mGoodPercent;
    int mSaleNum;
    private ViewRightItem viewRightItem1;
    private ViewRightItem viewRightItem2;
    private ViewRightItem viewRightItem3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_hot_sale, null);
        itemNoTipsMore =  (TextView)rootView.findViewById(R.id.item_no_tips_more);
        itemTypeSelector = (TitleTopItemWrapView)rootView.findViewById(R.id.item_type_selector);
        topTipsContainer = (RelativeLayout)rootView.findViewById(R.id.top_tips_container);
        itemDateSelector =(TitleTabView) rootView.findViewById(R.id.item_date_selector);
        recyclerViewContainer =(NicePullToRefreshSpecialRecyclerView)rootView.findViewById(R.id.recycler_view_container);
        todayData =(TextView) rootView.findViewById(R.id.today_data);
        itemNoTipsMore.setOnClickListener(this);
        containr = rootView;
        return rootView;
    }

    @Override
    public String getMidText() {
        return null;
    }

    /**
     * The pop window does not take focus or close on outside touches, so a second tap on the
     * title, which openShopSelect treats as a toggle, is what closes it. initRecycler runs last
     * because it builds the column headers whose setup already calls notifyStatus and so getData.
     */
    private void initView() {
        singleSelectPopWindow=new SingleSelectPopWindowFromTop(this,mTitle);
        singleSelectPopWindow.getPopWindow().setFocusable(false);
        singleSelectPopWindow.getPopWindow().setOutsideTouchable(false);
        setTopTipsContainer();
        initSupplier();
        initType();
        initDate();
        initRecycler();
    }

    private void setTopTipsContainer() {
        // the tip stays hidden once dismissed for the current app version
        int needChiptMode=SharedPrefManager.getInt(NOTIPHOTESALE, 0);
        // The saved value is compared with the current version code: saved 120 with app 120 hides
        // the tip, but after an update to 121 it shows again. A saved 0 always shows it.
        if (needChiptMode>=DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionCode() && needChiptMode!=0) {
            topTipsContainer.setVisibility(View.GONE);
        } else {
            topTipsContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        showLoading();
        getData();
    }

    final void getData() {
        // The placeholder entry has no wid set, so the shop id is cleared by hand to request every
        // shop.
        if ("1".equals(isAllShop)) {
            shopID = "";
        }
        // Sort values, page and page size go over as strings in the fixed order saleNum,
        // salePrice, goodPercent; for example a descending sales-count sort sends "2", "0", "0".
        NetInterface.displayHotSaleGoods(interval, shop_from, shopID, Utils.safeIntToString(mSaleNum), Utils.safeIntToString(mSalePrice), Utils.safeIntToString(mGoodPercent), page + "", pageSize + "", new NetCallback<BeanHotSale>() {
            @Override
            public void onRequestSuccess(int statusCode, String msg, BeanHotSale bean) {
                // Stops the pull indicator first, whatever the bean holds.
                recyclerViewContainer.finishRefresh();
                if (bean != null) {
                    // A one-day range shows only its start time; longer ranges show "start-end".
                    if (interval.equals("1")) {
                        todayData.setText(Utils.safe(bean.getStart_time()));
                    } else {
                        todayData.setText(Utils.safe(bean.getStart_time()) + "-" + Utils.safe(bean.getEnd_time()));
                    }
                    if (bean.getHot_goods() != null && bean.getHot_goods().size() > 0) {
                        // Page 1 replaces everything: the pull container's data and mData are
                        // cleared before the new rows go in, so results from an older filter never
                        // mix with new ones.
                        if (page == 1) {
                            abstractSpecialPullableRecyclerview.clearData();
                            mData.clear();
                            mData.addAll(bean.getHot_goods());
                            if (mData != null && mData.size() > 0) {
                                recyclerViewContainer.getPullableView().setState(1);
                                adapterDoubleLinkageLeft.setNewData(mData);
                                recyclerViewContainer.getBottomAdapter().notifyDataSetChanged();
                                adapterDoubleLinkageRight.setNewData(mData);
                                recyclerViewContainer.getTopAdapter().notifyDataSetChanged();
                            } else {
                                recyclerViewContainer.finishRefresh();
                                recyclerViewContainer.getPullableView().setState(0);
                            }
                        } else {
                            // Later pages append to mData and hand the whole list to both adapters
                            // again, so both sides grow by the same rows.
                            mData.addAll(bean.getHot_goods());
                            if (bean.getHot_goods() != null && bean.getHot_goods().size() > 0) {
                                adapterDoubleLinkageLeft.setNewData(mData);
                                adapterDoubleLinkageLeft.notifyDataSetChanged();
                                adapterDoubleLinkageRight.setNewData(mData);
                                adapterDoubleLinkageRight.notifyDataSetChanged();
                            } else {
                                AlertMessage.show("暂无更多数据");
                            }
                        }
                    } else if (page == 1) {
                        adapterDoubleLinkageRight.getData().clear();
                        adapterDoubleLinkageRight.notifyDataSetChanged();
                        adapterDoubleLinkageLeft.getData().clear();
                        adapterDoubleLinkageLeft.notifyDataSetChanged();
                        recyclerViewContainer.getPullableView().setState(0);
                    } else {
                        AlertMessage.show("暂无更多数据");
                        if (isLoadMore) {
                            page--;
                        }
                        isLoadMore = false;
                    }
                }
                // Chooses between the empty view and the list from mData alone, after the branches
                // above have updated it.
                if (mData == null || mData.size() == 0) {
                    abstractSpecialPullableRecyclerview.showEmpty();
                } else {
                    abstractSpecialPullableRecyclerview.showContent();
                }
                // Cleared on every success, including a null bean, so a later refresh is not
                // mistaken for load-more.
                isLoadMore = false;
                hideLoading();
            }

            @Override
            public void onRequestFailure(int statusCode, String msg, BeanHotSale data) {
                super.onRequestFailure(statusCode, msg, data);
                hideLoading();
                recyclerViewContainer.finishRefresh();
                // A first-page failure clears both lists, keeping the two sides the same
                // length. A later-page failure keeps the rows already shown.
                if (page == 1) {
                    abstractSpecialPullableRecyclerview.showEmpty();
                    adapterDoubleLinkageRight.getData().clear();
                    adapterDoubleLinkageRight.notifyDataSetChanged();
                    adapterDoubleLinkageLeft.getData().clear();
                    adapterDoubleLinkageLeft.notifyDataSetChanged();
                }
                // Status 2333 sets pull state 0; every other failure code sets state 2.
                if (statusCode == 2333) {
                    recyclerViewContainer.getPullableView().setState(0);
                } else {
                    recyclerViewContainer.getPullableView().setState(2);
                }
                // onLoadMore raised page before sending, so a failed page 3 drops back to 2 and
                // the next pull asks for page 3 again.
                if (isLoadMore) {
                    page = page - 1;
                }
                isLoadMore = false;
            }
        });
    }

    /**
     * Chooses the channel filter. With shop details, both sign flags "1" shows a three-title
     * selector; otherwise shop_from is fixed to "1" or "2" by baiduSign and the selector hidden.
     * Without details, only supplier accounts get the selector, and others keep shop_from empty.
     */
    private void initType() {
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (shopInfoDetail != null) {
            if ("1".equals(shopInfoDetail.shopTrade.service_package.baiduSign) &&
                    "1".equals(ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade.service_package.eleSign)) {
                String[] sds = {"全部", "饿了么", "饿了么星选"};
                itemTypeSelector.setTitle(sds);
                itemTypeSelector.setOnTitleSelectedListener(new TitleTopItemWrapView$OnTitleSelectedListener() {
                    @Override
                    public void onTitleSelected(int selectedPos) {
                        // Title positions map to channel codes 0 to "", 1 to "2", 2 to "1"; e.g.
                        // picking the third title sends shop_from "1". Any other position leaves
                        // shop_from unchanged but still reloads page 1.
                        switch (selectedPos) {
                            case 0:
                                shop_from = "";
                                break;
                            case 1:
                                shop_from = "2";
                                break;
                            case 2:
                                shop_from = "1";
                                break;
                        }
                        page = 1;
                        showLoading();
                        getData();
                    }
                });
                itemTypeSelector.setVisibility(View.VISIBLE);
            } else {
                if ("1".equals(ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade.service_package.baiduSign)) {
                    shop_from = "1";
                } else {
                    shop_from = "2";
                }
                itemTypeSelector.setVisibility(View.GONE);
            }

        } else {
            if (LoginManager.getInstance().isSupplier()) {
                String[] sds = {"全部", "饿了么", "饿了么星选"};
                itemTypeSelector.setTitle(sds);
                itemTypeSelector.setOnTitleSelectedListener(new TitleTopItemWrapView$OnTitleSelectedListener() {
                    @Override
                    public void onTitleSelected(int selectedPos) {
                        // Same position-to-code mapping as above, used when shop details are
                        // missing but the account is a supplier.
                        switch (selectedPos) {
                            case 0:
                                shop_from = "";
                                break;
                            case 1:
                                shop_from = "2";
                                break;
                            case 2:
                                shop_from = "1";
                                break;
                        }
                        page = 1;
                        showLoading();
                        getData();
                    }
                });
                itemTypeSelector.setVisibility(View.VISIBLE);
            } else {
                itemTypeSelector.setVisibility(View.GONE);
            }
        }
    }

    private void initSupplier() {
        // Suppliers get a tappable title starting on "全部" with a down arrow that opens the shop
        // picker; other accounts just see their shop name.
        if (LoginManager.getInstance().isSupplier()) {
            mTitle.getmMidView().setText("全部");
            Drawable downDrawable = getResources()
                    .getDrawable(
                            R.drawable.mid_view_down_drawable);
            downDrawable
                    .setBounds(
                            0,
                            0,
                            downDrawable
                                    .getIntrinsicWidth(),
                            downDrawable
                                    .getIntrinsicHeight());
            mTitle.getmMidView()
                    .setCompoundDrawables(
                            null,
                            null,
                            downDrawable,
                            null);
            mTitle.getmMidView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            openShopSelect();
                        }
                    });
            NetInterface.getSupplierShoplist(new NetCallback<SupplierShopListBean>() {
                @Override
                public void onRequestSuccess(int statusCode, String msg, SupplierShopListBean bean) {
                    // The picker gets the name "全部" first and then each shop name; a placeholder
                    // bean named "全部" is then put at index 0 of shoplist so picker position n
                    // reads shoplist.get(n). With shops A and B the picker shows [全部, A, B] and
                    // position 2 selects B.
                    shoplist = bean.list;
                    List<String> mlist = new ArrayList<>();
                    mlist.add("全部");
                    for (ShopBean shop : shoplist) {
                        mlist.add(shop.name);
                    }
                    singleSelectPopWindow.setStrArray(mlist);
                    ShopBean allStore=new ShopBean();
                    allStore.name="全部";
                    shoplist.add(0,allStore);

                }
            });
            singleSelectPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Depends on the placeholder inserted above; before the shop list arrives
                    // shoplist has no matching entries.
                    shopID = shoplist.get(position).wid;
                    mTitle.getmMidView().setText(shoplist.get(position).name);
                    // Position 0 is the placeholder, so it marks an all-shop request; any other
                    // position marks a single shop.
                    if (position == 0) {
                        isAllShop = "1";
                    } else {
                        isAllShop = "2";
                    }
                    singleSelectPopWindow.dismiss();
                    page = 1;
                    showLoading();
                    getData();
                }
            });
            // Each dismissal puts the down arrow back, undoing the up arrow set in openShopSelect.
            singleSelectPopWindow.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable downDrawable = getResources()
                            .getDrawable(
                                    R.drawable.mid_view_down_drawable);
                    downDrawable
                            .setBounds(
                                    0,
                                    0,
                                    downDrawable
                                            .getIntrinsicWidth(),
                                    downDrawable
                                            .getIntrinsicHeight());
                    mTitle.getmMidView()
                            .setCompoundDrawables(
                                    null,
                                    null,
                                    downDrawable,
                                    null);
                }
            });
        } else {
            mTitle.setMidText(LoginManager.getInstance().getShopName());
        }
    }

    /**
     * Toggles the shop picker: a showing picker is dismissed, otherwise the title gets the up
     * arrow and the picker drops down below the title. Returns at once if the picker or its window
     * is missing.
     */
    final void openShopSelect() {
        if (singleSelectPopWindow == null || singleSelectPopWindow.getPopWindow() == null)
            return;
        if (singleSelectPopWindow.getPopWindow().isShowing()) {
            singleSelectPopWindow.dismiss();
        } else {
            final Drawable upDrawable = getResources()
                    .getDrawable(
                            R.drawable.mine_shop_info_icon_top);
            upDrawable
                    .setBounds(
                            0,
                            0,
                            upDrawable
                                    .getIntrinsicWidth(),
                            upDrawable
                                    .getIntrinsicHeight());
            mTitle.getmMidView()
                    .setCompoundDrawables(
                            null,
                            null,
                            upDrawable,
                            null);
            singleSelectPopWindow.getPopWindow().showAsDropDown(mTitle);
            singleSelectPopWindow.show();
        }
    }

    private void initDate() {
        // Four date tabs whose indexes 0 to 3 map to interval "1", "7", "30" and "90"; their
        // counts stay 0.
        List<PagerItemModel> pagerItems = new ArrayList<>();
        PagerItemModel itemModel1 = new PagerItemModel(null);
        itemModel1.setTitle("昨日");
        itemModel1.setCount(0);
        PagerItemModel itemModel2 = new PagerItemModel(null);
        itemModel2.setTitle("近7日");
        itemModel2.setCount(0);
        PagerItemModel itemModel3 = new PagerItemModel(null);
        itemModel3.setTitle("近30日");
        itemModel3.setCount(0);
        PagerItemModel itemModel4 = new PagerItemModel(null);
        itemModel4.setTitle("近90日");
        itemModel4.setCount(0);
        pagerItems.add(itemModel1);
        pagerItems.add(itemModel2);
        pagerItems.add(itemModel3);
        pagerItems.add(itemModel4);
        itemDateSelector.setTabItems(pagerItems);
        itemDateSelector.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            @Override
            public void onCheck(int currentIndex) {
                // An index outside 0 to 3 keeps the previous interval but still reloads page 1.
                switch (currentIndex) {
                    case 0:
                        interval = "1";
                        break;
                    case 1:
                        interval = "7";
                        break;
                    case 2:
                        interval = "30";
                        break;
                    case 3:
                        interval = "90";
                        break;
                }
                page = 1;
                showLoading();
                getData();
            }
        });
    }
    /**
     * The PullListener is created and initialised before setAbsSpecialTop adds header items to it,
     * and both adapters exist before that method's first getData response can arrive. The right
     * adapter is the top one and the left the bottom one; both are given mData.
     */
    private void initRecycler() {
        abstractSpecialPullableRecyclerview=new PullListener(this);
        abstractSpecialPullableRecyclerview.init();
        adapterDoubleLinkageLeft=new AdapterDoubleLinkageLeft();
        adapterDoubleLinkageRight=new AdapterDoubleLinkageRight();
        setAbsSpecialTop(abstractSpecialPullableRecyclerview);
        recyclerViewContainer.setPullListener(abstractSpecialPullableRecyclerview);
        recyclerViewContainer.setEmptyView(View.inflate(this, R.layout.defult_recycleview_empty,null));
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(this);
        bottomLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewContainer.setLayoutManagers(topLayoutManager,bottomLayoutManager);
        recyclerViewContainer.setRefreshListener(this);
        recyclerViewContainer.setLoadMoreListener(this);
        adapterDoubleLinkageLeft.addData(mData);
        adapterDoubleLinkageRight.addData(mData);
        recyclerViewContainer.setTopAdapter(adapterDoubleLinkageRight);
        recyclerViewContainer.setBottomAdapter(adapterDoubleLinkageLeft);
    }
    /**
     * Builds the three sort-column headers (sales count, sales amount, rating). Each has a rise
     * and a fall listener that set its own sort field to ASCENDING or DESCENDING and call
     * notifyStatus; the status argument is not used. The viewRightItem fields must be set before
     * notifyStatus runs, since it resets all three.
     */
    private void setAbsSpecialTop(PullListener  abstractSpecialPullableRecyclerview){
        View  topHeaderView = View.inflate(this,R.layout.item_top_head,null);
        List<View> rightItemList = new ArrayList<>();
         viewRightItem1 = new ViewRightItem(this);
        viewRightItem2 = new ViewRightItem(this);
         viewRightItem3 = new ViewRightItem(this);
        viewRightItem1.setTextView("销量");
        viewRightItem1.setItemClickListenr(new ViewRightItem$ItemRiseClickListener(){
            @Override
            public void onItemClick(int status) {
                mSaleNum = ASCENDING;
                notifyStatus("mSaleNum");
            }
        }, new ViewRightItem$ItemFallClickListener() {
            @Override
            public void onItemClick(int status) {
                mSaleNum = DESCENDING;
                notifyStatus("mSaleNum");
            }
        });
        viewRightItem2.setTextView("销售额");
        viewRightItem2.setItemClickListenr(new ViewRightItem$ItemRiseClickListener(){
            @Override
            public void onItemClick(int status) {
                mSalePrice = ASCENDING;
                notifyStatus("mSalePrice");
            }
        }, new ViewRightItem$ItemFallClickListener() {
            @Override
            public void onItemClick(int status) {
                mSalePrice = DESCENDING;
                notifyStatus("mSalePrice");
            }
        });
        viewRightItem3.setTextView("好评率");
        viewRightItem3.setItemClickListenr(new ViewRightItem$ItemRiseClickListener(){
            @Override
            public void onItemClick(int status) {
                mGoodPercent = ASCENDING;
                notifyStatus("mGoodPercent");
            }
        }, new ViewRightItem$ItemFallClickListener() {
            @Override
            public void onItemClick(int status) {

                mGoodPercent = DESCENDING;
                notifyStatus("mGoodPercent");
            }
        });
        // Makes sales amount the active column at start; with mSalePrice already 1 the first sort
        // is sales amount ascending.
        notifyStatus("mSalePrice");
        rightItemList.add(viewRightItem1);
        rightItemList.add(viewRightItem2);
        rightItemList.add(viewRightItem3);
        abstractSpecialPullableRecyclerview.setTopItems(topHeaderView,rightItemList);
    }



    /**
     * Zeroes the two sort fields other than the named one, so a request never carries two active
     * sorts; for example mode "mSaleNum" after a fall tap sends 2, 0, 0. An unknown mode zeroes
     * nothing. It then redraws all three headers from the fields and reloads page 1.
     */
    final void notifyStatus(String mode) {
        // only one sort column is active at a time
        switch(mode) {
            case "mSaleNum":
                mSalePrice = 0;
                mGoodPercent = 0;
                break;
            case "mSalePrice":
                mSaleNum = 0;
                mGoodPercent = 0;
                break;
            case "mGoodPercent":
                mSaleNum = 0;
                mSalePrice = 0;
                break;
        }
        page=1;
        viewRightItem1.reSetView(mSaleNum);
        viewRightItem2.reSetView(mSalePrice);
        viewRightItem3.reSetView(mGoodPercent);
        showLoading();
        getData();
    }

    @Override
    public void onRefresh() {
       page=1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        isLoadMore = true;
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_no_tips_more:
                // Storing the current version code keeps the tip hidden until the app's version
                // code rises above it.
                SharedPrefManager.saveInt(NOTIPHOTESALE, DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionCode());
                topTipsContainer.setVisibility(View.GONE);
                break;
        }
    }

}
