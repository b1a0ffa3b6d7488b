/*
 * Lets the user search products by name through a remote call and pick up to 20 of them, then
 * returns the picks to the calling screen as JSON. onCreate reads the caller's preselection into
 * selectedProducts. Every edit of the search box sends a request, and the callback refills
 * searchResults and re-marks the rows whose item id is already selected. Item clicks move a
 * product into or out of selectedProducts and flip its choosed flag, and finish serialises the
 * selection under the same extra key it came in with.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityListMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.LinearLayoutManagerForScrollview;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 商品搜索的Activity
 */
public class CommoditySearchActivity extends BaseTitleActivity {

    /**
     * The caller's preselection, kept so that finish still returns a result when the user removes
     * all of it.
     */
    private List<CommodityMo> intentProducts;
    /**
     * The selection returned by finish. selectCommodity refuses new picks once it holds 20, but a
     * preselection is added without that check.
     */
    private List<CommodityMo> selectedProducts = new ArrayList<>();
    private ImageView clearButton;
    /**
     * The same list the adapter is given through setNewData; the search callback and the clear
     * button change it in place and then notify the adapter.
     */
    private List<CommodityMo> searchResults = new ArrayList<>();
    private SearchCommodityAdapter adapter;
    private EditText searchEdit;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData();
    }

    @Override
    protected View createContentView() {
        mTitle.setVisibility(View.GONE);
        View view =
                getLayoutInflater().inflate(R.layout.activity_shop_window_search, null);
        searchEdit = ((EditText) view.findViewById(R.id.item_search_edit));
        clearButton = ((ImageView) view.findViewById(R.id.item_clear_edit));
        recyclerView = ((RecyclerView) view.findViewById(R.id.item_recyclerview));
        view.findViewById(R.id.item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManagerForScrollview(mContext));
        adapter = new SearchCommodityAdapter();
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(searchResults);
        // Shown whenever the result list has no rows.
        adapter.setEmptyView(R.layout.empty_shopwindow_search);

        bindListeners();
        return view;
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A request goes out on every edit, including the empty text set by the clear
                // button; the callback's stale-query check keeps only the reply that matches the
                // current text.
                searchCommodity(s);
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.setText("");
                // Only the results are cleared; selectedProducts keeps its entries.
                searchResults.clear();
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommodityMo> data = CommoditySearchActivity.this.adapter.getData();
                // Guards against a click position past the end of the data, which would otherwise
                // throw.
                if (data.size() > position) {
                    CommodityMo mo = data.get(position);
                    if (mo.isChoosed()) {
                        deselectCommodity(mo);
                    } else {
                        selectCommodity(mo);
                    }
                }
            }
        });
    }

    /**
     * A pick is allowed only while fewer than 20 are held, so with 20 selected the next click
     * shows a warning and leaves the row unchecked. The row object itself is stored, so later
     * searches match selected products by item id.
     */
    private void selectCommodity(CommodityMo mo) {
        if (selectedProducts.size() < 20) {
            mo.setChoosed(true);
            selectedProducts.add(mo);

            adapter.notifyDataSetChanged();
        } else {
            AlertMessage.show("超过最大可选数量");
        }
    }

    /**
     * Removes every selected entry with the row's item id. An id of -1 never matches, so such
     * entries stay in selectedProducts even though the row is unchecked.
     */
    private void deselectCommodity(CommodityMo mo) {
        long id = mo.getItemId();

        Iterator<CommodityMo> iterator = selectedProducts.iterator();
        while (iterator.hasNext()) {
            CommodityMo item = iterator.next();
            if (id != -1 && id == item.getItemId()) {
                iterator.remove();
            }
        }

        mo.setChoosed(false);
        adapter.notifyDataSetChanged();
    }

    // 搜索商品
    private void searchCommodity(Editable s) {
        // The query is captured as a final string so the callback can compare it with the box's
        // text when the reply arrives.
        final String searchContent = s.toString();
        MtopService.getCommodityByName(mContext, searchContent, new MtopDataCallback<CommodityListMo>() {

            @Override
            public void onRequestComplete(String code, String msg, CommodityListMo retData) {
                // All three callbacks hide the loading indicator and show the list, whatever the
                // outcome.
                hideLoading();
                recyclerView.setVisibility(View.VISIBLE);
                // A reply to an older query is dropped, so it cannot overwrite newer results.
                if (!searchContent.equals(searchEdit.getText().toString())) {
                    return;
                }
                if (retData != null) {
                    // A reply with data replaces all earlier rows; a reply without a sku list
                    // leaves the list empty.
                    searchResults.clear();
                    List<CommodityMo> searchList = retData.getSkuList();
                    if (searchList != null) {
                        searchResults.addAll(searchList);
                        if (selectedProducts.size() > 0) {
                            for (CommodityMo mo : searchResults) {
                                try {
                                    // indexOf gives the range to highlight. For the title "Apple
                                    // Juice" and the query "Juice", start is 6 and end is 11. With
                                    // no match, start is -1 and end is the query length minus one;
                                    // a null title throws, and the error is only logged.
                                    mo.setSearchStrStartPos(mo.getTitle().indexOf(searchContent));
                                    mo.setSearchStrEndPos(mo.getTitle().indexOf(searchContent) + searchContent.length());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Result objects come from the reply, so each one is marked chosen
                                // when its item id equals that of a selected product; ids of -1
                                // are never matched.
                                for (CommodityMo o : selectedProducts) {
                                    long selectedId = o.getItemId();
                                    if (selectedId != -1 && selectedId == mo.getItemId()) {
                                        mo.setChoosed(true);
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null reply empties the rows on screen.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestOtherFailed(int retCode, MtopResponse mtopResponse, String errorCode, String errorMsg) {
                // On failure, the earlier rows stay on screen unchanged.
                hideLoading();
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestBizFailed(int retCode, MtopResponse mtopResponse, String errorCode, String errorMsg) {
                super.onRequestBizFailed(retCode, mtopResponse, errorCode, errorMsg);
                hideLoading();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadIntentData() {
        if (getIntent() != null) {
            // The extra is a JSON array of CommodityMo, and its entries become the starting
            // selection.
            intentProducts = JSON.parseObject(getIntent().getStringExtra("keyshopwindow_products"),
                    new TypeReference<List<CommodityMo>>() {
                    });
            // 已选择
            selectedProducts.clear();
            // Because the list was cleared just before, the selection holds exactly the intent's
            // products and nothing more.
            selectedProducts.addAll(intentProducts);
        } else {
            selectedProducts.clear();
        }
    }

    @Override
    public void finish() {
        // 将已选择的商品回传
        if (selectedProducts != null && (selectedProducts.size() > 0
                || (intentProducts != null && intentProducts.size() > 0))) {
            // A non-empty selection, or one emptied from a preselection, sets RESULT_OK.
            // Otherwise no result is set here.
            Intent intent = new Intent();
            // The reply reuses the launch extra key, so the caller reads the selection back under
            // the key it wrote.
            intent.putExtra("keyshopwindow_products", JSON.toJSONString(selectedProducts));
            this.setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected String getMidText() {
        // Returns an empty middle title; the base title view is hidden in createContentView.
        return "";
    }
}
