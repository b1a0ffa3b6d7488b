/*
 * Runs a product search screen where the user types a name and picks up to 8 products from the
 * results. The selection starts from a JSON list passed in the intent and is kept in finalDataList
 * across searches. Each text edit sends a network query, and the callback refills showedList and
 * marks rows whose sku id is already selected. Row taps toggle a product in or out of the
 * selection by sku id. finish() writes the selection back as JSON for the caller.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.search;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.LinearLayoutManagerForScrollview;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.OnItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class ActivityShopWindowSearch extends BaseTitleActivity {
    /**
     * Robust hot-patch hook: each method first asks PatchProxy whether a patch is installed for
     * that method and, if so, runs the patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 搜索框
     */
    EditText itemSearch;
    /**
     * 清空搜索框
     */
    ImageView itemClearEdit;
    /**
     * 商品列表
     */
    RecyclerView mRecyclerView;

    /**
     * Rows of the latest accepted search, handed to the adapter once in createContentView and
     * afterwards refilled in place by getSearchByName.
     */
    List<BeanShopWindowOnlineProduct.SkuList> showedList;
    /**
     * Running selection across all searches, capped at 8 entries and matched to rows by sku id,
     * never by reference; finish() serializes it as the result.
     */
    List<BeanShopWindowOnlineProduct.SkuList> finalDataList;
    AdapterShopwindowSearch adapterShopwindowSearch;
    /**
     * Selection passed in under "keyshopwindow_products". It seeds finalDataList, and finish()
     * returns an emptied selection only where it held something.
     */
    List<BeanShopWindowOnlineProduct.SkuList> preSkuLists;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5184, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5184, new Class[0], View.class);
        }
        // The base title bar is hidden; the inflated layout supplies its own back button and
        // search box.
        mTitle.setVisibility(View.GONE);
        View mRoot = getLayoutInflater().inflate(R.layout.activity_shopwindow_search, null);
        itemSearch = (EditText) mRoot.findViewById(R.id.item_search);
        itemClearEdit = (ImageView) mRoot.findViewById(R.id.item_clear_edit);
        mRecyclerView = (RecyclerView) mRoot.findViewById(R.id.recycler_view);
        mRoot.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5177, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5177, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Back goes through finish(), so the selection result is set here too.
                ActivityShopWindowSearch.this.finish();
            }
        });
        showedList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManagerForScrollview(this));
        adapterShopwindowSearch = new AdapterShopwindowSearch();
        mRecyclerView.setAdapter(adapterShopwindowSearch);
        adapterShopwindowSearch.bindToRecyclerView(mRecyclerView);
        adapterShopwindowSearch.setNewData(showedList);
        adapterShopwindowSearch.setEmptyView(R.layout.layout_no_data);
        itemSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 5178, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 5178, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                // Every edit sends a request, including one that empties the box; getSearchByName
                // drops responses whose query no longer matches the box.
                ActivityShopWindowSearch.this.getSearchByName(s);
                if (TextUtils.isEmpty(s.toString())) {
                    itemClearEdit.setVisibility(View.GONE);
                } else {
                    itemClearEdit.setVisibility(View.VISIBLE);
                }
            }
        });
        itemClearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5179, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5179, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // setText("") runs afterTextChanged at once, which hides this icon and sends an
                // empty query; the visible rows are then cleared directly.
                itemSearch.setText("");
                adapterShopwindowSearch.getData().clear();
                adapterShopwindowSearch.notifyDataSetChanged();
            }
        });
        adapterShopwindowSearch.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BqAdapter bqAdapter, View view, int position) {
                if (PatchProxy.isSupport(new Object[]{bqAdapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 5180, new Class[]{BqAdapter.class, View.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bqAdapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 5180, new Class[]{BqAdapter.class, View.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The row's chosen flag decides the action, so a tap on a selected row deselects
                // it and a tap on any other row tries to add it.
                BeanShopWindowOnlineProduct.SkuList skuList = (BeanShopWindowOnlineProduct.SkuList) adapterShopwindowSearch.getData().get(position);
                if (skuList.isChoosed()) {
                    deletedProductFromSelected(position);
                } else {
                    addProductforSelect(position);
                }

            }
        });
        return mRoot;
    }

    /**
     * Marks the tapped row, and every visible row with the same sku id, as chosen and appends it
     * to finalDataList. With 7 entries an eighth is accepted; with 8 the tap only shows the
     * over-limit message and nothing changes.
     */
    final void addProductforSelect(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 5185, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 5185, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (finalDataList.size() < 8) {
            String skuid = ((BeanShopWindowOnlineProduct.SkuList) adapterShopwindowSearch.getData().get(position)).getSku_id();
            for (BeanShopWindowOnlineProduct.SkuList s : adapterShopwindowSearch.getData()) {
                if (s.getSku_id().equals(skuid)) {
                    s.setChoosed(true);
                }
            }
            // The row object itself is stored, so it keeps its chosen flag and name positions.
            finalDataList.add(adapterShopwindowSearch.getData().get(position));
            adapterShopwindowSearch.notifyDataSetChanged();
        } else {
            AlertMessage.show("超过最大可选数量");
        }
    }

    /**
     * Removes every finalDataList entry sharing the tapped row's sku id, then clears the flag on
     * all matching visible rows. Ids are compared because preselected entries are parsed from JSON
     * and are separate objects from the rows a search returns.
     */
    final void deletedProductFromSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 5186, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 5186, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        String skuId = ((BeanShopWindowOnlineProduct.SkuList) adapterShopwindowSearch.getData().get(position)).getSku_id();
        Iterator<BeanShopWindowOnlineProduct.SkuList> iterator = finalDataList.iterator();
        while (iterator.hasNext()) {
            if (skuId.equals(iterator.next().getSku_id())) {
                iterator.remove();
            }
        }
        for (BeanShopWindowOnlineProduct.SkuList item : adapterShopwindowSearch.getData()) {
            if (item.getSku_id().equals(skuId)) {
                item.setChoosed(false);
            }
        }
        adapterShopwindowSearch.notifyDataSetChanged();
    }

    /**
     * Sends the box text as a name query and, if that text is still in the box when the response
     * arrives, shows the returned rows.
     */
    final void getSearchByName(final Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 5187, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 5187, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // The request text is captured here so the callback can compare it with the box at
        // response time.
        final String query = s.toString();
        NetInterface.getShopwindowProductByUPCName(query, new JsonDataCallback<BeanShopWindowOnlineProduct>() {
            @Override
            public void onRequestComplete(int status, String message, BeanShopWindowOnlineProduct data) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status), message, data}, this, changeQuickRedirect, false, 5181, new Class[]{Integer.TYPE, String.class, BeanShopWindowOnlineProduct.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status), message, data}, this, changeQuickRedirect, false, 5181, new Class[]{Integer.TYPE, String.class, BeanShopWindowOnlineProduct.class}, Void.TYPE);
                    return;
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                // The list is made visible first, then a response for outdated text is dropped, so
                // only the latest typed query fills the list.
                if (!query.equals(itemSearch.getText().toString())) {
                    return;
                }

                if (data != null) {
                    showedList.clear();
                    if (data.getSku_list() != null) {
                        showedList.addAll(data.getSku_list());
                        // Re-marks rows selected in earlier searches or passed in through the
                        // intent, so their checkboxes show as ticked.
                        if (finalDataList.size() > 0) {
                            for (BeanShopWindowOnlineProduct.SkuList skuList : showedList) {
                                for (BeanShopWindowOnlineProduct.SkuList skuListPre : finalDataList) {
                                    if (skuListPre.getSku_id().equals(skuList.getSku_id())) {
                                        skuList.setChoosed(true);
                                    }
                                }
                            }
                        }
                        // If any row throws here, the rows after it keep no positions and the
                        // adapter shows their names unhighlighted.
                        try {
                            for (BeanShopWindowOnlineProduct.SkuList skuList : showedList) {
                                if (skuList.getUpc_name() == null) {
                                    continue;
                                }
                                // Example: upc_name "Green Tea" and query "Tea" give start 6 and
                                // end 9; a name without the query gives start -1.
                                skuList.setStart_pos(String.valueOf(skuList.getUpc_name().indexOf(s.toString())));
                                // The end uses the box length, which equals the query length
                                // because of the staleness check above.
                                skuList.setEnd_pos(String.valueOf(skuList.getUpc_name().indexOf(s.toString()) + itemSearch.getText().toString().length()));
                            }
                        } catch (Exception e) {

                        }
                    }
                    // showedList was changed in place, so a notify is enough to redraw it.
                    adapterShopwindowSearch.notifyDataSetChanged();
                } else {
                    // A null response body empties the visible rows.
                    adapterShopwindowSearch.getData().clear();
                    adapterShopwindowSearch.notifyDataSetChanged();
                }
            }

            @Override
            public void onCallCancel(Call call) {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5182, new Class[]{Call.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5182, new Class[]{Call.class}, Void.TYPE);
                } else {
                    // A cancelled call only shows the list again and keeps the rows from the
                    // previous search.
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 5183, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 5183, new Class[]{Call.class, IOException.class}, Void.TYPE);
                } else {
                    // A failed call likewise keeps the previous rows and only shows the list.
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5188, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5188, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Loads the incoming selection after the base activity is created.
        getPreSkuList();
    }

    @Override
    public String getMidText() {
        // No title text, matching the hidden title bar.
        return null;
    }

    private void getPreSkuList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5189, new Class[0], Void.TYPE);
        } else if (getIntent() != null) {
            // The extra is expected to hold a JSON array of SkuList objects.
            String list = getIntent().getStringExtra("keyshopwindow_products");
            preSkuLists = JSON.parseObject(list, new TypeReference<List<BeanShopWindowOnlineProduct.SkuList>>() {
            });
            // Guards against replacing a list that already exists, so entries are added, not
            // reset.
            if (finalDataList == null) {
                finalDataList = new ArrayList<>();
            }
            finalDataList.addAll(preSkuLists);
        } else {
            finalDataList = new ArrayList<>();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5190, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5190, new Class[0], Void.TYPE);
            return;
        }
        // A result is set while something is selected, or once a preselection is emptied. Otherwise
        // the caller receives the default RESULT_CANCELED and no extra.
        if (finalDataList != null && (finalDataList.size() > 0 || (preSkuLists != null && preSkuLists.size() > 0))) {
            Intent intent = new Intent();
            // Uses the same key as the incoming extra, so the caller reads the result the same way
            // it sent the preselection.
            intent.putExtra("keyshopwindow_products", JSON.toJSONString(finalDataList));
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }
}
