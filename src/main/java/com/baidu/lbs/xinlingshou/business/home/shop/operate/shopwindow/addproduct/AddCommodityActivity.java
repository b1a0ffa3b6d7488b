/*
 * Lets the user build a selection of at most 20 commodities by browsing categories, and returns
 * that selection as JSON. On creation it parses the previously chosen products from the
 * "keyshopwindow_products" intent extra into pickedProducts. It then loads the category list,
 * selects the first category and fetches that category's commodities. Tapping a category reloads
 * the right-hand list, and tapping a commodity toggles it in pickedProducts. pickedProducts is the
 * shared state behind the count label, the picked-items popup, the search round trip and the saved
 * result, and all of them exchange it as JSON under that same extra key.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.search.CommoditySearchActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CategoryListMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CategoryMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityListMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class AddCommodityActivity extends BaseTitleActivity {
    /**
     * Request code used when opening the search page; the result arrives in onActivityResult.
     */
    public static final int CODE_FOR_SEARCH = 1492;

    private RecyclerView categoryRecyclerView;
    private RecyclerView commodityRecyclerView;

    private List<CategoryMo> categories = new ArrayList<>();

    private List<CommodityMo> commodities = new ArrayList<>();

    /**
     * Filled only from the intent JSON at creation, and used only to seed pickedProducts.
     */
    private List<CommodityMo> products = new ArrayList<>();//每次进入页面之前已选择的商品

    CategoryAdapter mCategoryAdapter;

    CommodityAdapter mCommoditydapter;

    private TextView headerText;

    private LinearLayout searchContainer;//搜索框容器

    private Button saveButton;  //保存按钮

    private RelativeLayout pickedLayout; //显示已选商品的布局

    private TextView sizeTipsText;//显示已选择商品件数

    private LinearLayout bottomLayout;//底部布局，作为弹框的锚点

    private PickedCommodityDialog pickedDialog;//弹框

    /**
     * The selection that is shown, edited and returned. initPickedDialog hands this list to the
     * popup adapter, and later edits only notify that adapter, so the list is mutated in place
     * with clear/addAll/remove and never reassigned.
     */
    private List<CommodityMo> pickedProducts = new ArrayList<>();  //已选择的商品

    PickedCommodityAdapter pickedCommodityAdapter; //已选商品的listadapter

    private String categoryName;

    /**
     * Raw JSON of the products passed in, kept as a string so it can be written to the saved
     * instance state.
     */
    private String initStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentProducts();
        loadCategories();
        // These calls touch views looked up in createContentView, so those fields must already be
        // assigned once super.onCreate returns.
        updateSelectedCount();
        updateArrowIcon(false);
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onRestoreInstanceState reads back.
        outState.putString("shopwindow_init_status", initStatus);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        initStatus = savedInstanceState.getString("shopwindow_init_status");
    }

    @Override
    protected View createContentView() {
        set44Title();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_add_commodity, null);
        searchContainer = view.findViewById(R.id.item_search);
        categoryRecyclerView = view.findViewById(R.id.item_recyclerview_catalog);
        commodityRecyclerView = view.findViewById(R.id.item_recyclerview_product);
        bottomLayout = view.findViewById(R.id.ll_bottom);
        pickedLayout = view.findViewById(R.id.rl_show_picked);
        sizeTipsText = view.findViewById(R.id.item_size_tips);
        saveButton = view.findViewById(R.id.item_save);
        headerText = new TextView(this);

        // Header row is 40dp tall with 15dp left padding and shows the current category name and
        // item count.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(40));
        lp.gravity = Gravity.CENTER_VERTICAL;
        headerText.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        headerText.setTextSize(14);
        headerText.setGravity(Gravity.CENTER_VERTICAL);
        headerText.setPadding(DisplayUtils.dip2px(15), 0, 0, 0);
        headerText.setLayoutParams(lp);

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commodityRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mCategoryAdapter = new CategoryAdapter();
        categoryRecyclerView.setAdapter(mCategoryAdapter);
        mCategoryAdapter.bindToRecyclerView(categoryRecyclerView);

        mCommoditydapter = new CommodityAdapter();
        // The header and footer stay attached across setNewData calls, and the empty layout
        // replaces the list when a category has no commodities.
        mCommoditydapter.addHeaderView(headerText);
        View bottomView = inflater.inflate(R.layout.footer_shop_window_product, null);
        mCommoditydapter.addFooterView(bottomView);

        mCommoditydapter.bindToRecyclerView(commodityRecyclerView);
        mCommoditydapter.setEmptyView(R.layout.empty_shopwindow_noproduct);
        commodityRecyclerView.setAdapter(mCommoditydapter);

        return view;
    }

    private void parseIntentProducts() {
        if (this.getIntent() != null) {
            initStatus = getIntent().getStringExtra("keyshopwindow_products");
        }
        // Expects the extra to hold a JSON array of CommodityMo.
        products = JSON.parseObject(initStatus, new com.alibaba.fastjson.TypeReference<List<CommodityMo>>() {
        });
        for (CommodityMo product : products) {
            // Marks incoming products as chosen so the commodity click handler treats them as
            // already picked and removes them on the next tap.
            product.setChoosed(true);
        }
        pickedProducts.addAll(products);
    }

    void initListener() {
        initSearchClick();//初始化搜索框的监听
        initSaveClick();//初始化保存按钮的监听
        initPickedClick();//初始化已选商品的监听
        initItemClicks();//商品和类目的监听
    }

    /**
     * 初始化已选商品，底部已选的框
     */
    private void initPickedClick() {
        pickedCommodityAdapter = new PickedCommodityAdapter();
        pickedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens only when there is at least one pick. It is built lazily on
                // first use and reused afterwards, and the arrow points down while it is showing.
                if (pickedProducts != null && pickedProducts.size() > 0) {
                    if (pickedDialog == null) {
                        initPickedDialog();
                    }
                    if (pickedDialog != null) {
                        pickedCommodityAdapter.notifyDataSetChanged();
                        pickedDialog.show();
                        updateArrowIcon(true);
                    }
                }
            }
        });
    }

    @Override
    protected String getMidText() {
        return "添加商品";
    }

    private void initSearchClick() {
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Sends the current picks so the search page starts from the same selection; its
                // answer comes back in onActivityResult.
                intent.putExtra("keyshopwindow_products", JSON.toJSONString(pickedProducts));
                intent.setClass(AddCommodityActivity.this, CommoditySearchActivity.class);
                startActivityForResult(intent, CODE_FOR_SEARCH);
            }
        });
    }

    private void initSaveClick() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the final selection in the same JSON format and under the same key the
                // page was opened with.
                intent.putExtra("keyshopwindow_products", JSON.toJSONString(pickedProducts));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * 获取商品类目
     */
    private void loadCategories() {
        showLoading();
        MtopService.getCommodityCategory(mContext, new MtopDataCallback<CategoryListMo>() {
            @Override
            public void onRequestComplete(final String apiName, final String apiVersion, CategoryListMo categoryListMo) {
                // The list is cleared before the response is checked, so a null or empty response
                // leaves no categories and requests no commodities.
                categories.clear();
                hideLoading();
                if (categoryListMo != null && categoryListMo.getCatList() != null) {
                    categories.addAll(categoryListMo.getCatList());
                    if (categories.size() > 0 && categories.get(0) != null) {
                        categories.get(0).setChoosed(true); //首次进入之后默认选择第一个类目
                        mCategoryAdapter.setNewData(categories);
                        //请求第一个类目的商品
                        categoryName = mCategoryAdapter.getData().get(0).getName();
                        loadCommodities(0);
                    }
                }
            }

            @Override
            public void onRequestOtherFailed(int errorCode, MtopResponse mtopResponse, String apiName, String apiVersion) {
                hideLoading();
            }

            @Override
            public void onRequestBizFailed(int errorCode, MtopResponse mtopResponse, String apiName,
                                           String apiVersion) {
                super.onRequestBizFailed(errorCode, mtopResponse, apiName, apiVersion);
                hideLoading();
            }
        });
    }

    /**
     * 商品的点击事件
     */
    private void initItemClicks() {
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectCategory runs first so the header of the reloaded list shows the newly
                // chosen category's name.
                selectCategory(position);
                loadCommodities(position);
            }
        });

        mCommoditydapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommodityMo commodityMo = mCommoditydapter.getData().get(position);
                long itemId = commodityMo.getItemId();
                if (commodityMo.isChoosed()) {
                    // Deselecting removes every picked entry with this itemId, including
                    // duplicates. An id of -1 never matches, so such an item cannot be removed
                    // here.
                    Iterator<CommodityMo> iterator = pickedProducts.iterator();
                    while (iterator.hasNext()) {
                        long localItemId = iterator.next().getItemId();
                        if (itemId != -1 && itemId == localItemId) {
                            iterator.remove();
                        }
                    }
                    commodityMo.setChoosed(false);
                    mCommoditydapter.notifyDataSetChanged();
                } else {
                    // Enforces the 20-item cap: with 19 picked a tap adds the 20th, and with 20
                    // picked the tap only shows the alert.
                    if (pickedProducts.size() < 20) {
                        commodityMo.setChoosed(true);
                        pickedProducts.add(commodityMo);
                        mCommoditydapter.notifyDataSetChanged();
                    } else {
                        AlertMessage.show("最多可选择20个商品");
                    }
                }
                // The count and the upward arrow are refreshed after every toggle, including the
                // rejected one.
                updateSelectedCount();
                updateArrowIcon(false);
            }
        });
    }

    /**
     * 设置已选category
     */
    private void selectCategory(int position) {
        // Keeps exactly one category flagged as chosen and records its name for the header.
        for (int i = 0; i < mCategoryAdapter.getData().size(); i++) {
            if (i == position) {
                mCategoryAdapter.getData().get(i).setChoosed(true);
                categoryName = mCategoryAdapter.getData().get(i).getName();
            } else {
                mCategoryAdapter.getData().get(i).setChoosed(false);
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 加载商品
     *
     * @param position 下标
     */
    private void loadCommodities(int position) {
        showLoading();
        // A category that has children is queried by its children's ids, otherwise by its own id.
        // For example, a parent with children 11 and 12 sends {"11","12"}. An out-of-range
        // position sends an empty set.
        HashSet<String> categoryIds = new HashSet<>();
        List<CategoryMo> categoryMoList = mCategoryAdapter.getData();
        if (categoryMoList.size() > position) {
            CategoryMo categoryMo = categoryMoList.get(position);
            if (categoryMo != null) {
                if (categoryMo.getChildNodes() != null && categoryMo.getChildNodes().size() > 0) {
                    for (CategoryMo childCategoryMo : categoryMo.getChildNodes()) {
                        categoryIds.add("" + childCategoryMo.getId());
                    }
                } else {
                    categoryIds.add("" + categoryMo.getId());
                }
            }
        }
        MtopService.getCommodityByCategory(mContext, categoryIds, new MtopDataCallback<CommodityListMo>() {
            @Override
            public void onRequestComplete(final String apiName, final String apiVersion, CommodityListMo commoditysMo) {
                showCommodities(commoditysMo);
                hideLoading();
            }

            @Override
            public void onRequestOtherFailed(int errorCode, MtopResponse mtopResponse, String apiName, String apiVersion) {
                hideLoading();
            }

            @Override
            public void onRequestBizFailed(int errorCode, MtopResponse mtopResponse, String apiName,
                                           String apiVersion) {
                super.onRequestBizFailed(errorCode, mtopResponse, apiName, apiVersion);
                hideLoading();
            }
        });
    }

    /**
     * 更新商品到listview
     */
    private void showCommodities(CommodityListMo commoditysMo) {
        // A null response leaves the header text unchanged and shows an empty list. Otherwise the
        // header reads "name(count)", so a category named Fruit with 5 SKUs shows "Fruit(5)".
        commodities.clear();
        if (commoditysMo != null) {
            if (commoditysMo.getSkuList() != null) {
                commodities.addAll(commoditysMo.getSkuList());
                headerText.setText(categoryName + "(" + commoditysMo.getSkuList().size() + ")");
            } else {
                headerText.setText(categoryName);
            }
        }

        // Must run before setNewData so that freshly loaded items already carry their picked flag
        // when they are bound.
        syncChosenState();//加载商品的时候，同步商品的已选状态
        mCommoditydapter.setNewData(commodities);
    }

    /**
     * 初始化默认选择的商品
     */
    private void syncChosenState() {
        // Only sets flags to true and never clears them. Matching compares every loaded commodity
        // with every pick by itemId and skips the id -1.
        if (pickedProducts != null && pickedProducts.size() > 0 && commodities != null && commodities.size() > 0) {
            for (CommodityMo commodity : commodities) {
                for (CommodityMo choosedProduct : pickedProducts) {
                    long itemId = choosedProduct.getItemId();
                    if (itemId != -1 && itemId == commodity.getItemId()) {
                        commodity.setChoosed(true);
                    }
                }
            }
        }
    }

    /**
     * 更新已选择商品的件数
     */
    private void updateSelectedCount() {
        // Produces text such as "已选择3 件商品". The span runs from the end of the "已选择" prefix to the
        // start of the "件商品" suffix. For 3 picks that is offsets 3 to 5 of the 8-character string,
        // which colours the count and the following space.
        String selectedSize = "已选择" + pickedProducts.size() + " 件商品";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(selectedSize);
        ForegroundColorSpan span = null;
        // The count is blue when something is picked and grey when nothing is.
        if (pickedProducts.size() > 0) {
            span = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        } else {
            span = new ForegroundColorSpan(Color.parseColor("#999999"));
        }
        spanBuilder.setSpan(span, "已选择".length(), selectedSize.length() - "件商品".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sizeTipsText.setText(spanBuilder);
    }

    /**
     * 控制顶部箭头的动态
     */
    private void updateArrowIcon(boolean shouldDown) {
        // With no picks the label shows no arrow. Otherwise shouldDown chooses the down icon, used
        // while the popup is open, or the up icon.
        if (pickedProducts.size() == 0) {
            sizeTipsText.setCompoundDrawables(null, null, null, null);
        } else if (pickedProducts.size() > 0) {
            if (shouldDown) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_shopwindow_down);
                // setCompoundDrawables draws using the bounds already set on the drawable, so the
                // bounds are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sizeTipsText.setCompoundDrawables(null, null, drawable, null);
                sizeTipsText.setCompoundDrawablePadding(DisplayUtils.dip2px(3f));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_shopwindow_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sizeTipsText.setCompoundDrawables(null, null, drawable, null);
                sizeTipsText.setCompoundDrawablePadding(DisplayUtils.dip2px(3f));
            }
        }
    }

    /**
     * 初始化弹框
     */
    private void initPickedDialog() {
        // The popup adapter is given pickedProducts itself, which is why later changes to the list
        // only need notifyDataSetChanged.
        pickedCommodityAdapter.setNewData(pickedProducts);
        pickedCommodityAdapter.addListener(new PickedCommodityAdapter.OnDeletedListener() {
            @Override
            public void onDeleted(int position) {
                UTUtil.sendControlEventInPage("Page_ShopRenovation", "listDeletemerchandise", "a2f0g.b85276402");
                // Has to run before the removal because unselectCommodity reads pickedProducts at
                // this same position.
                unselectCommodity(position);
                pickedProducts.remove(position);
                pickedCommodityAdapter.notifyDataSetChanged();
                updateSelectedCount();
            }
        });
        // The popup is anchored on the bottom bar. Dismissing it restores the count label and the
        // upward arrow.
        pickedDialog = new PickedCommodityDialog((Activity) mContext, bottomLayout, new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                updateSelectedCount();
                updateArrowIcon(false);
            }
        });
        pickedDialog.setAdapter(new LinearLayoutManager(this), pickedCommodityAdapter);
    }

    private void unselectCommodity(int position) {
        // Clears the picked flag on every loaded commodity whose itemId matches the pick at
        // position, skipping the id -1. Commodities in categories not currently loaded are not
        // touched.
        for (CommodityMo commodity : commodities) {
            long itemId = commodity.getItemId();
            if (itemId != -1 && itemId == pickedProducts.get(position).getItemId()) {
                commodity.setChoosed(false);
            }
        }

        mCommoditydapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the current picks and flags as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<CommodityMo> list = JSON.parseObject(data.getStringExtra("keyshopwindow_products"),
                new com.alibaba.fastjson.TypeReference<List<CommodityMo>>() {
                });
        // A null result leaves the current picks untouched; an empty one clears them.
        if (list != null) {
            // First clears every visible flag, then marks the loaded commodities that appear in
            // the returned list, so the list mirrors the search page's selection exactly.
            for (CommodityMo commodityMo : commodities) {
                commodityMo.setChoosed(false);
            }

            for (CommodityMo product : list) {
                for (CommodityMo commodity : commodities) {
                    long itemId = product.getItemId();
                    if (itemId != -1 && itemId == commodity.getItemId()) {
                        commodity.setChoosed(true);
                    }
                }
            }
            mCommoditydapter.notifyDataSetChanged();
            // Replaces the picks in place so the popup adapter, which holds this same list, sees
            // the new contents.
            pickedProducts.clear();
            pickedProducts.addAll(list);
            // pickedCommodityAdapter already exists here because initPickedClick creates it during
            // onCreate.
            pickedCommodityAdapter.notifyDataSetChanged();
            updateSelectedCount();
            updateArrowIcon(false);
        }
    }
}
