/*
 * Screen for configuring a shop window. It inflates the layout, wires the listener classes and
 * reads product JSON from the launching intent. It then builds a PresentShopWindowConfigure that
 * drives it through the PresentShopWindowConfigure$UI callbacks. User actions such as mode switch,
 * publish, add, delete and drag are forwarded to the presenter. Views are updated when the
 * presenter calls back. Loading happens in two steps: a network call fetches the AI window type,
 * and only its success hands the intent products to the presenter. Adding products goes through
 * ActivityShopWindowAddProduct for result, and the chosen list comes back as JSON and is passed to
 * the presenter.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct.ActivityShopWindowAddProduct;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.callback.ItemDragAndSwipeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActivityShopWindowConfigure extends BaseTitleActivity implements PresentShopWindowConfigure$UI {
    /**
     * Request code for the add-product screen. onActivityResult checks only resultCode, not this
     * value.
     */
    public static final int CODEFORADDSHOPWINDOWPRODUCT = 1432;
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String getMidText() {
        return "配置橱窗";
    }

    @Override
    public View createContentView() {
        // When a hot patch is registered, its returned View is used and none of the setup below
        // runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5137, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5137, new Class[0], View.class);
        }
        // Order matters. initView must run first so the view fields exist before the watcher is
        // added. The presenter is created before initRecyclerView and initProducts, which both use
        // it. getIntentData fills mIntentData before the network reply reads it.
        View view = initView();
        presentShopWindowConfigure = new PresentShopWindowConfigure(this);
        getIntentData();
        addTextWatcher();
        initRecyclerView();
        initProducts();
        return view;
    }

    /**
     * Raw product JSON from the launching intent, kept so it can be saved with the instance state.
     */
    private String currShopWindow;
    /**
     * The non-private fields are read by the listener classes in this package, so narrowing their
     * access breaks those classes.
     */
    LinearLayout itemContainer;
    EditText mItemTitle;
    private RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView(List). reSetTitle, deletedProduct, resultProducts and the drag
     * listener all dereference it, so it must exist before they run.
     */
    AdapterShopWindowConfigure adapterShopWindowConfigure;
    private Button mToOpen;
    ImageView itemClearEdit;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private LinearLayout llProducts;
    ViewShopWindowAiOrPerson itemAi;
    ViewShopWindowAiOrPerson itemPerson;
    PresentShopWindowConfigure presentShopWindowConfigure;
    /**
     * Null when the intent had no product JSON or an empty string.
     */
    BeanShopWindowOnlineProduct mIntentData;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 5135, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 5135, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Stores the original intent JSON under "shopwindowinitstatus", not the edited list or
        // title.
        outState.putString("shopwindowinitstatus",currShopWindow);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5136, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5136, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // Only the string is restored; mIntentData is not parsed again here.
        currShopWindow = savedInstanceState.getString("shopwindowinitstatus");
    }

    /**
     * Inflates the layout with a null parent and binds every view used by the class. The AI option
     * gets ActivityShopWindowConfigure$1, the custom option gets $2, the button triggers save via
     * $3 and the clear icon empties the title via $4.
     */
    private View initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5138, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5138, new Class[0], View.class);
        }
        View inflate = getLayoutInflater().inflate(R.layout.activity_shop_window_settings, null);
        itemContainer = (LinearLayout) inflate.findViewById(R.id.item_container);
        mItemTitle = (EditText) inflate.findViewById(R.id.itemTitle);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerViewAdd);
        mToOpen = (Button) inflate.findViewById(R.id.toOpen);
        itemClearEdit = (ImageView) inflate.findViewById(R.id.item_clear_edit);
        llProducts = (LinearLayout) inflate.findViewById(R.id.ll_products);
        itemAi = (ViewShopWindowAiOrPerson) inflate.findViewById(R.id.item_ai);
        itemPerson = (ViewShopWindowAiOrPerson) inflate.findViewById(R.id.item_person);
        itemAi.addListener(new ActivityShopWindowConfigure$1(this));
        itemPerson.addListener(new ActivityShopWindowConfigure$2(this));

        mToOpen.setOnClickListener(new ActivityShopWindowConfigure$3(this));
        itemClearEdit.setOnClickListener(new ActivityShopWindowConfigure$4(this));
        return inflate;
    }

    private void getIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], Void.TYPE);
            return;
        }
        if (getIntent() != null) {
            // getStringExtra gives null when the key is absent. TextUtils.isEmpty then skips
            // parsing, so mIntentData stays null.
            currShopWindow = getIntent().getStringExtra("keyshopwindow_products");
        }
        if (!TextUtils.isEmpty(currShopWindow)) {
            // The same key is used for the list sent to and returned from the add-product screen.
            mIntentData = JSON.parseObject(currShopWindow,BeanShopWindowOnlineProduct.class);
        }
    }

    private void addTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5140, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5140, new Class[0], Void.TYPE);
            return;
        }
        // ActivityShopWindowConfigure$5 shows the clear icon only while the title has text.
        mItemTitle.addTextChangedListener(new ActivityShopWindowConfigure$5(this));
    }

    /**
     * Sent as the first argument of presenter.save when the publish button is tapped.
     */
    String wid;

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5141, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5141, new Class[0], Void.TYPE);
            return;
        }
        // Delegates to the presenter; the adapter itself is built in the UI callback
        // initRecyclerView(List) below.
        presentShopWindowConfigure.initRecyclerView();
    }

    @Override
    public void initRecyclerView(List<BeanShopWindowOnlineProduct.SkuList> skuLists) {
        if (PatchProxy.isSupport(new Object[]{skuLists}, this, changeQuickRedirect, false, 5142, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{skuLists}, this, changeQuickRedirect, false, 5142, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Builds a three-column grid with drag support. ItemDragAndSwipeCallback drives an
        // ItemTouchHelper attached to the RecyclerView, and enableDragItem ties dragging to the
        // item_container view in each cell.
        adapterShopWindowConfigure = new AdapterShopWindowConfigure(skuLists);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapterShopWindowConfigure);

        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapterShopWindowConfigure);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapterShopWindowConfigure.enableDragItem(mItemTouchHelper, R.id.item_container, true);
        // Drag start and end go to ActivityShopWindowConfigure$6; add and delete taps go to
        // ActivityShopWindowConfigure$7.
        adapterShopWindowConfigure.setOnItemDragListener(new ActivityShopWindowConfigure$6(this));
        adapterShopWindowConfigure.addListener(new ActivityShopWindowConfigure$7(this));

    }
    @Override
    public void initProducts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5143, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5143, new Class[0], Void.TYPE);
            return;
        }
        // Every reply path in ActivityShopWindowConfigure$8 hides this indicator again.
        showLoading();
        NetInterface.getShopWindowAI(new ActivityShopWindowConfigure$8(this));

    }
    @Override
    public void reSetTitle(String title,List<BeanShopWindowOnlineProduct.SkuList> skuLists) {
        if (PatchProxy.isSupport(new Object[]{title, skuLists}, this, changeQuickRedirect, false, 5144, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, skuLists}, this, changeQuickRedirect, false, 5144, new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        // A null or empty title keeps the current text instead of clearing it.
        if (!TextUtils.isEmpty(title)) mItemTitle.setText(title);
        // setText above already fires the watcher. This check also covers the case where setText
        // was skipped and the existing text decides.
        if (TextUtils.isEmpty(mItemTitle.getText().toString())) {
            itemClearEdit.setVisibility(View.GONE);
        } else {
            itemClearEdit.setVisibility(View.VISIBLE);
        }
        // Replaces the adapter's list with the one given.
        adapterShopWindowConfigure.setNewData(skuLists);
    }
    @Override
    public void addProduct(List<BeanShopWindowOnlineProduct.SkuList> skuLists) {
        if (PatchProxy.isSupport(new Object[]{skuLists}, this, changeQuickRedirect, false, 5145, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{skuLists}, this, changeQuickRedirect, false, 5145, new Class[]{List.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // The current list is sent as JSON so the add-product screen starts with it.
        intent.putExtra("keyshopwindow_products", JSON.toJSONString(skuLists));
        intent.setClass(ActivityShopWindowConfigure.this, ActivityShopWindowAddProduct.class);
        ActivityShopWindowConfigure.this.startActivityForResult(intent, CODEFORADDSHOPWINDOWPRODUCT);
    }
    @Override
    public void deletedProduct() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5146, new Class[0], Void.TYPE);
            return;
        }
        // Shows "该商品被删除" (product deleted) and redraws all cells, since no position is passed in.
        AlertMessage.show("该商品被删除");
        adapterShopWindowConfigure.notifyDataSetChanged();
    }
    @Override
    public void save() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5147, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5147, new Class[0], Void.TYPE);
            return;
        }
        // Shows a success message for publishing, then closes the screen.
        AlertMessage.show("已成功发布爆款橱窗");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5148, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5148, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick returns without touching the list.
        if (resultCode == RESULT_OK) {
            // The ActivityShopWindowConfigure$9 type token makes the JSON array parse into SkuList
            // elements.
            presentShopWindowConfigure.resultProducts(JSON.parseObject(data.getStringExtra("keyshopwindow_products"), new ActivityShopWindowConfigure$9(this)));
        }
    }
    @Override
    public void resultProducts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5149, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5149, new Class[0], Void.TYPE);
            return;
        }
        // Redraws the whole grid after the presenter applies the returned products.
        adapterShopWindowConfigure.notifyDataSetChanged();
    }
    @Override
    public void reSetMode(boolean showAi,boolean aiChecked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showAi ? (byte) 1 : (byte) 0), new Byte(aiChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5150, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showAi ? (byte) 1 : (byte) 0), new Byte(aiChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5150, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The AI option's title is "智能模式" (smart mode). Its description says items are shown by
        // customer preference, sales and reviews.
        itemAi.setdata(new BeanShopWindowStyle(aiChecked,true,"智能模式","将根据客户喜好及商品销量好评情况，智能展示橱窗内的商品。"));
        itemAi.setVisibility(showAi ? View.VISIBLE : View.GONE);
        // Example: showAi=true and aiChecked=true show and check the AI option, uncheck the custom
        // one and hide the panel. With showAi=false the AI option is GONE, custom is forced
        // checked and the panel is shown whatever aiChecked is.
        if (showAi) {
            // The custom option's text asks for 3 to 8 products and says the window closes when
            // fewer than 3 remain. No count is checked in this class.
            itemPerson.setdata(new BeanShopWindowStyle(!aiChecked,false,"自定义模式","请选择3～8个商品，当商品因下架或删除低于3个，橱窗会自动关闭。"));
            showLLProducts(aiChecked);
        } else {
            itemPerson.setdata(new BeanShopWindowStyle(true,false,"自定义模式","请选择3～8个商品，当商品因下架或删除低于3个，橱窗会自动关闭。"));
            llProducts.setVisibility(View.VISIBLE);
        }
    }

    final void showLLProducts(boolean hide){
        if (PatchProxy.isSupport(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5151, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5151, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // hide=true sets the panel GONE and false sets it VISIBLE. The AI listener passes true and
        // the custom listener passes false.
        llProducts.setVisibility(hide ? View.GONE:View.VISIBLE);
    }
}
