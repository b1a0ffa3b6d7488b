/*
 * Shows a list of shop-window products and lets the user toggle each one on or off, with at most
 * 20 chosen at once. It then returns the chosen set to the calling screen as JSON. onCreate parses
 * the preselected products from the launching intent into both intentProducts and
 * selectedProducts. createContentView wires the search box, clear button and list. Item clicks go
 * to selectItem or deselectItem, which keep each row's choosed flag in step with selectedProducts,
 * and finish serialises the selection under the extra key it came in with.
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
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.LinearLayoutManagerForScrollview;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityShopWindowSearch extends BaseTitleActivity {

    /**
     * Products passed in by the caller, kept apart from selectedProducts so that finish can tell
     * whether the caller started with any.
     */
    private List<ShopWindowOnlineProductMo.SkuList> intentProducts;
    /**
     * The current selection, seeded from intentProducts and capped at 20 by selectItem; it stays
     * null until loadIntentData runs.
     */
    private List<ShopWindowOnlineProductMo.SkuList> selectedProducts;
    private ImageView clearButton;
    /**
     * Starts empty and is given to the adapter as its data.
     */
    private List<ShopWindowOnlineProductMo.SkuList> searchResults;
    private AdapterShopwindowSearch adapter;
    private EditText searchEdit;
    private RecyclerView recyclerView;

    @Override
    protected View createContentView() {
        mTitle.setVisibility(View.GONE);
        View view =
                getLayoutInflater().inflate(R.layout.activity_shop_window_search, null);
        searchEdit = ((EditText) view.findViewById(R.id.item_search_edit));
        clearButton = ((ImageView) view.findViewById(R.id.item_clear_edit));
        recyclerView = ((RecyclerView) view.findViewById(R.id.item_recyclerview));
        // The layout's own cancel control calls finish, so leaving this way still hands the
        // selection back.
        view.findViewById(R.id.item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchResults = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManagerForScrollview(this));
        adapter = new AdapterShopwindowSearch();
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(searchResults);
        // The empty layout shows whenever the adapter has no rows, for example right after the
        // clear button runs.
        adapter.setEmptyView(R.layout.empty_shopwindow_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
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
                // Rows are dropped along with the text, but selectedProducts is left alone, so
                // earlier picks survive a clear.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's choosed flag decides the toggle: a chosen row is deselected and any
                // other row is selected.
                if (((ShopWindowOnlineProductMo.SkuList) ActivityShopWindowSearch.this.adapter.getData().get(position)).isChoosed()) {
                    deselectItem(position);
                } else {
                    selectItem(position);
                }
            }
        });
        return view;
    }

    /**
     * Marks every listed row that shares the clicked row's sku id as chosen, and appends the
     * clicked row once to selectedProducts. A new pick is allowed only while fewer than 20 are
     * held, so with 20 selected the next click shows a warning and changes nothing.
     */
    private void selectItem(int position) {
        if (selectedProducts.size() < 20) {
            String id = ((ShopWindowOnlineProductMo.SkuList) adapter.getData().get(position)).getSku_id();
            for (ShopWindowOnlineProductMo.SkuList mo : adapter.getData()) {
                if (mo.getSku_id().equals(id)) {
                    mo.setChoosed(true);
                }
            }
            selectedProducts.add(adapter.getData().get(position));
            adapter.notifyDataSetChanged();
        } else {
            AlertMessage.showLong(ActivityShopWindowSearch.this, "超过最大可选数量");
        }
    }

    /**
     * Removes every selected entry whose sku id matches the clicked row, not just the first one.
     * It then clears the chosen flag on every listed row with that id, so duplicates of a product
     * in either list are undone together.
     */
    private void deselectItem(int position) {
        String id = ((ShopWindowOnlineProductMo.SkuList) adapter.getData().get(position)).getSku_id();

        // An iterator is used so entries can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<ShopWindowOnlineProductMo.SkuList> iterator = selectedProducts.iterator();
        while (iterator.hasNext()) {
            ShopWindowOnlineProductMo.SkuList mo = iterator.next();
            if (id.equals(mo.getSku_id())) {
                iterator.remove();
            }
        }

        for (ShopWindowOnlineProductMo.SkuList mo : adapter.getData()) {
            if (mo.getSku_id().equals(id)) {
                mo.setChoosed(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData();
    }

    private void loadIntentData() {
        if (getIntent() != null) {
            // The extra holds a JSON array of products; fastjson builds SkuList objects from it,
            // and the TypeReference supplies the element type.
            intentProducts = JSON.parseObject(getIntent().getStringExtra("keyshopwindow_products"),
                    new TypeReference<List<ShopWindowOnlineProductMo.SkuList>>() {
                    });
            // The list is created only if it does not exist yet; any entries already in it are
            // kept and the intent products are appended after them.
            if (selectedProducts == null) {
                selectedProducts = new ArrayList<>();
            }
            selectedProducts.addAll(intentProducts);
        } else {
            selectedProducts = new ArrayList<>();
        }
    }

    @Override
    public void finish() {
        // A non-empty selection, or one emptied from a preselection, sets RESULT_OK with data.
        // Otherwise no result is set here.
        if (selectedProducts != null && (selectedProducts.size() > 0
                || (intentProducts != null && intentProducts.size() > 0))) {
            Intent intent = new Intent();
            // The reply reuses the extra key the screen was launched with, so the caller writes
            // and reads a single key.
            intent.putExtra("keyshopwindow_products", JSON.toJSONString(selectedProducts));
            this.setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected String getMidText() {
        // No middle title text is supplied; the title bar is hidden in createContentView.
        return null;
    }
}
