/*
 * Screen for choosing products for a shop window: the already chosen products arrive as a JSON
 * list in the launching intent, are marked chosen and copied into finalDataList. finalDataList is
 * the single selection that the product rows, the bottom counter, the chosen-items dialog, search
 * and save all read or change. Categories load from the network, the first is chosen automatically
 * and its products are fetched. Each fetched product list is checked against finalDataList so
 * chosen rows show as chosen. Search and save both send finalDataList as JSON under the same extra
 * key, and a search result replaces the selection; the selection also survives state saving
 * through two Bundle keys.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.search.ActivityShopWindowSearch;
import com.baidu.lbs.xinlingshou.model.ShopWindowCatalogMo;
import com.baidu.lbs.xinlingshou.model.ShopWindowCatalogMo.CatListBean;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class ActivityShopWindowAddProduct extends BaseTitleActivity {
    /**
     * Request code for the search screen; onActivityResult switches only on the result code, so
     * any RESULT_OK return is parsed as a product list.
     */
    public static final int RESULTFORSEARCH = 1492;
    //最终该添加的商品信息
    private List<SkuList> finalDataList;
    private String currShopWindow;//进入页面时传入的已选商品JSON

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The incoming JSON and the current selection are saved under separate keys so both can be
        // put back after the activity is recreated.
        outState.putString("shopwindow_init_status", currShopWindow);
        outState.putString("shopwindow_final_data", JSON.toJSONString(finalDataList));

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currShopWindow = savedInstanceState.getString("shopwindow_init_status");
        List<SkuList> savedList = JSON.parseObject(savedInstanceState.getString("shopwindow_final_data"), new TypeReference<List<SkuList>>() {
        });
        if (savedList != null) {
            // onCreate has already filled finalDataList from the intent by the time this runs, so
            // it is cleared first; otherwise the restored entries would be added on top and the
            // chosen products would appear twice.
            finalDataList.clear();
            finalDataList.addAll(savedList);
            setBottomView();
            setArrowDrawable(false);
        }
    }

    private LinearLayout itemSearch;
    private Button itemSave;
    private TextView itemTipsSize;
    AdapterShopWindowAddCatalog adapterShopWindowAddCatalog;//左边目录adapter

    AdapterShopWindowAddProduct adapterShopWindowAddProduct;//中间商品adapter
    AdapterShopWindowFinalData adapterShopWindowFinalData;//已选择商品adapter
    private DialogfinalData popWindowFinalData;//已选择商品列表弹窗
    private RecyclerView itemRecyclerviewCatalog;//左边目录
    private RecyclerView itemRecyclerviewProduct;//商品
    private TextView headerView;

    @Override
    protected View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_shopwindow_add_product, null);
        itemSearch = (LinearLayout) view.findViewById(R.id.item_search);
        itemSave = (Button) view.findViewById(R.id.item_save);
        itemTipsSize = (TextView) view.findViewById(R.id.item_size_tips);
        itemRecyclerviewCatalog = (RecyclerView) view.findViewById(R.id.item_recyclerview_catalog);
        itemRecyclerviewProduct = (RecyclerView) view.findViewById(R.id.item_recyclerview_product);
        headerView = new TextView(this);
        // A fixed 40dp row; reSetProductview fills its text with the category name and product
        // count.
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(40));
        headerParam.gravity = Gravity.CENTER_VERTICAL;
        headerView.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        headerView.setTextSize(14);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        headerView.setPadding(DisplayUtils.dip2px(15), 0, 0, 0);
        headerView.setLayoutParams(headerParam);
        //初始化rv
        itemRecyclerviewCatalog.setLayoutManager(new LinearLayoutManager(this));
        itemRecyclerviewProduct.setLayoutManager(new LinearLayoutManager(this));
        //left catalog
        adapterShopWindowAddCatalog = new AdapterShopWindowAddCatalog();
        itemRecyclerviewCatalog.setAdapter(adapterShopWindowAddCatalog);
        // The adapter is bound to its RecyclerView here, just as the product adapter is bound
        // below before setEmptyView is given a layout id to inflate.
        adapterShopWindowAddCatalog.bindToRecyclerView(itemRecyclerviewCatalog);
        //middle product
        adapterShopWindowAddProduct = new AdapterShopWindowAddProduct();
        adapterShopWindowAddProduct.addHeaderView(headerView);
        // The footer is inflated with no parent and added after the header, so the product rows
        // sit between the category title row and this footer.
        View footer = inflater.inflate(R.layout.footer_shop_window_product, null);
        adapterShopWindowAddProduct.addFooterView(footer);
        itemRecyclerviewProduct.setAdapter(adapterShopWindowAddProduct);
        adapterShopWindowAddProduct.bindToRecyclerView(itemRecyclerviewProduct);
        adapterShopWindowAddProduct.setEmptyView(R.layout.empty_shopwindow_noproduct);
        return view;
    }

    private List<SkuList> showedSkuLists;//商品列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three lists are created first because getPreSkuList adds into finalDataList
        // immediately, and the category callback fills catListBeanList later.
        showedSkuLists = new ArrayList<>();
        catListBeanList = new ArrayList<>();
        finalDataList = new ArrayList<>();
        getPreSkuList();
        getCatagoryList();
        initAdapter();
        gotoSearch();
        saveAndBack();
        // Runs after getPreSkuList so the counter and arrow already reflect the products passed
        // in.
        setBottomView();
        setArrowDrawable(false);
        setTipClick();
    }

    /**
     * 打开下拉窗口
     */
    private void setTipClick() {
        // Created here rather than with the dialog because onActivityResult notifies this adapter
        // even when the dialog has never been opened.
        adapterShopWindowFinalData = new AdapterShopWindowFinalData();
        itemTipsSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap. Every tap shows it with the down arrow;
                // later taps first refresh it from finalDataList.
                if (popWindowFinalData == null) {
                    initPopwindow();
                    popWindowFinalData.show();
                    setArrowDrawable(true);
                } else {
                    adapterShopWindowFinalData.notifyDataSetChanged();
                    popWindowFinalData.show();
                    setArrowDrawable(true);
                }
            }
        });


    }

    /**
     * 搜索
     */
    private void gotoSearch() {
        itemSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Search receives the current selection and returns its own edited list, which
                // onActivityResult applies.
                intent.putExtra("keyshopwindow_products", JSON.toJSONString(finalDataList));
                intent.setClass(ActivityShopWindowAddProduct.this, ActivityShopWindowSearch.class);
                startActivityForResult(intent, RESULTFORSEARCH);
            }
        });
    }

    /**
     * 保存返回
     */
    private void saveAndBack() {
        itemSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uses the same extra key and JSON format as the incoming list, so the caller
                // reads back the format it sent.
                intent.putExtra("keyshopwindow_products", JSON.toJSONString(finalDataList));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 初始化传递过来的已选商品列表
     */
    private void getPreSkuList() {

        if (getIntent() != null) {
            currShopWindow = getIntent().getStringExtra("keyshopwindow_products");
        }
        // The extra is expected to be a JSON array of SkuList; each entry is flagged chosen before
        // being copied into finalDataList.
        preSkuLists = JSON.parseObject(currShopWindow, new TypeReference<List<SkuList>>() {
        });
        for (SkuList skuList : preSkuLists) {
            skuList.setChoosed(true);
        }
        finalDataList.addAll(preSkuLists);
    }

    private List<CatListBean> catListBeanList;
    private List<SkuList> preSkuLists;//传递过来的商品列表
    private String headerTitle;

    private void getCatagoryList() {
        NetInterface.getShopwindowCatagory(new JsonDataCallback<ShopWindowCatalogMo>() {
            @Override
            public void onRequestComplete(int code, String msg, ShopWindowCatalogMo data) {
                // The old categories are cleared before the response is checked, so a response
                // without a category list leaves the left column unchanged but the backing list
                // empty. Failure and cancellation do nothing.
                catListBeanList.clear();
                if (data != null && data.getCat_list() != null) {
                    catListBeanList.addAll(data.getCat_list());
                    if (catListBeanList.size() > 0 && catListBeanList.get(0) != null) {
                        catListBeanList.get(0).setChoosed(true);
                        adapterShopWindowAddCatalog.setNewData(catListBeanList);
                        // headerTitle must be set before getNetProduct, because reSetProductview
                        // reads it to build the header text.
                        headerTitle = adapterShopWindowAddCatalog.getData().get(0).getCat_name();
                        getNetProduct(0);
                    }
                }
            }

            @Override
            public void onCallCancel(Call call) {

            }

            @Override
            public void onCallFailure(Call call, IOException e) {

            }
        });
    }

    private void initAdapter() {
        adapterShopWindowAddCatalog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped category and shows loading; every callback of
                // getNetProduct calls hideLoading, so the indicator clears on success, failure or
                // cancellation.
                reSetCatalogView(position);
                showLoading();
                getNetProduct(position);
            }
        });
        adapterShopWindowAddProduct.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A chosen row is deselected by its sku id: the iterator's remove drops every
                // matching entry from finalDataList without a ConcurrentModificationException, and
                // every visible row with that id loses its flag. For example, if sku "A" appears
                // twice in finalDataList, both copies are removed.
                if (adapterShopWindowAddProduct.getData().get(position).isChoosed()) {
                    String skuId = adapterShopWindowAddProduct.getData().get(position).getSku_id();
                    Iterator<SkuList> iterator = finalDataList.iterator();
                    while (iterator.hasNext()) {
                        if (skuId.equals(iterator.next().getSku_id())) {
                            iterator.remove();
                        }
                    }
                    for (SkuList skuList : adapterShopWindowAddProduct.getData()) {
                        if (skuId.equals(skuList.getSku_id())) {
                            skuList.setChoosed(false);
                        }
                    }
                    adapterShopWindowAddProduct.notifyDataSetChanged();
                } else {
                    // At eight chosen products, a tap on an unchosen row only shows the limit
                    // message. Tapping a chosen row still works because the deselect branch is
                    // checked first.
                    if (finalDataList.size() < 8) {
                        String skuId = adapterShopWindowAddProduct.getData().get(position).getSku_id();
                        for (SkuList skuList : adapterShopWindowAddProduct.getData()) {
                            if (skuId.equals(skuList.getSku_id())) {
                                skuList.setChoosed(true);
                            }
                        }
                        // The row object itself is added, so finalDataList and the visible product
                        // list hold the same instance until the next fetch replaces the rows.
                        finalDataList.add(adapterShopWindowAddProduct.getData().get(position));
                        adapterShopWindowAddProduct.notifyDataSetChanged();
                    } else {
                        AlertMessage.showLong(ActivityShopWindowAddProduct.this, "最多可选择8个商品");
                    }
                }
                setBottomView();
                // The arrow points up here, the state for a closed dialog, since tapping a product
                // happens on the main screen.
                setArrowDrawable(false);
            }
        });
    }

    private void reSetCatalogView(int position) {
        // Exactly one category ends up chosen, and the header title follows the tapped one.
        for (int i = 0; i < adapterShopWindowAddCatalog.getData().size(); i++) {
            if (i == position) {
                adapterShopWindowAddCatalog.getData().get(i).setChoosed(true);
                headerTitle = adapterShopWindowAddCatalog.getData().get(i).getCat_name();
            } else {
                adapterShopWindowAddCatalog.getData().get(i).setChoosed(false);
            }
        }
        adapterShopWindowAddCatalog.notifyDataSetChanged();
    }

    private void getNetProduct(int position) {
        // The request sends numeric category ids: the ids of all sub-categories if the category
        // has any, otherwise its own id. For example, a category with sub-categories "12" and "15"
        // sends [12,15], and one without them and with id "7" sends [7]. A null entry sends [].
        List<Integer> ints = new ArrayList<>();
        if (adapterShopWindowAddCatalog.getData().get(position) != null) {
            if (adapterShopWindowAddCatalog.getData().get(position).getDetail() != null && adapterShopWindowAddCatalog.getData().get(position).getDetail().size() > 0) {
                for (CatListBean.DetailBean detailBean : adapterShopWindowAddCatalog.getData().get(position).getDetail()) {
                    ints.add(Integer.valueOf(detailBean.getCat_id()));
                }
            } else {
                ints.add(Integer.valueOf(adapterShopWindowAddCatalog.getData().get(position).getCat_id()));
            }
        }
        NetInterface.getShopwindowProductByCatid(JSON.toJSONString(ints), new JsonDataCallback<ShopWindowOnlineProductMo>() {
            @Override
            public void onRequestComplete(int code, String msg, ShopWindowOnlineProductMo data) {
                hideLoading();
                reSetProductview(data);
            }

            @Override
            public void onCallCancel(Call call) {
                hideLoading();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                hideLoading();
            }
        });
    }

    private void reSetProductview(ShopWindowOnlineProductMo data) {
        // The same list instance is cleared, refilled and handed to setNewData, so a null response
        // or null sku list shows the empty view.
        showedSkuLists.clear();
        if (data != null && data.getSku_list() != null) {
            showedSkuLists.addAll(data.getSku_list());
            // For example, title "水果" with 5 returned products gives "水果(5)"; with no product list
            // only the title is shown.
            headerView.setText(headerTitle + "(" + data.getSku_list().size() + ")");
        } else {
            headerView.setText(headerTitle);
        }
        // Chosen flags are set before setNewData so the first render already shows chosen rows.
        checkProductList();
        adapterShopWindowAddProduct.setNewData(showedSkuLists);
    }

    /**
     * 跟已选择的商品列表核对选中状态
     */
    private void checkProductList() {
        if (showedSkuLists != null && showedSkuLists.size() > 0) {
            for (SkuList showedSkuList : showedSkuLists) {

                for (SkuList finalList : finalDataList) {
                    // Matches by sku id rather than by object, because freshly fetched rows are
                    // new objects even when the same product is already in finalDataList. The loop
                    // only ever sets flags to true.
                    if (showedSkuList.getSku_id().equals(finalList.getSku_id())) {
                        showedSkuList.setChoosed(true);
                    }
                }
            }
        }
    }


    /**
     * 底部ui显示
     */
    private void setBottomView() {
        String s = "已选择" + finalDataList.size() + " 件商品";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // Blue when at least one product is chosen, grey when none is.
        ForegroundColorSpan foregroundColorSpan = finalDataList.size() > 0 ? new ForegroundColorSpan(Color.parseColor("#007AFF")) : new ForegroundColorSpan(Color.parseColor("#999999"));
        //数量部分单独着色
        builder.setSpan(foregroundColorSpan, 3, s.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        itemTipsSize.setText(builder);
    }

    private void setArrowDrawable(boolean isChoose) {
        // No arrow with an empty selection; otherwise a down arrow while the dialog is shown
        // (isChoose true) and an up arrow while it is hidden.
        if (finalDataList.size() == 0) {
            itemTipsSize.setCompoundDrawables(null, null, null, null);
        } else if (finalDataList.size() > 0) {
            //点出来是向下的箭头，隐藏是向上的箭头
            if (isChoose) {
                Drawable rightdDrawable = getResources().getDrawable(
                        R.drawable.icon_shopwindow_down);
                // setCompoundDrawables draws nothing without bounds, so the drawable gets its
                // minimum size first.
                rightdDrawable.setBounds(0, 0, rightdDrawable.getMinimumWidth(),
                        rightdDrawable.getMinimumHeight());
                itemTipsSize.setCompoundDrawables(null, null, rightdDrawable, null);
                itemTipsSize.setCompoundDrawablePadding(DisplayUtils.dip2px(3));
            } else {
                Drawable rightdDrawable = getResources().getDrawable(
                        R.drawable.icon_shopwindow_up);
                rightdDrawable.setBounds(0, 0, rightdDrawable.getMinimumWidth(),
                        rightdDrawable.getMinimumHeight());
                itemTipsSize.setCompoundDrawables(null, null, rightdDrawable, null);
                itemTipsSize.setCompoundDrawablePadding(DisplayUtils.dip2px(3));
            }
        }
    }

    private void initPopwindow() {
        // Called only on the first tap of the counter; later taps just notify the adapter before
        // showing the dialog.
        adapterShopWindowFinalData.setNewData(finalDataList);
        adapterShopWindowFinalData.addListener(new AdapterShopWindowFinalData.onDeletedListener() {
            @Override
            public void onDeleted(int position) {
                // Must run before the removal: notifiCurrentProduct reads
                // finalDataList.get(position) to find the sku id to unflag in the visible rows.
                notifiCurrentProduct(position);
                finalDataList.remove(position);
                adapterShopWindowFinalData.notifyDataSetChanged();
                // The arrow is left as is while the dialog stays open; the dismiss listener below
                // resets it.
                setBottomView();
            }
        });
        popWindowFinalData = new DialogfinalData(this);
        popWindowFinalData.setAdapter(new LinearLayoutManager(this), adapterShopWindowFinalData);
        // Closing the dialog refreshes the counter and switches the arrow back to up, or removes
        // it if every product was deleted.
        popWindowFinalData.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBottomView();
                setArrowDrawable(false);
            }
        });

    }

    /**
     * 通知当前显示的对应商品做相应的状态变更
     */
    private void notifiCurrentProduct(int position) {
        //在现在展示的列表中取消选中即将删除的选择状态
        for (SkuList skuList : showedSkuLists) {
            // Every visible row with the deleted product's sku id is unflagged, so a product that
            // is chosen but not in the current category changes no row.
            if (skuList.getSku_id().equals(finalDataList.get(position).getSku_id())) {
                skuList.setChoosed(false);
            }
        }
        adapterShopWindowAddProduct.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                List<SkuList> skuLists = JSON.parseObject(data.getStringExtra("keyshopwindow_products"), new TypeReference<List<SkuList>>() {
                });
                // A null list from search leaves the current selection untouched.
                if (skuLists != null) {
                    // All visible rows are unflagged first, then only those whose ids are in the
                    // search result are flagged again, so products deselected during search also
                    // appear deselected here.
                    for (SkuList showedSkuList : showedSkuLists) {
                        showedSkuList.setChoosed(false);
                    }
                    for (SkuList skuList : skuLists) {
                        for (SkuList showedSkuList : showedSkuLists) {
                            if (skuList.getSku_id().equals(showedSkuList.getSku_id())) {
                                showedSkuList.setChoosed(true);
                            }
                        }
                    }
                    adapterShopWindowAddProduct.notifyDataSetChanged();
                    // The search result replaces the selection as a whole, and then the dialog
                    // adapter, counter and arrow are refreshed to match it.
                    finalDataList.clear();
                    finalDataList.addAll(skuLists);
                    adapterShopWindowFinalData.notifyDataSetChanged();
                    setBottomView();
                    setArrowDrawable(false);
                }
                break;
        }
    }

    @Override
    protected String getMidText() {
        return "添加商品";
    }
}
