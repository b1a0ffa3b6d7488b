/*
 * Shows the dishes of one category so they can be edited in bulk. Each row's checkbox adds or
 * removes its dish, keyed by dish_id, in the shared mChosenDish map. A pin button and
 * drag-and-drop change the order, and the presenter is then asked to persist it. createContentView
 * builds the views and a DishManagePresenter, then starts the first fetch. From then on the
 * activity calls presenter actions (requestDishes, batchDelete, batchOnShelf, batchOffShelf,
 * updateSort, updateInventory), and results come back through the ViewContract callbacks, which
 * redraw the list and reset the selection. Leaving by back or the title's left button returns the
 * current category id with RESULT_OK.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.dishmanage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.dialog.ComTipDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ItemTouchHelperAdapter;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.widget.recyclerview.PullableRecyclerView;
import com.baidu.lbs.widget.recyclerview.SimpleItemTouchHelperCallback;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishNetView.Builder;
import com.baidu.lbs.util.GlideUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mChosenDish is the only record of which dishes are ticked. It is cleared before every refetch
 * and after each batch success, so a maintainer adding a new action should keep that rule or the
 * counter and dialog counts will drift from the rows.
 */
public class NewDishManageActivity extends BaseTitleActivity implements PullToRefreshLayout.OnRefreshListener, DishManageContract.ViewContract {
    /**
     * Extra keys for the result that the inventory screen is expected to send back.
     * onActivityResult reads the success flag and INVENTORY by constant, and reads the id array by
     * a literal that equals IDS.
     */
    public static final String CHANGE_INVENTORY_SUCCESS = "change_success";
    public static final String IDS = "change_inventory_ids";
    public static final String INVENTORY = "changed_inventory";
    /**
     * Every method below first asks PatchProxy.isSupport whether a replacement is registered
     * through this field, passing its own fixed number. When the answer is yes, accessDispatch
     * runs in its place and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "allCategory" extra. showCategoryPopWindow only opens when this is non-null
     * and its category_list is not empty.
     */
    DishCategoryListInfo mAllCategory;
    private View mBtnChangeInventory;
    private View mBtnDelete;
    private View mBtnOffSale;
    private View mBtnOnSale;
    /**
     * Built on first use and kept, so the category names it lists are those in mAllCategory at the
     * time the popup first opened.
     */
    DishCategoryFilter mCategoryPopwindow;
    private CheckBox mCbSelectAllCheckbox;
    /**
     * Read from the "chosenCategory" extra and replaced when a category is picked in the popup.
     * Its dish_category_id drives every fetch and is returned to the caller on exit. It must be
     * non-null, because createContentView reads its name right away.
     */
    DishCategoryInfo mChosenCategory;
    /**
     * Selection keyed by dish_id. Putting the same id again just replaces the entry, so the size
     * always counts distinct dishes. That size feeds the counter text and every confirmation
     * message.
     */
    HashMap<String, DishMenuInfo> mChosenDish;
    private ComRecyclerViewAdapter<DishMenuInfo> mComRecyclerViewAdapter;
    /**
     * The dialogs are created on first use and reused. Their message text is set again on every
     * show, because the selected count changes.
     */
    ComDialog mDeleteDialog;
    DishManagePresenter mDishManagePresenter;
    private HeaderFooterRecyclerViewAdapter mHeaderFooterRecyclerViewAdapter;
    private View mLlChooseCategory;
    ComDialog mOffShelfDialog;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    ComTipDialog mSupplierDishCantDeleteDialog;
    TextView mTvChooseCategory;
    private TextView mTvSelectNum;
    /**
     * Holds the same value as the literal request code 100 used when starting the inventory screen
     * and checked in onActivityResult.
     */
    private final int BACK_FROM_CHANGE_INVENTORY = 100;
    /**
     * Forwards the header checkbox to the presenter's selectAll or unSelectAll. updateSelectAllBar
     * detaches this listener while it sets the box itself, so only user taps reach here.
     */
    private CompoundButton.OnCheckedChangeListener mSelectAllChangedListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8511, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8511, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            } else if (NewDishManageActivity.this.mDishManagePresenter != null) {
                if (isChecked) {
                    NewDishManageActivity.this.mDishManagePresenter.selectAll();
                } else {
                    NewDishManageActivity.this.mDishManagePresenter.unSelectAll();
                }
            }
        }
    };
    /**
     * Handles the category label and the four batch buttons. Every batch action first requires a
     * non-empty selection; with nothing chosen it only shows the "select a dish first" alert.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8515, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8515, new Class[]{View.class}, Void.TYPE);
            } else {
                switch (v.getId()) {
                    case R.id.tv_dish_manage_category:
                        NewDishManageActivity.this.showCategoryPopWindow();
                        return;
                    case R.id.btn_dish_manage_delete:
                        if (NewDishManageActivity.this.mChosenDish.size() > 0) {
                            int supplierDishCount = 0;
                            // For non-supplier accounts, dishes issued by headquarters cannot be deleted
                            boolean onlySupplierDishes = !LoginManager.getInstance().isSupplier();
                            boolean hasSupplierDish = false;
                            // For supplier accounts the loop body is skipped entirely, so
                            // onlySupplierDishes stays false and the normal delete dialog always
                            // follows. For other accounts, a dish whose supplier_dish_id and
                            // supplier_combo_id are both "0" is the shop's own dish and clears the
                            // flag. Any other dish is counted as a headquarters dish.
                            for (DishMenuInfo dish : NewDishManageActivity.this.mChosenDish.values()) {
                                if (!LoginManager.getInstance().isSupplier()) {
                                    if ("0".equals(dish.supplier_dish_id) && "0".equals(dish.supplier_combo_id)) {
                                        onlySupplierDishes = false;
                                    } else {
                                        supplierDishCount++;
                                        hasSupplierDish = true;
                                    }
                                }
                            }
                            // Worked case: 3 ticked, 1 own dish and 2 with a supplier id. That
                            // gives onlySupplierDishes false, hasSupplierDish true and
                            // supplierDishCount 2, so the confirm dialog shows the two-point text
                            // mentioning 2. If all 3 carry a supplier id, the flag stays true and
                            // the tip dialog is shown instead.
                            if (!onlySupplierDishes) {
                                // The OK listener is attached only once, but it reads mChosenDish
                                // when clicked. It therefore always acts on the current selection,
                                // not the one present when the dialog was built.
                                if (NewDishManageActivity.this.mDeleteDialog == null) {
                                    NewDishManageActivity.this.mDeleteDialog = new ComDialog(NewDishManageActivity.this);
                                    NewDishManageActivity.this.mDeleteDialog.getOkView().setText("删除");
                                    NewDishManageActivity.this.mDeleteDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8512, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8512, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                            } else {
                                                NewDishManageActivity.this.mDishManagePresenter.batchDelete(NewDishManageActivity.this.mChosenDish);
                                                NewDishManageActivity.this.mDeleteDialog.dismiss();
                                            }
                                        }
                                    });
                                }
                                // The message is chosen on every click because both the total and
                                // the headquarters count depend on the current selection.
                                if (!hasSupplierDish) {
                                    NewDishManageActivity.this.mDeleteDialog.getContentView().setText("确认要删除已勾选的" + NewDishManageActivity.this.mChosenDish.size() + "个菜品吗？\n删除后，在星选掌柜PC版回收站才可恢复");
                                } else {
                                    NewDishManageActivity.this.mDeleteDialog.getContentView().setText("1.确认要删除已勾选的" + NewDishManageActivity.this.mChosenDish.size() + "个菜品吗？\n删除后，在星选掌柜PC版回收站才可恢复\n2.勾选的" + supplierDishCount + "个总部下发菜品无法删除");
                                }
                                NewDishManageActivity.this.mDeleteDialog.show();
                                return;
                            }
                            // Tip dialog created once with fixed text, button label and white
                            // button text. Its OK handler passes the current selection to
                            // batchDelete and then dismisses.
                            if (NewDishManageActivity.this.mSupplierDishCantDeleteDialog == null) {
                                NewDishManageActivity.this.mSupplierDishCantDeleteDialog = new ComTipDialog(NewDishManageActivity.this);
                                NewDishManageActivity.this.mSupplierDishCantDeleteDialog.getContentView().setText("总部下发菜品不可删除");
                                NewDishManageActivity.this.mSupplierDishCantDeleteDialog.setOkBtEnabled(true);
                                NewDishManageActivity.this.mSupplierDishCantDeleteDialog.getOkView().setText("知道了");
                                NewDishManageActivity.this.mSupplierDishCantDeleteDialog.getOkView().setTextColor(NewDishManageActivity.this.getResources().getColor(R.color.base_white));
                                NewDishManageActivity.this.mSupplierDishCantDeleteDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8513, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8513, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                        } else {
                                            NewDishManageActivity.this.mDishManagePresenter.batchDelete(NewDishManageActivity.this.mChosenDish);
                                            NewDishManageActivity.this.mSupplierDishCantDeleteDialog.dismiss();
                                        }
                                    }
                                });
                            }
                            NewDishManageActivity.this.mSupplierDishCantDeleteDialog.show();
                            return;
                        }
                        NewDishManageActivity.this.noDishSelectAlert();
                        return;
                    case R.id.btn_dish_manage_change_inventory:
                        // Opens the inventory editor for the ticked dish ids. The result arrives
                        // in onActivityResult under request code 100.
                        if (NewDishManageActivity.this.mChosenDish.size() > 0) {
                            NewDishManageActivity.this.startChangeInventoryActivityForresult();
                            return;
                        } else {
                            NewDishManageActivity.this.noDishSelectAlert();
                            return;
                        }
                    case R.id.btn_dish_manage_change_sale_state_off:
                        if (NewDishManageActivity.this.mChosenDish.size() > 0) {
                            // Stopping sale asks for confirmation first. Starting sale below goes
                            // straight to the presenter with no dialog.
                            if (NewDishManageActivity.this.mOffShelfDialog == null) {
                                NewDishManageActivity.this.mOffShelfDialog = new ComDialog(NewDishManageActivity.this);
                                NewDishManageActivity.this.mOffShelfDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8514, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8514, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                        } else {
                                            NewDishManageActivity.this.mDishManagePresenter.batchOffShelf(NewDishManageActivity.this.mChosenDish);
                                            NewDishManageActivity.this.mOffShelfDialog.dismiss();
                                        }
                                    }
                                });
                            }
                            // Example: with 2 dishes ticked the text begins "确认要将勾选的2个菜品停售吗".
                            NewDishManageActivity.this.mOffShelfDialog.getContentView().setText("确认要将勾选的" + NewDishManageActivity.this.mChosenDish.size() + "个菜品停售吗？\n停售后，用户将看不到此菜品。\n如需恢复售卖，请手动点击开售按钮即可");
                            NewDishManageActivity.this.mOffShelfDialog.show();
                            return;
                        }
                        NewDishManageActivity.this.noDishSelectAlert();
                        return;
                    case R.id.btn_dish_manage_change_sale_state_on:
                        if (NewDishManageActivity.this.mChosenDish.size() > 0) {
                            NewDishManageActivity.this.mDishManagePresenter.batchOnShelf(NewDishManageActivity.this.mChosenDish);
                            return;
                        } else {
                            NewDishManageActivity.this.noDishSelectAlert();
                            return;
                        }
                    default:
                        return;
                }
            }
        }
    };

    /**
     * Both objects are read back with getSerializableExtra under the same keys in
     * createContentView. The caller's result, however, carries only the category id under
     * "chosenCategory", not the object passed in here.
     */
    public static void startNewDishManageActivityForResult(Activity context, DishCategoryInfo chosenCategory, DishCategoryListInfo allCategory, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, chosenCategory, allCategory, new Integer(requestCode)}, null, changeQuickRedirect, true, 8523, new Class[]{Activity.class, DishCategoryInfo.class, DishCategoryListInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, chosenCategory, allCategory, new Integer(requestCode)}, null, changeQuickRedirect, true, 8523, new Class[]{Activity.class, DishCategoryInfo.class, DishCategoryListInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, NewDishManageActivity.class);
        intent.putExtra("chosenCategory", chosenCategory);
        intent.putExtra("allCategory", allCategory);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * setResult has to run before super.onBackPressed finishes the activity, or the caller would
     * not receive the category id. This matches onLeftClick.
     */
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8524, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8524, new Class[0], Void.TYPE);
        } else {
            Intent data = new Intent();
            data.putExtra("chosenCategory", this.mChosenCategory.dish_category_id);
            setResult(RESULT_OK, data);
            super.onBackPressed();
        }
    }

    /**
     * Shared fallback for every batch button when mChosenDish is empty.
     */
    final void noDishSelectAlert() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8525, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8525, new Class[0], Void.TYPE);
        } else {
            AlertMessage.show("请先选择菜品");
        }
    }

    /**
     * The order matters. The selection map and presenter must exist before any row is bound or
     * updateSelectAllBar runs, because both use them. The list adapter, footer, pull-to-refresh,
     * retry, empty view and drag helper are wired before the first requestDishes. A missing
     * "chosenCategory" extra would fail at the setText on its name.
     */
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8526, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8526, new Class[0], View.class);
        }
        Intent intent = getIntent();
        this.mChosenDish = new HashMap<>();
        this.mChosenCategory = (DishCategoryInfo) intent.getSerializableExtra("chosenCategory");
        this.mAllCategory = (DishCategoryListInfo) intent.getSerializableExtra("allCategory");
        // The presenter receives this activity as its ViewContract and reports every result
        // through the callbacks further down.
        this.mDishManagePresenter = new DishManagePresenter(this);
        View rootView = View.inflate(this, R.layout.activity_new_dish_manage, null);
        this.mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_to_refresh_dish_manage);
        this.mTvChooseCategory = (TextView) rootView.findViewById(R.id.tv_dish_manage_category);
        this.mLlChooseCategory = rootView.findViewById(R.id.anchor_dish_manage_categroy_filter);
        this.mCbSelectAllCheckbox = (CheckBox) rootView.findViewById(R.id.checkbox_dish_manage_select_all);
        this.mTvSelectNum = (TextView) rootView.findViewById(R.id.tv_dish_manage_select_num);
        this.mBtnDelete = rootView.findViewById(R.id.btn_dish_manage_delete);
        this.mBtnChangeInventory = rootView.findViewById(R.id.btn_dish_manage_change_inventory);
        this.mBtnOnSale = rootView.findViewById(R.id.btn_dish_manage_change_sale_state_on);
        this.mBtnOffSale = rootView.findViewById(R.id.btn_dish_manage_change_sale_state_off);
        this.mTvChooseCategory.setText(this.mChosenCategory.name);
        this.mTvChooseCategory.setOnClickListener(this.mOnClickListener);
        this.mCbSelectAllCheckbox.setOnCheckedChangeListener(this.mSelectAllChangedListener);
        this.mBtnDelete.setOnClickListener(this.mOnClickListener);
        this.mBtnChangeInventory.setOnClickListener(this.mOnClickListener);
        this.mBtnOnSale.setOnClickListener(this.mOnClickListener);
        this.mBtnOffSale.setOnClickListener(this.mOnClickListener);
        // Binds one DishMenuInfo to a row: selection box, image, name, sales, stock, price, pin
        // button, status labels, supplier icon and package marker.
        this.mComRecyclerViewAdapter = new ComRecyclerViewAdapter<DishMenuInfo>(this, R.layout.item_new_dish_manage) {
            public void convert(final ComViewHolder holder, final DishMenuInfo info, int position, int itemViewType) {
                if (PatchProxy.isSupport(new Object[]{holder, info, new Integer(position), new Integer(itemViewType)}, this, changeQuickRedirect, false, 8518, new Class[]{ComViewHolder.class, DishMenuInfo.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, info, new Integer(position), new Integer(itemViewType)}, this, changeQuickRedirect, false, 8518, new Class[]{ComViewHolder.class, DishMenuInfo.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    ((CheckBox) holder.getView(R.id.checkbox_new_dish_manage_select)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8516, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8516, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                                return;
                            }
                            // The flag is kept on the item itself so that rebinding a scrolled row
                            // restores its tick. The map mirrors it by dish_id.
                            info.isSelected = isChecked;
                            if (info.isSelected) {
                                NewDishManageActivity.this.mChosenDish.put(info.dish_id, info);
                            } else {
                                NewDishManageActivity.this.mChosenDish.remove(info.dish_id);
                            }
                            // The counter text and the header box are refreshed after every single
                            // toggle.
                            NewDishManageActivity.this.updateSelectAllBar();
                        }
                    });
                    // The new listener is attached above, before setChecked runs here. When a
                    // recycled box's old state differs, the listener that fires is this row's, so
                    // the map and info.isSelected stay in step for this dish rather than for the
                    // row previously shown.
                    if (info.isSelected) {
                        ((CheckBox) holder.getView(R.id.checkbox_new_dish_manage_select)).setChecked(true);
                    } else {
                        ((CheckBox) holder.getView(R.id.checkbox_new_dish_manage_select)).setChecked(false);
                    }
                    ImageView img = (ImageView) holder.getView(R.id.img_dish_manage_dish);
                    // With no newurl, the old url is loaded (the default drawable when it is empty
                    // too). Otherwise a thumbnail URL is built from newurl with the given size
                    // arguments.
                    if (TextUtils.isEmpty(info.newurl)) {
                        GlideUtils.glideLoader(this.mContext, info.url, R.drawable.dish_default, R.drawable.dish_default, img);
                    } else {
                        GlideUtils.glideLoader(this.mContext, Util.getThumbnailUrlNew(info.newurl, 140, 140, 100, "middle,middle"), R.drawable.dish_default, R.drawable.dish_default, img);
                    }
                    TextView tvDishName = (TextView) holder.getView(R.id.tv_dish_manage_dish_name);
                    tvDishName.setText(info.name);
                    ((TextView) holder.getView(R.id.tv_dish_manage_month_sales)).setText("月售" + info.month_sales);
                    ((TextView) holder.getView(R.id.tv_dish_manage_inventory_left)).setText("库存" + info.left_num);
                    ((TextView) holder.getView(R.id.tv_dish_manage_current_price)).setText("￥" + info.current_price);
                    ((Button) holder.getView(R.id.sticky_btntop)).setOnClickListener(new View.OnClickListener() {
                        // Pins the row to the top and then asks the presenter to save the order.
                        // getLayoutPosition is read at click time, so it still points at this row
                        // after earlier moves. The cast requires the list's adapter to implement
                        // ItemTouchHelperAdapter.
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8517, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8517, new Class[]{View.class}, Void.TYPE);
                            } else {
                                ((ItemTouchHelperAdapter) NewDishManageActivity.this.mPullToRefreshRecyclerView.getAdapter()).onItemTop(holder.getLayoutPosition());
                                NewDishManageActivity.this.mDishManagePresenter.updateSort();
                            }
                        }
                    });
                    TextView tvSoldOut = (TextView) holder.getView(R.id.tv_dish_manage_sold_out);
                    TextView tvLowDefinition = (TextView) holder.getView(R.id.tv_dish_manage_low_definition);
                    // 8 is View.GONE and 0 is View.VISIBLE. The sold-out label is hidden only when
                    // dish_status is "1", and the low-definition label is shown only when its flag
                    // is 1.
                    tvSoldOut.setVisibility("1".equals(info.dish_status) ? 8 : 0);
                    tvLowDefinition.setVisibility(info.is_low_definition_img == 1 ? 0 : 8);
                    // This uses the same test as the delete check. The supplier icon appears only
                    // for non-supplier accounts on dishes with a non-"0" supplier id. Clearing the
                    // drawables in the other branch removes an icon left over on a recycled row.
                    if (LoginManager.getInstance().isSupplier() || ("0".equals(info.supplier_dish_id) && "0".equals(info.supplier_combo_id))) {
                        tvDishName.setCompoundDrawables(null, null, null, null);
                    } else {
                        Drawable drawable = NewDishManageActivity.this.getResources().getDrawable(R.drawable.dishmanage_icon_gonghuo);
                        if (drawable != null) {
                            // setCompoundDrawables draws with the drawable's own bounds, unlike
                            // the IntrinsicBounds variant. Without setBounds the icon would have
                            // zero size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        }
                        tvDishName.setCompoundDrawables(null, null, drawable, null);
                    }
                    ((ImageView) holder.getView(R.id.img_dish_manage_zuhemeal)).setVisibility(info.is_package == 1 ? 0 : 8);
                }
            }
        };
        // The dish adapter is wrapped so a footer can be added. From here on, getAdapter returns
        // the wrapper, which the drag helper and pin button cast to ItemTouchHelperAdapter. The
        // footer is a blank view 140 pixels tall and as wide as the list (-1 is MATCH_PARENT).
        this.mHeaderFooterRecyclerViewAdapter = new HeaderFooterRecyclerViewAdapter(this, this.mComRecyclerViewAdapter);
        View footerView = new View(this);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, 140));
        this.mHeaderFooterRecyclerViewAdapter.addFooterView(footerView);
        this.mPullToRefreshRecyclerView.setAdapter(this.mHeaderFooterRecyclerViewAdapter);
        this.mPullToRefreshRecyclerView.setOnRefreshListener(this);
        // Load-more is turned off, which is why onLoadMore does nothing.
        this.mPullToRefreshRecyclerView.setAllowLoad(false);
        // Retry from the error view follows the same steps as the first load: clear the selection,
        // show the loading state, then refetch the current category.
        this.mPullToRefreshRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8519, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8519, new Class[]{View.class}, Void.TYPE);
                } else {
                    NewDishManageActivity.this.mChosenDish.clear();
                    if (NewDishManageActivity.this.mDishManagePresenter != null) {
                        NewDishManageActivity.this.mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_LOADING);
                        NewDishManageActivity.this.mDishManagePresenter.requestDishes(NewDishManageActivity.this.mChosenCategory.dish_category_id);
                    }
                }
            }
        });
        this.mPullToRefreshRecyclerView.customizeEmptyView(new Builder().setText("此分类下暂无菜品，请新建").setDrawable(R.drawable.base_status_null).build(this));
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback((ItemTouchHelperAdapter) this.mPullToRefreshRecyclerView.getAdapter(), true, false);
        // Fires once a drag ends, so the new order is saved a single time per drag rather than on
        // every step of the move.
        callback.setOnSelectEndListener(new SimpleItemTouchHelperCallback.OnSelectEndListener() {
            public void onSelectEnd() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8520, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8520, new Class[0], Void.TYPE);
                } else {
                    NewDishManageActivity.this.mDishManagePresenter.updateSort();
                }
            }
        });
        // The helper attaches to the inner RecyclerView, because the pull-to-refresh wrapper is
        // not itself a RecyclerView.
        new ItemTouchHelper(callback).attachToRecyclerView(this.mPullToRefreshRecyclerView.getPullableRecyclerView().getRecyclerView());
        // First fetch. The loading state is shown until onDishesDataCome reports back.
        this.mChosenDish.clear();
        if (this.mDishManagePresenter != null) {
            this.mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_LOADING);
            this.mDishManagePresenter.requestDishes(this.mChosenCategory.dish_category_id);
        }
        // Called after the presenter exists, because it asks the presenter isAllChecked. The
        // counter starts at 0.
        updateSelectAllBar();
        return rootView;
    }

    /**
     * Same result as onBackPressed, so both exits give the caller the current category id.
     */
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8527, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8527, new Class[0], Void.TYPE);
        } else {
            Intent data = new Intent();
            data.putExtra("chosenCategory", this.mChosenCategory.dish_category_id);
            setResult(RESULT_OK, data);
            super.onLeftClick();
        }
    }

    public String getMidText() {
        return "菜品编辑与排序";
    }

    /**
     * Pull-to-refresh drops the selection and refetches. Unlike retry and a category switch, it
     * does not set the loading state first.
     */
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 8528, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 8528, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
        } else {
            this.mChosenDish.clear();
            if (this.mDishManagePresenter != null) {
                this.mDishManagePresenter.requestDishes(this.mChosenCategory.dish_category_id);
            }
        }
    }

    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * The array is sized exactly, so toArray fills it in place. The ids come out in HashMap key
     * order, which is not the on-screen order.
     */
    final void startChangeInventoryActivityForresult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8529, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8529, new Class[0], Void.TYPE);
        } else {
            String[] ids = new String[this.mChosenDish.size()];
            this.mChosenDish.keySet().toArray(ids);
            ChangeInventoryActivity.startChangeInventoryActivityForresult(this, ids, 100);
        }
    }

    /**
     * refreshFinish ends any pull indicator before the state view is updated, whether this fetch
     * came from a pull or not.
     */
    public void onDishesDataCome(List<DishMenuInfo> dishes, int netState) {
        if (PatchProxy.isSupport(new Object[]{dishes, new Integer(netState)}, this, changeQuickRedirect, false, 8530, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishes, new Integer(netState)}, this, changeQuickRedirect, false, 8530, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.mPullToRefreshRecyclerView.refreshFinish(5);
            this.mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(netState);
            // Only NET_STATE_CONTENT replaces the rows. Any other state keeps the old rows and just
            // refreshes the counter bar.
            if (netState == PullableRecyclerView.NET_STATE_CONTENT) {
                this.mComRecyclerViewAdapter.setGroup(dishes);
                this.mPullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            updateSelectAllBar();
        }
    }

    /**
     * Rebuilds the map from the list the presenter supplies. Dishes that share a dish_id collapse
     * into a single entry.
     */
    public void onAllDishesSelected(List<DishMenuInfo> dishes) {
        if (PatchProxy.isSupport(new Object[]{dishes}, this, changeQuickRedirect, false, 8531, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishes}, this, changeQuickRedirect, false, 8531, new Class[]{List.class}, Void.TYPE);
        } else {
            this.mPullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
            this.mChosenDish.clear();
            for (DishMenuInfo dish : dishes) {
                this.mChosenDish.put(dish.dish_id, dish);
            }
        }
    }

    public void onAllDishesUnselected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8532, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8532, new Class[0], Void.TYPE);
        } else {
            this.mPullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
            this.mChosenDish.clear();
        }
    }

    /**
     * The count is read before the clear, so the message reports how many dishes were acted on.
     * For example, 4 selected gives "4个菜品已开始售卖", after which the map is empty.
     */
    public void onBatchOnShelfSucceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8533, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8533, new Class[0], Void.TYPE);
        } else {
            AlertMessage.show(this.mChosenDish.size() + "个菜品已开始售卖");
            this.mChosenDish.clear();
            this.mPullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as the on-sale success: report the count, clear the selection, redraw so the
     * boxes show unticked.
     */
    public void onBatchOffShelfSucceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8534, new Class[0], Void.TYPE);
        } else {
            AlertMessage.show(this.mChosenDish.size() + "个菜品已停止售卖");
            this.mChosenDish.clear();
            this.mPullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The new state goes to the list's state view before any rebinding, so an empty or error state
     * after deletion is shown instead of rows.
     */
    public void onBatchDeleteSucceed(int netState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(netState)}, this, changeQuickRedirect, false, 8535, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(netState)}, this, changeQuickRedirect, false, 8535, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The selection is cleared whatever the outcome. Only NET_STATE_CONTENT rebinds the rows.
            this.mChosenDish.clear();
            this.mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(netState);
            if (netState == PullableRecyclerView.NET_STATE_CONTENT) {
                this.mPullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            updateSelectAllBar();
        }
    }

    /**
     * Clears the selection, rebinds so the boxes untick and the stock refreshes, then resets the
     * counter.
     */
    public void onInventoryChangedSucceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8536, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8536, new Class[0], Void.TYPE);
        } else {
            this.mChosenDish.clear();
            this.mPullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
            updateSelectAllBar();
        }
    }

    /**
     * The item listener relies on the popup rows following category_list's order, which holds
     * because the names are copied from it in order below. Choosing a category replaces
     * mChosenCategory, clears the selection, refetches and relabels the header.
     */
    final void showCategoryPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8537, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8537, new Class[0], Void.TYPE);
        } else if (this.mAllCategory != null && !Utils.isListEmpty(this.mAllCategory.category_list)) {
            if (this.mCategoryPopwindow == null) {
                this.mCategoryPopwindow = new DishCategoryFilter(this, this.mLlChooseCategory, new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 8521, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 8521, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                        } else {
                            NewDishManageActivity.this.mChosenCategory = NewDishManageActivity.this.mAllCategory.category_list.get(position);
                            NewDishManageActivity.this.mChosenDish.clear();
                            if (NewDishManageActivity.this.mDishManagePresenter != null) {
                                NewDishManageActivity.this.mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_LOADING);
                                NewDishManageActivity.this.mDishManagePresenter.requestDishes(NewDishManageActivity.this.mChosenCategory.dish_category_id);
                            }
                            NewDishManageActivity.this.mCategoryPopwindow.dismiss();
                            NewDishManageActivity.this.mTvChooseCategory.setText(NewDishManageActivity.this.mChosenCategory.name);
                        }
                    }
                });
                CategoryAdapter categoryAdapter = new CategoryAdapter(this);
                List<String> line = new ArrayList<>();
                for (DishCategoryInfo category : this.mAllCategory.category_list) {
                    line.add(category.name);
                }
                categoryAdapter.setGroup(line);
                this.mCategoryPopwindow.setDataAdapter(categoryAdapter);
            }
            this.mCategoryPopwindow.show();
        }
    }

    /**
     * Both branches show the same count text. Only the box's checked state follows isAllChecked.
     * Example: 3 of 5 ticked gives isAllChecked false, so the box is unticked and the text reads
     * "已勾选菜品3个".
     */
    final void updateSelectAllBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8538, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8538, new Class[0], Void.TYPE);
        } else {
            // Detach the listener so updating the checkbox does not trigger select/unselect all
            this.mCbSelectAllCheckbox.setOnCheckedChangeListener(null);
            if (this.mDishManagePresenter.isAllChecked()) {
                this.mCbSelectAllCheckbox.setChecked(true);
                this.mTvSelectNum.setText("已勾选菜品" + this.mChosenDish.size() + "个");
            } else {
                this.mCbSelectAllCheckbox.setChecked(false);
                this.mTvSelectNum.setText("已勾选菜品" + this.mChosenDish.size() + "个");
            }
            this.mCbSelectAllCheckbox.setOnCheckedChangeListener(this.mSelectAllChangedListener);
        }
    }

    /**
     * Acts only on an OK result for request code 100 with the success flag set. Each returned id
     * becomes a key with a null value; for example, ids ["a","b"] become {a=null, b=null}. The map
     * and the shared inventory string are then handed to the presenter.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8539, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8539, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (resultCode == RESULT_OK && requestCode == 100 && data != null && data.getBooleanExtra(CHANGE_INVENTORY_SUCCESS, false)) {
            this.mChosenDish.clear();
            String[] ids = data.getStringArrayExtra("change_inventory_ids");
            String inventory = data.getStringExtra(INVENTORY);
            HashMap<String, Object> lefts = new HashMap<>();
            for (String id : ids) {
                lefts.put(id, null);
            }
            if (this.mDishManagePresenter != null) {
                this.mDishManagePresenter.updateInventory(lefts, inventory);
            }
        }
    }

    /**
     * List adapter for the category popup. Each row shows one category name from the group set in
     * showCategoryPopWindow.
     */
    class CategoryAdapter extends BaseGroupAdapter<String> {

        public CategoryAdapter(Context context) {
            super(context);
        }

        /**
         * Inflates a row only when no recycled view is offered. Otherwise it reuses the holder
         * stored in the view's tag, so findViewById runs once per row view.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8522, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8522, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(this.mContext, R.layout.item_dish_category_filter, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.tv_dish_manage_category);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = getItem(position);
            holder.name.setText(item);
            return convertView;
        }

        /**
         * Caches the name TextView of one popup row.
         */
        class ViewHolder {
            TextView name;

            ViewHolder() {
            }
        }
    }
}
