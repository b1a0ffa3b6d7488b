/*
 * Runs the shop-window configuration screen, which has a title field, a choice between the smart
 * and custom modes, and a three-column grid of chosen products that can be reordered by dragging.
 * The activity only draws the views and forwards events. The product list, the mode code and the
 * save request live in PresentShopWindowConfigure, which answers through the UI methods here.
 * Startup follows a fixed order: build the views, create the presenter, parse the incoming window
 * JSON, give the grid an empty list, then ask the server whether smart mode is offered before
 * filling the list. Products are picked in ActivityShopWindowAddProduct and come back as JSON.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct.ActivityShopWindowAddProduct;
import com.baidu.lbs.xinlingshou.model.ShopWindowAiMo;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.valravel.ebai.niceuilib.bq_adapter.callback.ItemDragAndSwipeCallback;
import com.valravel.ebai.niceuilib.bq_adapter.listener.OnItemDragListener;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 配置橱窗
 */

public class ActivityShopWindowConfigure extends BaseTitleActivity implements PresentShopWindowConfigure.UI {

    private LinearLayout itemContainer;
    private EditText mItemTitle;
    private RecyclerView mRecyclerView;
    private Button mToOpen;
    private PresentShopWindowConfigure presentShopWindowConfigure;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    /**
     * Raw JSON of the window being edited, read from the "keyshopwindow_products" extra; it is
     * also the value written out when instance state is saved.
     */
    private String currShopWindow;
    private ImageView itemClearEdit;

    /**
     * Parsed form of currShopWindow. It stays null when no JSON arrived, and the presenter then
     * starts a new window with the default name and no products.
     */
    private ShopWindowOnlineProductMo mIntentData;

    private ViewShopWindowAiOrPerson itemAi;
    private ViewShopWindowAiOrPerson itemPerson;
    private AdapterShopWindowConfigure adapterShopWindowConfigure;

    private LinearLayout llProducts;

    /**
     * Request code passed to startActivityForResult when the add-product screen is opened.
     */
    public static final int CODEFORADDSHOPWINDOWPRODUCT = 1432;
    private String wid;

    /**
     * Keeps the raw window JSON under "shopwindow_init_status" so it is available again if the
     * activity is recreated.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shopwindow_init_status", currShopWindow);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currShopWindow = savedInstanceState.getString("shopwindow_init_status");
    }

    @Override
    protected View createContentView() {
        // The order matters: the presenter must exist before initRecyclerView asks it for the
        // list, and the adapter must exist before the network callback in initProducts pushes data
        // into it.
        View mainView = initView();
        presentShopWindowConfigure = new PresentShopWindowConfigure(this);
        getIntentData();
        addTextWatcher();
        initRecyclerView();
        initProducts();
        return mainView;
    }

    //// -------------------------------------------  初始化  ----------------------------------------------------// ////
    @NonNull
    private View initView() {
        View mainView = getLayoutInflater().inflate(R.layout.activity_shopwindow_configure, null);
        itemContainer = (LinearLayout) mainView.findViewById(R.id.item_container);
        mItemTitle = (EditText) mainView.findViewById(R.id.item_title);
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.recycler_view);
        mToOpen = (Button) mainView.findViewById(R.id.to_open);
        itemClearEdit = (ImageView) mainView.findViewById(R.id.item_clear_edit);
        llProducts = (LinearLayout) mainView.findViewById(R.id.ll_products);

        itemAi = (ViewShopWindowAiOrPerson) mainView.findViewById(R.id.item_ai);
        itemPerson = (ViewShopWindowAiOrPerson) mainView.findViewById(R.id.item_person);

        // The two mode items act as a radio pair. Checking one unchecks the other and tells the
        // presenter the mode: smart gives "2" and custom gives "1". Smart mode also hides the
        // product grid.
        itemAi.addListener(new ViewShopWindowAiOrPerson.onCheckedChangedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                showLLProducts(true);
                itemPerson.getItemCheck().setChecked(false);
                presentShopWindowConfigure.setWindow_type(true);
            }
        });
        itemPerson.addListener(new ViewShopWindowAiOrPerson.onCheckedChangedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                showLLProducts(false);
                presentShopWindowConfigure.setWindow_type(false);
                itemAi.getItemCheck().setChecked(false);
            }
        });

        mToOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter checks the name and the product count before sending anything. On
                // success it calls save() below, which closes the screen.
                presentShopWindowConfigure.save(wid, mItemTitle.getText().toString());
            }
        });
        itemClearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemTitle.setText("");
                itemClearEdit.setVisibility(View.GONE);
            }
        });
        return mainView;
    }


    /**
     * Reads the window JSON passed in by the caller. A missing or empty extra leaves mIntentData
     * null, which later means a new window.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            currShopWindow = getIntent().getStringExtra("keyshopwindow_products");
        }
        if (!TextUtils.isEmpty(currShopWindow)) {
            mIntentData = JSON.parseObject(currShopWindow, ShopWindowOnlineProductMo.class);
        }


    }


    private void addTextWatcher() {
        mItemTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the title field holds text.
                if (TextUtils.isEmpty(mItemTitle.getText().toString())) {
                    itemClearEdit.setVisibility(View.GONE);
                } else {
                    itemClearEdit.setVisibility(View.VISIBLE);
                }
            }
        });

    }



    /**
     * Delegates to the presenter, which creates the list and then calls back
     * initRecyclerView(list) below.
     */
    private void initRecyclerView() {
        presentShopWindowConfigure.initRecyclerView();
    }


    /**
     * 初始化recyclerview 设置列表数据源 和可拖动
     */
    @Override
    public void initRecyclerView(List<ShopWindowOnlineProductMo.SkuList> list) {
        // Shows three products per row. The ItemTouchHelper attached here lets items be dragged,
        // using the item_container view as the drag handle.
        adapterShopWindowConfigure = new AdapterShopWindowConfigure(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapterShopWindowConfigure);

        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapterShopWindowConfigure);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        //设置拖动的子view
        adapterShopWindowConfigure.enableDragItem(mItemTouchHelper, R.id.item_container, true);

        // A copy of the list is taken when a drag starts. When the drag ends, the presenter can
        // restore that copy if the item landed in the add-button slot at the end.
        adapterShopWindowConfigure.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                presentShopWindowConfigure.saveListCopy();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                presentShopWindowConfigure.checkListCopy(pos, adapterShopWindowConfigure);
            }
        });


        adapterShopWindowConfigure.addListener(new AdapterShopWindowConfigure.onOptionListener() {
            @Override
            public void onAdd() {
                // Opens the product picker with the current products; see addProduct below.
                presentShopWindowConfigure.addProduct();
            }

            @Override
            public void onDeleted(final int position) {

                // Deleting needs confirmation. Only the confirm button removes the item, and the
                // cancel listener does nothing.
                DialogSimpleContentView contentView = new DialogSimpleContentView(ActivityShopWindowConfigure.this);
                contentView.setData("提示", "确认删除该商品吗？");
                ViewHolder dialogContent = new ViewHolder(contentView);
                NiceDialog.newDialog(ActivityShopWindowConfigure.this)
                        .setContentHolder(dialogContent)
                        .setCancelable(true)

                        .setOnCancelClickListener("取消", new OnCancelClickListener() {
                            @Override
                            public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                            }
                        })
                        .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                            @Override
                            public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                                presentShopWindowConfigure.deletedProduct(position);
                                dialog.dismiss();
                            }
                        })
                        .setGravity(Gravity.CENTER)
                        .create()
                        .show();

            }
        });


    }

    @Override
    public void initProducts() {
        // Asks the server whether smart mode is offered: a shop_ai_window_type of "1" allows it,
        // while any other value or no data turns it off. Only a completed request goes on to fill
        // the list from mIntentData. After a cancel or failure the container is shown, but the
        // presenter is not called and the grid stays empty.
        showLoading();
        NetInterface.getShopWindowAI(new JsonDataCallback<ShopWindowAiMo>() {
            @Override
            public void onRequestComplete(int statusCode, String message, ShopWindowAiMo data) {
                hideLoading();
                itemContainer.setVisibility(View.VISIBLE);
                if (data != null) {
                    presentShopWindowConfigure.showAiMode("1".equals(data.getShop_ai_window_type()));
                } else {
                    presentShopWindowConfigure.showAiMode(false);
                }
                presentShopWindowConfigure.initProducts(mIntentData);
            }

            @Override
            public void onCallCancel(Call call) {
                hideLoading();
                itemContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                hideLoading();
                itemContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected String getMidText() {
        return "配置橱窗";
    }

    //// ----------------------------------------------  presenter 回调 ----------------------------------------------- ////


    @Override
    public void reSetTitle(String money, List<ShopWindowOnlineProductMo.SkuList> list) {
        // An empty name leaves the field as it is. The clear icon is set here as well because the
        // watcher does not fire when setText is skipped.
        if (!TextUtils.isEmpty(money)) {
            mItemTitle.setText(money);
        }
        if (TextUtils.isEmpty(mItemTitle.getText().toString())) {
            itemClearEdit.setVisibility(View.GONE);
        } else {
            itemClearEdit.setVisibility(View.VISIBLE);
        }
        adapterShopWindowConfigure.setNewData(list);
    }

    @Override
    public void addProduct(List<ShopWindowOnlineProductMo.SkuList> productSnapshotList) {
        // The picker receives the current products as JSON, without the trailing add slot, under
        // the same key this screen reads at startup.
        Intent intent = new Intent();
        intent.putExtra("keyshopwindow_products", JSON.toJSONString(productSnapshotList));
        intent.setClass(this, ActivityShopWindowAddProduct.class);
        startActivityForResult(intent, CODEFORADDSHOPWINDOWPRODUCT);
    }

    @Override
    public void deletedProduct() {
        // The presenter has already removed the item from the shared list, so only a redraw is
        // needed here.
        AlertMessage.showLong(this, "该商品被删除");
        adapterShopWindowConfigure.notifyDataSetChanged();
    }

    @Override
    public void save() {
        // Reached only after the server accepts the window. Finishing returns to the previous
        // screen.
        AlertMessage.showLong(this, "已成功发布爆款橱窗");
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. RESULT_OK reads the picker's product list from the
        // "keyshopwindow_products" extra, and a cancel leaves the current list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                presentShopWindowConfigure.resultProducts(JSON.parseObject(data.getStringExtra("keyshopwindow_products"),
                        new TypeReference<List<ShopWindowOnlineProductMo.SkuList>>() {
                        }));
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void resultProducts() {
        // The presenter has already replaced the list contents, so the adapter only needs to
        // redraw.
        adapterShopWindowConfigure.notifyDataSetChanged();
    }

    @Override
    public void reSetMode(boolean canShowAi, boolean isAiMode) {
        // When smart mode is offered, isAiMode=true marks the smart item and hides the product
        // grid, while false marks the custom item and shows the grid. When it is not offered, the
        // smart item is gone, the custom item gets true and the grid is always shown.
        itemAi.setdata(new BeanShopWindowStyle(isAiMode, true, "智能模式", "将根据客户喜好及商品销量好评情况，智能展示橱窗内的商品。"));
        itemAi.setVisibility(canShowAi ? View.VISIBLE : View.GONE);
        if (canShowAi) {
            itemPerson.setdata(new BeanShopWindowStyle(!isAiMode, false, "自定义模式", "请选择3～8个商品，当商品因下架或删除低于3个，橱窗会自动关闭。"));
            showLLProducts(isAiMode);
        } else {
            itemPerson.setdata(new BeanShopWindowStyle(true, false, "自定义模式", "请选择3～8个商品，当商品因下架或删除低于3个，橱窗会自动关闭。"));
            llProducts.setVisibility(View.VISIBLE);
        }

    }

    /**
     * true hides the product list (smart mode), false shows it (custom mode).
     */
    private void showLLProducts(boolean hide) {
        llProducts.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

}
