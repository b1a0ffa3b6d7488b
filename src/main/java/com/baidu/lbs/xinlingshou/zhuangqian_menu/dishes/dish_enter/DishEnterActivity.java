/*
 * Android screen for creating a new dish or editing an existing one, acting as the view half of a
 * presenter contract. createContentView binds the widgets and forwards every edit to
 * DishEnterPresenter: typed text, taps on the specification, attribute and sale-time lists,
 * pop-window choices and editor-activity results. Redraws come back through the notify* and on*
 * contract methods. completeContentView creates the presenter and loads categories first;
 * onDishCategoryLoaded then fetches the dish named by the "key_dish_id" extra or initialises a
 * blank one for "key_category_id". A fetched dish gets the single edit-save button and may have
 * fields locked by refreshEnable, while a blank one gets the two create buttons. The listeners
 * wired in createContentView dereference mPresenter, which is assigned only in
 * completeContentView.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.model.Week;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Attr;
import com.baidu.lbs.net.type.Dish;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.Specification;
import com.baidu.lbs.net.type.Time;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.wheel.TimeBucketWheelPopWindow;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.ImagePickHelper;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.RadioTabLineView;
import com.baidu.lbs.xinlingshou.widget.auto.edit.AutoEditText;
import com.baidu.lbs.widget.enter.EnterTimeChild;
import com.baidu.lbs.widget.enter.EnterTimeView;
import com.baidu.lbs.widget.netstateview.NetStateViewAttacher;
import com.baidu.lbs.widget.photo.BrowsePhotoDialog;
import com.baidu.lbs.xinlingshou.widget.photo.PhotoFragment;
import com.baidu.lbs.widget.photo.PhotoLineView;
import com.baidu.lbs.widget.photo.PhotoLineView$PhotoLineCallback;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.EditAttrActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.EditSpecificationActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.ProductCategoryPopWindow;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.SelectImgPopWindow;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.WeekPopWindow;

import java.util.ArrayList;
import java.util.List;

public class DishEnterActivity extends BaseTitleActivity implements DishEnterContract.ViewContract {

    /*-------- 基础网络UI控件 --------*/
    NetStateViewAttacher mNetStateViewAttacher;
    /*-------- PopWindow ------*/
    DishDescPopWindow mDishDescPopwindow;
    /**
     * Pop windows; each show method except the description one dismisses the old instance and
     * builds a new one.
     */
    SelectImgPopWindow mSelectImgPopWindow;
    ProductCategoryPopWindow mDishCategoryPopWindow;
    DishSpecificationPopWindow mDishSpecificationPopWindow;
    WeekPopWindow mWeekPopWindow;
    DishAttributePopWindow mDishAttributePopWindow;
    TimeBucketWheelPopWindow mTimePopWindow;

    /*-------- 核心控件 --------*/
    RelativeLayout mRlDishPic;// 菜品照片背景
    /**
     * Thumbnail strip for the dish picture; its visibility decides in onImgClick whether a tap
     * previews the picture or opens the picker.
     */
    PhotoLineView mIvDishPic;

    Button mBtnAddPic;// 加号按钮
    TextView mTvDishCategory;// 菜品分类
    EditText mEtDishName;// 菜品名字
    RelativeLayout mRlDishInventory;// 菜品库存父view
    /**
     * Bounded to 1..99999 by setMax/setMin in createContentView.
     */
    AutoEditText mEtDishInventory;// 菜品库存
    EditText mEtDishPrice;// 菜品价格
    RelativeLayout mRlDishPrice;// 菜品价格父view
    DishSpecView mDishSpecView;// 规格容器
    DishAttrView mDishAttrView;// 菜品属性
    EditText mEtDishMincount;// 至少点几份
    RadioTabLineView mDishSaleTime;// 销售时间
    TextView mTvWeek;// 周选择框
    EnterTimeView mEnterTimeView;// 销售时间容器
    EditText mEtDishboxNum;// 餐盒
    TextView mTvDishDesc;// 菜品描述

    /*---------  按钮UI ------------*/
    Button mBtnDishNameDel;
    Button mBtnDishInventoryDel;
    Button mBtnDishPriceDel;
    Button mBtnDishMinDel;
    Button mBtnDishBoxDel;
    RelativeLayout mRlBtnWrapper;
    LinearLayout mLlBtnWrapper;// 保存并返回 和保存并继续新建
    LinearLayout mLlBtnWrapper1;// 编辑的保存并返回
    Button mBtnSaveBack;
    Button mBtnSaveContinue;
    Button mBtnSaveBack1;

    /**
     * Assigned in completeContentView, which also starts the category load.
     */
    DishEnterPresenter mPresenter;
    /**
     * Taken from getSupportFragmentManager in showFragment; it stays unset until the photo
     * fragment is first shown.
     */
    FragmentManager fragmentManager;

    /**
     * The last photo browser opened by showDialog; each call replaces it with a new dialog.
     */
    BrowsePhotoDialog dialog;

    @Override
    public View createContentView() {
        // Inflated with no parent; the returned root becomes the activity's content.
        View root = View.inflate(this, R.layout.activity_dish_enter, null);
        // Low-quality warning label, toggled by showImageLowQuality.
        mTvLowQualityPicWarning = (TextView) root.findViewById(R.id.tv_img_low_quality_warning);
        mRlDishPic = (RelativeLayout) root.findViewById(R.id.rl_enter_dish_pic);
        mBtnAddPic = (Button) root.findViewById(R.id.btn_add_pic);// 添加
        mIvDishPic = (PhotoLineView) root.findViewById(R.id.iv_dish_pic);// 展示
        mTvDishCategory = (TextView) root.findViewById(R.id.tv_dish_category_selected);// 类别
        mEtDishName = (EditText) root.findViewById(R.id.et_dish_name);// 名字
        mBtnDishNameDel = (Button) root.findViewById(R.id.btn_dish_name_delete);// 菜品del
        mRlDishInventory = (RelativeLayout) root.findViewById(R.id.rl_dish_inventory);// 库存父view
        mEtDishInventory = (AutoEditText) root.findViewById(R.id.et_dish_inventory);// 输入菜品数量
        mBtnDishInventoryDel = (Button) root.findViewById(R.id.btn_dish_inventory_delete);// 菜品
        mRlDishPrice = (RelativeLayout) root.findViewById(R.id.rl_dish_price);// 价格输入框
        mEtDishPrice = (EditText) root.findViewById(R.id.et_dish_price);// 价格
        mBtnDishPriceDel = (Button) root.findViewById(R.id.btn_dish_price_delete);// 价格
        mDishAttrView = (DishAttrView) root.findViewById(R.id.ll_dish_attr_container);// 菜品属性容器
        mDishSpecView = (DishSpecView) root.findViewById(R.id.ll_dish_spec_container);// 菜品规格容器
        mEtDishMincount = (EditText) root.findViewById(R.id.et_dish_least_order_num);// 起订份数
        mBtnDishMinDel = (Button) root.findViewById(R.id.btn_dish_mindel_num_delete);// 起订份数的删除按钮
        // 销售时间下拉框
        mDishSaleTime = (RadioTabLineView) root.findViewById(R.id.dish_sale_time_choice);// 销售时间
        mTvWeek = (TextView) root.findViewById(R.id.product_dish_sale_week_choice);// 销售时间周选择
        mEnterTimeView = (EnterTimeView) root.findViewById(R.id.etv_enter_time_container);// 销售时间时分选择
        mEtDishboxNum = (EditText) root.findViewById(R.id.et_food_box_num);// 餐盒数量
        TextView mTvFoodBoxDesc = (TextView) root.findViewById(R.id.tv_food_box_desc);// 相当于hint
        // The hint embeds the shop's takeout box price, read from ShopInfoDetailManager when the
        // view is built, so the shop detail must already be held there.
        mTvFoodBoxDesc.setHint("餐盒单价"
                + ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade.takeoutBoxPrice.value
                + "元，可在营业设置中修改"); // 动态获取值
        mBtnDishBoxDel = (Button) root.findViewById(R.id.btn_food_box_num_delete);// 餐盒数量去掉
        mTvDishDesc = (TextView) root.findViewById(R.id.et_dish_description);// 菜品描述

        mRlBtnWrapper = (RelativeLayout) root.findViewById(R.id.footer_wrapper);// footer
        mLlBtnWrapper = (LinearLayout) root.findViewById(R.id.ll_enter_dish_btn_container);// 保存按钮组
        mLlBtnWrapper1 = (LinearLayout) root.findViewById(R.id.ll_edit_dish_btn_container);// 编辑按钮组
        mBtnSaveBack = (Button) root.findViewById(R.id.btn_save_and_back);// 保存并返回
        mBtnSaveContinue = (Button) root.findViewById(R.id.btn_save_and_continue);// 保存并继续新建
        mBtnSaveBack1 = (Button) root.findViewById(R.id.btn_edit_save_and_back);// 编辑的保存并返回

        /*
        * Listeners
        * */

        mRlDishPic.setOnClickListener(mOnClickListener);// 菜品图片区域
        mBtnAddPic.setOnClickListener(mOnClickListener);// 添加图片的button
        // A tap on a thumbnail opens the photo browser at that index over the strip's current
        // list.
        mIvDishPic.setCallback(new PhotoLineView$PhotoLineCallback() { // 显示图片
            @Override
            public void onPhotoClick(int position) {
                showDialog(position, mIvDishPic.data);
            }
        });
        mTvDishCategory.setOnClickListener(mOnClickListener);// 类别
        mTvWeek.setOnClickListener(mOnClickListener);// 周选择
        mTvDishDesc.setOnClickListener(mOnClickListener);// 描述
        mBtnDishNameDel.setOnClickListener(mOnClickListener);// 名字删除
        mBtnDishPriceDel.setOnClickListener(mOnClickListener);// 价格删除
        mBtnDishInventoryDel.setOnClickListener(mOnClickListener);// 库存删除
        mBtnDishMinDel.setOnClickListener(mOnClickListener);// 默认购买条数删除
        mBtnDishBoxDel.setOnClickListener(mOnClickListener);// 餐盒删除
        mBtnSaveContinue.setOnClickListener(mOnClickListener);// 保存并连续新建
        mBtnSaveBack.setOnClickListener(mOnClickListener);// 保存并返回
        mBtnSaveBack1.setOnClickListener(mOnClickListener);

        // 菜品名字输入框
        mEtDishName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});// 菜品名字输入框限制15字符
        mEtDishName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pushed on every change, including setText from setName, so the presenter's name
                // always matches the box.
                mPresenter.modifyName(s.toString());
                showDishNameDelBtn(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }

            // The delete button is visible only while the box holds text; the same rule is used
            // for price, inventory, minimum count and box count.
            private void showDishNameDelBtn(final CharSequence sequence) {
                if (!TextUtils.isEmpty(sequence)) {
                    mBtnDishNameDel.setVisibility(View.VISIBLE);
                } else {
                    mBtnDishNameDel.setVisibility(View.GONE);
                }
            }
        });

        // Stock bounds handed to the AutoEditText: 99999 at most, 1 at least.
        mEtDishInventory.setMax(99999);
        mEtDishInventory.setMin(1);
        mEtDishInventory.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Inventory is reported after the edit is applied, while name and price are
                // reported from onTextChanged; either way the full current text is passed.
                mPresenter.onInventoryChanged(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    mBtnDishInventoryDel.setVisibility(View.VISIBLE);
                } else {
                    mBtnDishInventoryDel.setVisibility(View.GONE);
                }
            }
        });

        // 菜品价格改变
        mEtDishPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every price change, including clearing via the delete button, goes to the
                // presenter as a string; empty text is passed as "".
                mPresenter.onDishPriceChanged(s.toString());
                showDishPriceDelBtn(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }

            private void showDishPriceDelBtn(final CharSequence sequence) {
                if (!TextUtils.isEmpty(sequence)) {
                    mBtnDishPriceDel.setVisibility(View.VISIBLE);
                } else {
                    mBtnDishPriceDel.setVisibility(View.GONE);
                }
            }
        });

        // 菜品规格改变
        mDishSpecView.setMaxItem(5);
        // The specification list is capped at 5 items. Add, delete and text taps only forward the
        // index to the presenter; rows are redrawn only through notifySpecificationChanged, and
        // editing goes through showSpecificationEditor.
        mDishSpecView.setOnAddClickListener(new SpecItemLay.OnItemAddClickListener() {

            @Override
            public void onAddClick() {
                mPresenter.onSpecAddClicked();
            }
        });
        mDishSpecView.setOnItemDelListener(new SpecItemLay.OnItemDelClickListener() {

            @Override
            public void onItemDelClicked(int index) {
                mPresenter.onSpecDelClicked(index);
            }
        });

        mDishSpecView.setOnItemTxtClickListener(new SpecItemLay.OnItemTextClickListener() {

            @Override
            public void onItemTxtCLicked(int index) {
                mPresenter.onSpecificationClicked(index);
            }
        });

        // 菜品食用方法改变
        mDishAttrView.setMaxItem(4);
        // The attribute list is capped at 4 items and follows the same index-forwarding pattern as
        // specifications, redrawn through notifyAttrChanged and edited through showAttrEditor.
        mDishAttrView.setOnAddClickListener(new AttrItemLay.OnItemAddClickListener() {

            @Override
            public void onAddClick() {
                mPresenter.onAttrAddClicked();
            }
        });
        mDishAttrView.setOnItemDelListener(new AttrItemLay.OnItemDelClickListener() {

            @Override
            public void onItemDelClicked(int index) {
                mPresenter.onAttrDelClicked(index);
            }
        });

        mDishAttrView.setOnItemTxtClickListener(new AttrItemLay.OnItemTextClickListener() {

            @Override
            public void onItemTxtCLicked(int index) {
                mPresenter.onAttrClicked(index);
            }
        });

        // 至少点几份
        mEtDishMincount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The minimum-order box only toggles its delete button; unlike name, price and
                // inventory, its text is not pushed to the presenter on change.
                showMinOrderCountDelBtn(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }

            private void showMinOrderCountDelBtn(final CharSequence sequence) {
                if (!TextUtils.isEmpty(sequence)) {
                    mBtnDishMinDel.setVisibility(View.VISIBLE);
                } else {
                    mBtnDishMinDel.setVisibility(View.GONE);
                }
            }
        });
        // 餐盒
        mEtDishboxNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The box-count field, like the minimum-order field, only toggles its delete
                // button here and sends nothing to the presenter.
                showDishBoxDelBtn(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }

            private void showDishBoxDelBtn(final CharSequence sequence) {
                if (!TextUtils.isEmpty(sequence)) {
                    mBtnDishBoxDel.setVisibility(View.VISIBLE);
                } else {
                    mBtnDishBoxDel.setVisibility(View.GONE);
                }
            }
        });

        // 销售日期
        mDishSaleTime.setOnTabChnageListener(new RadioTabLineView.OnRadioTabLineLisener() {

            @Override
            public void onRadioLineTabChanged(int position, String content) {
                // The tab's content string, not its position, is what the presenter receives.
                mPresenter.onDishSaleTimeChanged(content);
            }
        });

        // Sale-time rows forward add, delete and tap indexes to the presenter; a row tap is the
        // path by which showTimePopWindow receives its position.
        mEnterTimeView.setOnAddClickListener(new EnterTimeChild.OnItemAddClickListener() {

            @Override
            public void onAddClick() {
                mPresenter.onDishSaleTimeAddClicked();
            }
        });
        mEnterTimeView.setOnItemDelListener(new EnterTimeChild.OnItemDelClickListener() {

            @Override
            public void onItemDelClicked(int index) {
                mPresenter.onDishSaleTimeDelClicked(index);
            }
        });

        mEnterTimeView.setOnItemTxtClickListener(new EnterTimeChild.OnItemTextClickListener() {

            @Override
            public void onItemTxtCLicked(int index) {
                mPresenter.onDishSaleTimeCLicked(index);
            }
        });

        return root;
    }

    /**
     * The picture is editable only when the dish is not supplier-created and the shop's
     * is_forbidden_set_dish_price flag is not 1. For example, with the flag at 0 and a picture
     * shown, the tap previews thumbnail 0; with no picture, the picker opens. In every other case
     * a toast says the picture can't be edited.
     */
    final void onImgClick() {
        if (!mPresenter.isSupplierCreated() && ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade.dishPrivileges.is_forbidden_set_dish_price != 1) {
            if (mIvDishPic.getVisibility() != View.GONE)
                showDialog(0, mIvDishPic.data);
            else
                showSelectImgPopWindow();
        } else {
            Toast.makeText(getApplicationContext(), "菜品图片不可编辑", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One helper serves both the camera and gallery picks.
     */
    ImagePickHelper mImagePickHelper = new ImagePickHelper();
    /**
     * Passed as both width and height, so a picked picture is requested at 640 by 640.
     */
    static final int PHOTO_OUTPUT_SIZE = 640;// 菜品图片裁剪成正方形

    // 页面点击事件
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The picture area and the add button share one handler, so both obey the same edit
            // permission.
            if (v.getId() == R.id.rl_enter_dish_pic || v.getId() == R.id.btn_add_pic) {// 图片输入点击 相机和图片
                onImgClick();
            } else if (v.getId() == R.id.tv_dish_category_selected) {// 分类选择
                showProductCategoryPopWindow();
            } else if (v.getId() == R.id.et_dish_description) {// 描述选择
                showDescPopWindow();
            } else if (v.getId() == R.id.product_dish_sale_week_choice) {// 销售时间的周选择
                showWeekPopWindow();
            } else if (v.getId() == R.id.btn_save_and_back) {// 保存并返回
                // Create and leave: onDishSaveSuccess gets false and finishes the screen.
                mPresenter.createDish(false);
            } else if (v.getId() == R.id.btn_edit_save_and_back) {// 保存并返回修改
                // Used only by the edit button group, which onDishLoaded shows.
                mPresenter.updateDish();
            } else if (v.getId() == R.id.btn_save_and_continue) {// 保存并新建继续
                // Create and stay: onDishSaveSuccess gets true and reinitialises a blank dish.
                mPresenter.createDish(true);
            } else if (v.getId() == R.id.btn_dish_name_delete// 删除按钮
                    || v.getId() == R.id.btn_dish_inventory_delete// 库存
                    || v.getId() == R.id.btn_dish_price_delete// 价格
                    || v.getId() == R.id.btn_food_box_num_delete// 餐盒
                    || v.getId() == R.id.btn_dish_mindel_num_delete) {// 默认几份
                // Clearing text fires the field's watcher. That hides the delete button, and for
                // name, price and inventory it also tells the presenter the value is empty.
                int viewId = v.getId();
                if (viewId == R.id.btn_dish_name_delete) {
                    mEtDishName.setText("");// 清空菜品名称
                } else if (viewId == R.id.btn_dish_inventory_delete) {
                    mEtDishInventory.setText("");// 清空菜品库存
                } else if (viewId == R.id.btn_dish_price_delete) {
                    mEtDishPrice.setText("");// 清空菜品价格
                } else if (viewId == R.id.btn_food_box_num_delete) {
                    mEtDishboxNum.setText("");// 餐盒
                } else if (viewId == R.id.btn_dish_mindel_num_delete) {
                    mEtDishMincount.setText("");// 起点几份
                }
            }
        }
    };

    /**
     * The helper uploads the taken or picked picture; its addresses go to the presenter.
     */
    ImagePickHelper.ImagePickCallback mImagePickCallback = new ImagePickHelper.ImagePickCallback() {

        @Override
        public void onUploadStart() {
            // The spinner is raised on start and lowered on both success and failure.
            showLoading();
        }

        // 图片上传成功的回调
        @Override
        public void onUploadSuccess(String imageUrl, String newurl, String errmsg) {
            hideLoading();
            // Both returned addresses go to the presenter; errmsg is not read here.
            mPresenter.modifyPic(imageUrl, newurl);
        }

        @Override
        public void onUploadFail() {
            // On failure only the spinner is cleared; the shown picture stays as it was.
            hideLoading();
        }
    };

    /**
     * 展示图片浏览页面
     */
    private void showFragment(int position, List<String> list) {
        // The arguments are stored under "position" and "data" for PhotoFragment.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The cast throws ClassCastException unless the list's runtime class is Serializable; the
        // lists built in this class are ArrayLists.
        bundle.putSerializable("data", (java.io.Serializable) list);
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.setArguments(bundle);
        photoFragment.setCallback(photoFragmentCallback);
        fragmentManager = getSupportFragmentManager();
        // Replaces whatever sits in R.id.root and records the step under "photo", so popBackStack
        // removes the fragment again.
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.root, photoFragment).addToBackStack("photo").commit();
        // The flag and the hidden form are undone by photoFragmentCallback.onDestroyView;
        // onBackPressed also checks the flag.
        fragmentShow = true;
        getContentView().setVisibility(View.INVISIBLE);
    }

    /**
     * True while the photo fragment is on the back stack; it routes the back key.
     */
    boolean fragmentShow = false;

    /**
     * onDestroyView clears the flag, makes the form visible again and pops the "photo" entry.
     */
    private PhotoFragment.PhotoFragmentCallback photoFragmentCallback = new PhotoFragment.PhotoFragmentCallback() {

        @Override
        public void onCreateView() {
        }

        @Override
        public void onDestroyView() {
            fragmentShow = false;
            getContentView().setVisibility(View.VISIBLE);
            fragmentManager.popBackStack();
        }
    };

    private void showDialog(int position, List<String> list)
    {
        // A new browser is built on every call, over the given list and starting at position.
        dialog = new BrowsePhotoDialog(DishEnterActivity.this, list, position);
        dialog.show();
    }

    /*--------- 生成图片的选择pop ----------*/
    final void showSelectImgPopWindow() {
        // Any open picker is dismissed before a new one is built, so at most one stays on screen.
        dismissSelectImgPopWindow();
        // Anchored to the title bar's root view with the bottom pop style.
        mSelectImgPopWindow = new SelectImgPopWindow(this, mTitle.getRootView(), R.style.popWindowBootomStyle);
        mSelectImgPopWindow.setOnItemClickListener(new SelectImgPopWindow.OnItemClickListener() {

            @Override
            public void onClick(final int position) {
                // The picker closes before the camera or gallery flow starts.
                dismissSelectImgPopWindow();
                switch (position) {
                case SelectImgPopWindow.ITEM_CAPTURE_PHOTO:
                    // Camera pick: 640 by 640, the true flag, the dish upload way, and
                    // mImagePickCallback for the upload result.
                    mImagePickHelper.takeImageFromCamera(PHOTO_OUTPUT_SIZE, PHOTO_OUTPUT_SIZE, true,
                            ImagePickHelper.UPLOAD_WAY_DISH, mImagePickCallback);
                    break;
                case SelectImgPopWindow.ITEM_SELECT_PHOTO:
                    // Gallery pick with the same size, flag, upload way and callback as the camera
                    // pick.
                    mImagePickHelper.takeImageFromCallery(PHOTO_OUTPUT_SIZE, PHOTO_OUTPUT_SIZE, true,
                            ImagePickHelper.UPLOAD_WAY_DISH, mImagePickCallback);
                    break;
                // Positions other than capture and select do nothing beyond closing the picker.
                default:
                    break;
                }
            }
        });
        mSelectImgPopWindow.show();
    }

    final void dismissSelectImgPopWindow() {
        if (mSelectImgPopWindow != null) {
            mSelectImgPopWindow.dismiss();
        }
    }

    /*--------- 菜品分类显示 -------*/
    final void showProductCategoryPopWindow() {
        // Same dismiss-then-rebuild pattern as the image picker.
        dismissProductCategoryPopWindow();
        mDishCategoryPopWindow = new ProductCategoryPopWindow(this, mTitle.getRootView());
        // The pop window receives a maximum count of 5.
        mDishCategoryPopWindow.setMaxCount(5);
        mDishCategoryPopWindow.setOnOkClickListener(new ProductCategoryPopWindow.OnOkClickListener() {

            @Override
            public void onOkClicked(List<DishCategoryInfo> selectedCategories) {
                // The chosen list goes to the presenter; the label changes only when
                // notifyCategoryChanged comes back.
                mPresenter.onCategoryClicked(selectedCategories);
            }
        });
        // The category source is whatever the presenter holds after loadCategories.
        List<DishCategoryInfo> categories = mPresenter.getCategories();
        mDishCategoryPopWindow.setCategoryInfos(categories);
        mDishCategoryPopWindow.show();
    }

    private void dismissProductCategoryPopWindow() {
        if (mDishCategoryPopWindow != null) {
            mDishCategoryPopWindow.dismiss();
        }
    }

    /*--------- 销售周选择---------*/
    final void showWeekPopWindow() {
        // Rebuilt on each show, pre-checked with the presenter's current weeks.
        dismissWeekPopWindow();
        mWeekPopWindow = new WeekPopWindow(this, mTitle.getRootView());
        mWeekPopWindow.setOnOkClickListener(new WeekPopWindow.OnOkClickListener() {

            @Override
            public void onOkClicked(List<Week> selectedWeeks) {
                // Chosen weeks go to the presenter; the label is redrawn through
                // notifyWeekChanged.
                mPresenter.onWeekSelected(selectedWeeks);
            }
        });
        List<Week> selectedWeeks = mPresenter.getSelectedWeeks();
        mWeekPopWindow.setSelectedWeeks(selectedWeeks);
        mWeekPopWindow.show();
    }

    private void dismissWeekPopWindow() {
        if (mWeekPopWindow != null) {
            mWeekPopWindow.dismiss();
        }
    }

    /*-------底部描述弹出----*/
    final void showDescPopWindow() {
        // Unlike the other pop windows, the description window is built once and reused; it
        // receives the presenter directly.
        if (mDishDescPopwindow == null)
            mDishDescPopwindow = new DishDescPopWindow(this, mTitle.getRootView(), mPresenter);

        // Opened with the presenter's current description.
        mDishDescPopwindow.show(mPresenter.getDesc());
    }

    // 修改时间
    @Override
    public final void showTimePopWindow(int position) {
        // position indexes the sale-time rows; a null row means a new slot and gets the default
        // 08:00 to 20:00.
        dismissTimePopWindow();
        mTimePopWindow = new TimeBucketWheelPopWindow(this, mTitle.getRootView());
        Time time = mEnterTimeView.get(position);// 获取时间
        if (time == null) {
            mTimePopWindow.setFromHour(8);
            mTimePopWindow.setFromMinute(0);
            mTimePopWindow.setToHour(20);
            mTimePopWindow.setToMinute(0);
        } else {
            String startTime = time.start_time;
            String endTime = time.end_time;
            // An end is applied only when Util.parseTime returns two values, used as hour and
            // minute; otherwise the wheel keeps whatever it had for that end.
            int[] parseTime = Util.parseTime(startTime);
            if (parseTime != null && parseTime.length == 2) {
                mTimePopWindow.setFromHour(parseTime[0]);
                mTimePopWindow.setFromMinute(parseTime[1]);
            }

            parseTime = Util.parseTime(endTime);
            if (parseTime != null && parseTime.length == 2) {
                mTimePopWindow.setToHour(parseTime[0]);
                mTimePopWindow.setToMinute(parseTime[1]);
            }
        }

        mTimePopWindow.setOnOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissTimePopWindow();
                // Both ends are zero-padded to HH:mm; for example hour 9, minute 5 to hour 21,
                // minute 0 becomes "09:05" and "21:00", sent together with the row's position.
                mPresenter.onDishSaleTimeSelected(String.format("%02d:%02d", mTimePopWindow.getFromHour(), mTimePopWindow.getFromMinute()),
                        String.format("%02d:%02d", mTimePopWindow.getToHour(), mTimePopWindow.getToMinute()), position);
            }
        });
        mTimePopWindow.show();
    }

    /**
     * Request codes that let onActivityResult tell the two editors apart.
     */
    static final int REQUEST_CODE_SPEC = 1;
    static final int REQUEST_CODE_ATTR = 2;

    /**
     * A supplier-created dish's specification opens read-only.
     */
    @Override
    public void showSpecificationEditor(Specification specification, int position) {
        // The specification and its row index travel to the editor and come back in the result.
        Intent intent = new Intent(this, EditSpecificationActivity.class);
        intent.putExtra("key_spec", specification);
        intent.putExtra("key_position", position);
        // key_enabled is false for a supplier-created dish.
        intent.putExtra("key_enabled", !mPresenter.isSupplierCreated());
        startActivityForResult(intent, REQUEST_CODE_SPEC);
    }

    @Override
    public void showAttrEditor(Attr attr, int position) {
        // The attribute editor gets no enabled flag, so its editability does not depend on
        // supplier status here.
        Intent intent = new Intent(this, EditAttrActivity.class);
        intent.putExtra("key_attr", attr);
        intent.putExtra("key_position", position);
        startActivityForResult(intent, REQUEST_CODE_ATTR);
    }

    /**
     * The editors hand back what they edited, with the position it came from (-1 adds it).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SPEC) {
            // Only RESULT_OK is handled; a missing position extra reads as -1.
            mPresenter.onSpecificationEdited((Specification) data.getSerializableExtra("key_spec"), data.getIntExtra("key_position", -1));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ATTR) {
            // Same handling for attributes: a RESULT_OK result is passed on, with -1 when no
            // position came back.
            mPresenter.onAttrEdited((Attr) data.getSerializableExtra("key_attr"), data.getIntExtra("key_position", -1));
        }
    }

    private void dismissTimePopWindow() {
        if (mTimePopWindow != null) {
            mTimePopWindow.dismiss();
        }
    }

    /**
     * Starts the load chain. Categories load first, and onDishCategoryLoaded then either loads the
     * dish (edit) or initialises a blank one (new).
     */
    @Override
    public void completeContentView(View contentview) {
        // 首先设置界面标题栏操作
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key_dish_id"))) {
            // A non-empty dish id means edit mode; getMidText applies the same rule.
            mTitle.setMidText("编辑菜品");
        } else {
            mTitle.setMidText("新建菜品");
        }

        // The attacher wraps the content so a load error can show an error view with a retry
        // action.
        mNetStateViewAttacher = new NetStateViewAttacher(contentview);
        mNetStateViewAttacher.setListener(new NetStateViewAttacher.OnBypassListener() {

            @Override
            public void onListenerClicked(View v, int id) {
                // A retry restarts the whole chain from loadCategories, not from the dish fetch.
                mNetStateViewAttacher.showContent();
                showLoading();
                mPresenter.loadCategories();
            }

            @Override
            public void onListenerDisplay(View v, int id) {

            }
        });

        mNetStateViewAttacher.getAttachView().setTransparentMode(false);
        mNetStateViewAttacher.attachView();
        mNetStateViewAttacher.showContent();

        mTitle.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                onLeftClick();
            }
        });

        // The presenter must exist before loadCategories, and it is created after the title and
        // attacher setup.
        mPresenter = new DishEnterPresenter(this);
        mPresenter.loadCategories();

        // The spinner stays up until a load error, onDishLoaded, or the blank-dish branch of
        // onDishCategoryLoaded hides it.
        showLoading();
    }

    @Override
    public void onDishInit(Dish dish) {
        // A null dish leaves the form untouched. Otherwise it fills the form for creation: the
        // warning is hidden, the add button shown, and the two create buttons replace the edit
        // button; refreshEnable is not called on this path.
        if (dish != null) {
            showImageLowQuality(false);
            showAddImgBtn();
            setName(dish.name);
            setCategory(dish.dish_category_ids);
            setInventory(dish.left_num);
            setPrice(dish.price);
            setSpecification(dish.norms);
            setAttr(dish.attr);
            setMinOrderCount(dish.min_order_number);
            setSaleTime(dish.same_open_time, dish.week, dish.available_times);
            setDishBoxNum(dish.box_number);
            setDishDesc(dish.dish_desc);
            mRlBtnWrapper.setVisibility(View.VISIBLE);
            mLlBtnWrapper.setVisibility(View.VISIBLE);
            mLlBtnWrapper1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDishCategoryLoadError() {
        // The error view gets its retry button from the listener set in completeContentView.
        mNetStateViewAttacher.showError();
        hideLoading();
    }

    @Override
    public void onDishCategoryLoaded(final DishCategoryListInfo categoryListInfo) {

        Intent intent = getIntent();
        String categoryId = intent.getStringExtra("key_category_id");
        String dishId = intent.getStringExtra("key_dish_id");
        // categoryListInfo is not read here; the branch depends only on whether a dish id was
        // passed.
        if (!TextUtils.isEmpty(dishId)) {
            // In edit mode the spinner stays up until onDishLoaded or onDishLoadError.
            mPresenter.loadDish(dishId);
        } else {
            mPresenter.initDish(categoryId);
            hideLoading();
        }
    }

    @Override
    public void onDishLoaded(final Dish dish) {
        // refreshEnable runs before the fields are filled; the lock state comes from the shop
        // privilege flag and the presenter's isSupplierCreated.
        hideLoading();
        refreshEnable();
        mNetStateViewAttacher.showContent();
        // The warning shows only when is_low_definition_img equals 1.
        showImageLowQuality(dish.is_low_definition_img == 1);
        setImageView(dish.newurl);
        setCategory(dish.dish_category_ids);
        setName(dish.name);
        setInventory(dish.left_num);
        setPrice(dish.price);
        setSpecification(dish.norms);
        setAttr(dish.attr);
        setMinOrderCount(dish.min_order_number);
        setSaleTime(dish.same_open_time, dish.week, dish.available_times);
        setDishBoxNum(dish.box_number);
        setDishDesc(dish.dish_desc);
        // Edit mode shows the single save-and-back group and hides the create pair.
        mRlBtnWrapper.setVisibility(View.VISIBLE);
        mLlBtnWrapper1.setVisibility(View.VISIBLE);
        mLlBtnWrapper.setVisibility(View.GONE);
    }

    /**
     * 点击返回的确认
     */
    final void showExitDialog() {
        // On OK the dialog is dismissed and the screen finishes; nothing is saved on this path.
        ComDialog dialog = new ComDialog(this);
        dialog.getContentView().setText("您所编辑的内容还未保存，\n确定继续退出吗？");
        dialog.setOkClickListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The photo fragment is popped first; only when none is showing does back ask to exit.
        if (fragmentShow) {
            fragmentShow = false;
            fragmentManager.popBackStack();
        } else {
            onLeftClick();
        }
    }

    @Override
    public void onLeftClick() {
        // The confirmation appears whether or not anything was changed.
        showExitDialog();
    }

    @Override
    public void onDishLoadError() {
        hideLoading();
        mNetStateViewAttacher.showError();
    }

    @Override
    public void notifyPicChanged(String image, String url) {
        // An empty url shows the add button. Otherwise a square thumbnail sized by
        // R.dimen.image_height, with 100 and "center,center" passed to Util.getThumbnailUrlNew,
        // becomes the strip's one entry. The image argument is not used here.
        if (!TextUtils.isEmpty(url)) {
            mBtnAddPic.setVisibility(View.GONE);
            mIvDishPic.setVisibility(View.VISIBLE);
            String parsedUrl = Util.getThumbnailUrlNew(url, getResources().getDimensionPixelSize(R.dimen.image_height),
                    getResources().getDimensionPixelSize(R.dimen.image_height), 100, "center,center");
            List<String> list = new ArrayList<String>();
            list.add(parsedUrl);
            mIvDishPic.setData(list);
        } else {
            mBtnAddPic.setVisibility(View.VISIBLE);
            mIvDishPic.setVisibility(View.GONE);
        }
    }

    /*------- 销售时间选择 --------*/
    @Override
    public void onDishSaleTimeWithOpenTimeSelected() {
        // Selling with the opening hours hides the week and time pickers.
        mTvWeek.setVisibility(View.GONE);
        mEnterTimeView.setVisibility(View.GONE);
    }

    @Override
    public void onDishSaleTimeCustomerSelected(List<String> week_ids, List<Time> times) {
        // The lists are not read here; their contents arrive through notifyWeekChanged and
        // notifyTimeChanged.
        mTvWeek.setVisibility(View.VISIBLE);
        mEnterTimeView.setVisibility(View.VISIBLE);
    }

    /*-------- 规格发生改变 -------*/
    @Override
    public void notifySpecificationChanged(List<Specification> specifications) {
        // Any specification hides the dish-level inventory and price rows, and null or empty shows
        // them. For example, 2 specifications hide both rows and 0 shows them again;
        // setSpecification applies the same rule.
        mDishSpecView.setSpecifications(specifications);
        // 隐藏库存与价格
        if (specifications == null || specifications.isEmpty()) {
            mRlDishInventory.setVisibility(View.VISIBLE);
            mRlDishPrice.setVisibility(View.VISIBLE);
        } else {
            mRlDishInventory.setVisibility(View.GONE);
            mRlDishPrice.setVisibility(View.GONE);
        }
    }

    /*------ 菜品食用方发生改变 -----*/
    @Override
    public void notifyAttrChanged(List<Attr> attrs) {
        mDishAttrView.setAttrs(attrs);
    }

    /*--------- 周变化 ---------*/
    @Override
    public void notifyWeekChanged(List<Week> weeks) {
        // Each week's display name is followed by a space, so the label keeps a trailing space.
        StringBuilder builder = new StringBuilder("");
        for (Week week : weeks) {
            builder.append(week.displayName).append(" ");
        }
        mTvWeek.setText(builder.toString());
    }

    /*------ 时间发生改变 ----------*/
    @Override
    public void notifyTimeChanged(List<Time> times) {
        mEnterTimeView.setTimes(times);
    }

    @Override
    public void notifyDescChanged(String desc) {
        mTvDishDesc.setText(desc);
    }

    @Override
    public void notifyCategoryChanged(List<DishCategoryInfo> selectedCategories) {
        // Same comma-joined label as the loaded dish gets.
        setCategory(selectedCategories);
    }

    /*-------------操作响应----------*/
    /*--------- 成功保存 ---------*/
    @Override
    public void onDishSaveSuccess(boolean stayForContinue) {
        AlertMessage.show("保存成功");
        // Continue mode reinitialises from the category id in the launch intent and keeps the
        // screen open.
        if (stayForContinue) {
            // 重新初始化，继续新建
            String categoryId = getIntent().getStringExtra("key_category_id");
            mPresenter.initDish(categoryId);
        } else {
            finish();
        }
    }

    @Override
    public void onDishSaveFailure() {
        // do nothing
    }

    @Override
    public void onDishModifiedSuccess() {
        // An edit that succeeds always closes the screen after the toast.
        AlertMessage.show("修改成功");
        finish();
    }

    @Override
    public void onDishModifiedFailure() {
        // do nothing
    }

    /**
     * 设置图片清晰状态UI
     */
    public void showImageLowQuality(boolean isLowQuality) {
        // Visible for true, gone for false, so the label takes up no space when hidden.
        mTvLowQualityPicWarning.setVisibility(isLowQuality ? View.VISIBLE : View.GONE);
    }

    TextView mTvLowQualityPicWarning;

    /**
     * 显示添加图片按钮
     */
    private void showAddImgBtn() {
        // Resets the picture area for a blank dish.
        mIvDishPic.setVisibility(View.GONE);
        mBtnAddPic.setVisibility(View.VISIBLE);
    }

    /**
     * Same show-or-add logic as notifyPicChanged, but the loaded picture is sized by
     * R.dimen.default_img.
     */
    private void setImageView(String url) {
        if (!TextUtils.isEmpty(url)) {
            mIvDishPic.setVisibility(View.VISIBLE);
            mBtnAddPic.setVisibility(View.GONE);
            final String parsedUrl = Util.getThumbnailUrlNew(url, getResources().getDimensionPixelSize(R.dimen.default_img), getResources()
                    .getDimensionPixelSize(R.dimen.default_img), 100, "center,center");
            List<String> list = new ArrayList<String>();
            list.add(parsedUrl);
            mIvDishPic.setData(list);
        } else {
            mIvDishPic.setVisibility(View.GONE);
            mBtnAddPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 类别
     */
    private void setCategory(final List<DishCategoryInfo> categoryInfos) {
        // Names are joined with commas and no trailing separator; for example, categories A, B and
        // C show "A,B,C", while null or empty shows "".
        if (categoryInfos == null || categoryInfos.isEmpty()) {
            mTvDishCategory.setText("");
        } else {
            StringBuilder sb = new StringBuilder(categoryInfos.get(0).name);
            for (int i = 1; i < categoryInfos.size(); i++) {
                sb.append(",").append(categoryInfos.get(i).name);
            }
            mTvDishCategory.setText(sb.toString());
        }
    }

    /**
     * 名称
     */
    private void setName(final String name) {
        // setText fires the name watcher, so loading a dish also reports its name to the
        // presenter.
        mEtDishName.setText(name);
    }

    /**
     * 库存
     */
    private void setInventory(final String leftNum) {
        // Also fires the inventory watcher, which calls onInventoryChanged with the loaded value.
        mEtDishInventory.setText(leftNum);
    }

    /**
     * 价格
     */
    private void setPrice(final String price) {
        // Fires the price watcher, which forwards the loaded price to the presenter.
        mEtDishPrice.setText(price);
    }

    /**
     * 规格
     */
    private void setSpecification(List<Specification> specifications) {
        // Same visibility rule for inventory and price as notifySpecificationChanged.
        mDishSpecView.setSpecifications(specifications);

        if (specifications == null || specifications.isEmpty()) {
            mRlDishInventory.setVisibility(View.VISIBLE);
            mRlDishPrice.setVisibility(View.VISIBLE);
        } else {
            mRlDishInventory.setVisibility(View.GONE);
            mRlDishPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 食用方法
     */
    private void setAttr(List<Attr> attrs) {
        mDishAttrView.setAttrs(attrs);
    }

    /**
     * 起点几份
     */
    private void setMinOrderCount(final String minOrderCount) {
        mEtDishMincount.setText(minOrderCount);
    }

    /**
     * 销售时间
     */
    private void setSaleTime(String sameOpenTime, List<String> week_ids, List<Time> times) {
        // Week ids are resolved to Week objects by the presenter before their names are joined.
        List<Week> weeks = mPresenter.getWeekById(week_ids);
        StringBuilder builder = new StringBuilder("");
        for (Week week : weeks) {
            builder.append(week.displayName).append(" ");
        }
        mTvWeek.setText(builder.toString());
        mEnterTimeView.setTimes(times);
        // Only "1" means the dish sells with the opening hours (tab 1, pickers hidden); any other
        // value, including null, selects tab 0 and shows the pickers.
        if ("1".equals(sameOpenTime)) {
            mDishSaleTime.setSelection(1);
            mTvWeek.setVisibility(View.GONE);
            mEnterTimeView.setVisibility(View.GONE);
        } else {
            mDishSaleTime.setSelection(0);
            mTvWeek.setVisibility(View.VISIBLE);
            mEnterTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 餐盒个数
     */
    private void setDishBoxNum(final String boxNum) {
        mEtDishboxNum.setText(boxNum);
    }

    /**
     * 设置描述
     */
    private void setDishDesc(final String desc) {
        mTvDishDesc.setText(desc);
    }

    /**
     * BaseTitleActivity sets it after completeContentView: a dish id means an edit.
     */
    @Override
    public String getMidText() {
        return TextUtils.isEmpty(getIntent().getStringExtra("key_dish_id")) ? "新建菜品" : "编辑菜品";
    }

    @Override
    public void onDestroy() {
        // The three tagged HTTP calls are cancelled before destruction.
        NetInterface.mOkHttpClient.cancelCall("getDish");
        NetInterface.mOkHttpClient.cancelCall("getDishCategory");
        NetInterface.mOkHttpClient.cancelCall("uploadDish");
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 供应商创建的菜品屏蔽销售时间控件上的触摸
        if (Utils.isViewTouched(mDishSaleTime, ev) && mPresenter.isSupplierCreated()) {
            // Returning false drops the touch for a supplier-created dish; other touches go
            // through the normal dispatch.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With a dish id the screen opens in edit mode; the new-task flag lets a non-activity context
     * start it.
     */
    public static void startDishEnterActivityWithDishId(Context context, String categoryId, String dishId) {
        Intent intent = new Intent(context, DishEnterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_category_id", categoryId);
        intent.putExtra("key_dish_id", dishId);
        context.startActivity(intent);
    }

    /**
     * Without a dish id the screen opens in create mode for the given category.
     */
    public static void startDishEnterActivityWithOutDishId(Context context, String categoryId) {
        Intent intent = new Intent(context, DishEnterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_category_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * The full lock used when the shop forbids dish edits: text fields are disabled, every click
     * and list listener is removed, the sale-time control is disabled, and field text is greyed.
     */
    private void disableAll() {
        mEtDishName.setEnabled(false);
        mEtDishPrice.setEnabled(false);
        mEtDishMincount.setEnabled(false);
        mEtDishboxNum.setEnabled(false);
        mEtDishInventory.setEnabled(false);
        mEnterTimeView.setEnabled(false);
        mBtnDishInventoryDel.setEnabled(false);
        mTvDishCategory.setOnClickListener(null);
        mTvWeek.setOnClickListener(null);
        mTvDishDesc.setOnClickListener(null);
        mBtnDishNameDel.setOnClickListener(null);
        mBtnDishPriceDel.setOnClickListener(null);
        mBtnDishInventoryDel.setOnClickListener(null);
        mBtnDishMinDel.setOnClickListener(null);
        mBtnDishBoxDel.setOnClickListener(null);
        mDishSaleTime.setOnTabChnageListener((RadioTabLineView.OnRadioTabLineLisener) null);
        mDishSaleTime.setOnClickListener(null);
        mDishSaleTime.setOnTouchListener(null);
        mDishSaleTime.setEnabled(false);
        mDishSpecView.setOnAddClickListener(null);
        mDishSpecView.setOnItemDelListener(null);
        mDishSpecView.setOnItemTxtClickListener(null);
        mDishSpecView.setOnClickListener(null);
        mDishAttrView.setOnAddClickListener(null);
        mDishAttrView.setOnItemDelListener(null);
        mDishAttrView.setOnItemTxtClickListener(null);
        mDishAttrView.setOnClickListener(null);
        mEnterTimeView.setOnAddClickListener(null);
        mEnterTimeView.setOnItemDelListener(null);
        mEnterTimeView.setOnItemTxtClickListener(null);
        mEnterTimeView.setEnabled(false);

        mTvDishCategory.setTextColor(getResources().getColor(R.color.col_color_636363));
        mEtDishName.setTextColor(getResources().getColor(R.color.col_color_636363));
        mEtDishInventory.setTextColor(getResources().getColor(R.color.col_color_636363));
        mEtDishPrice.setTextColor(getResources().getColor(R.color.col_color_636363));
        mEtDishMincount.setTextColor(getResources().getColor(R.color.col_color_636363));
        mEtDishboxNum.setTextColor(getResources().getColor(R.color.col_color_636363));
        mTvDishDesc.setTextColor(getResources().getColor(R.color.col_color_636363));
    }

    /**
     * A shop flag of 1 locks everything. For a supplier-created dish, inventory stays editable and
     * the category and specification-text taps stay wired; opening a specification is still
     * possible because showSpecificationEditor passes key_enabled false. The category text is
     * greyed even though it still responds.
     */
    private void refreshEnable() {
        // 是否启用
        if (ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade.dishPrivileges.is_forbidden_set_dish_price == 1) {// 禁止编辑菜品
            disableAll();
        } else {
            if (mPresenter.isSupplierCreated()) {
                mEtDishName.setEnabled(false);
                mEtDishPrice.setEnabled(false);
                mEtDishMincount.setEnabled(false);
                mEtDishboxNum.setEnabled(false);
                mEnterTimeView.setEnabled(false);

                mDishSaleTime.setOnTabChnageListener((RadioTabLineView.OnRadioTabLineLisener) null);
                mDishSaleTime.setOnClickListener(null);
                mDishSaleTime.setOnTouchListener(null);
                mDishSaleTime.setEnabled(false);

                mDishSpecView.setOnAddClickListener(null);
                mDishSpecView.setOnItemDelListener(null);
                mDishSpecView.setOnClickListener(null);

                mDishAttrView.setOnAddClickListener(null);
                mDishAttrView.setOnItemDelListener(null);
                mDishAttrView.setOnItemTxtClickListener(null);
                mDishAttrView.setOnClickListener(null);

                mEnterTimeView.setOnAddClickListener(null);
                mEnterTimeView.setOnItemDelListener(null);
                mEnterTimeView.setOnItemTxtClickListener(null);

                mTvDishCategory.setTextColor(getResources().getColor(R.color.col_color_636363));
                mEtDishName.setTextColor(getResources().getColor(R.color.col_color_636363));
                mEtDishPrice.setTextColor(getResources().getColor(R.color.col_color_636363));
                mEtDishMincount.setTextColor(getResources().getColor(R.color.col_color_636363));
                mEtDishboxNum.setTextColor(getResources().getColor(R.color.col_color_636363));
                mTvDishDesc.setTextColor(getResources().getColor(R.color.col_color_636363));
            }
        }
    }
}
