package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.net.type.DishMenuListInfo;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter.DishEnterActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage.CategoryManageActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.dishmanage.NewDishManageActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.SearchDishActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 菜品管理 for a single shop: categories on the left, the selected category's dishes on the right,
 * each dish with on/off-shelf, edit and delete. Data and actions go through DishHomePresenter; the
 * states it reports (0 empty, 1 data, 2 failure) switch the right side between the list and a
 * DishNetView. The bottom bar opens dish entry, batch edit and category management; the title's
 * right text opens search.
 */
public class DishHomeActivity extends BaseTitleActivity implements DishHomeContract$DishHomeView {
    private static final int REQUEST_CODE_BATCH = 100;

    DishHomePresenter mPresenter;
    CategoryAdapter mCategoryAdapter;
    DishAdapter mDishAdapter;
    private ListView mDishList;
    private FrameLayout mStateWrapper;
    /**
     * dish_category_id to select after the next category load, so a reload keeps the category
     * the merchant was looking at.
     */
    String mSelectedCategoryId;

    @Override
    protected View createContentView() {
        mPresenter = new DishHomePresenter(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout columns = new LinearLayout(this);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        RecyclerView categoryList = new RecyclerView(this);
        categoryList.setBackgroundColor(Color.parseColor("#F5F5F5"));
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        mCategoryAdapter = new CategoryAdapter(this);
        categoryList.setAdapter(mCategoryAdapter);
        columns.addView(categoryList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        FrameLayout right = new FrameLayout(this);
        mDishList = new ListView(this);
        mDishAdapter = new DishAdapter(this);
        mDishList.setAdapter(mDishAdapter);
        right.addView(mDishList);
        mStateWrapper = new FrameLayout(this);
        right.addView(mStateWrapper);
        columns.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        addBottomButton(bottom, "新建商品", new AvoidQuickClickListener() {
            @Override
            public void avoidQuickClick(View view) {
                DishCategoryInfo category = mCategoryAdapter.getSelectionItem();
                // The form looks its category up by id once the categories have loaded, so it
                // needs one to start from, as the category menu's own 新建 gives it.
                if (category != null) {
                    DishEnterActivity.startDishEnterActivityWithOutDishId(DishHomeActivity.this, category.dish_category_id);
                }
            }
        });
        addBottomButton(bottom, "批量管理", new AvoidQuickClickListener() {
            @Override
            public void avoidQuickClick(View view) {
                DishCategoryInfo category = mCategoryAdapter.getSelectionItem();
                // Batch editing works on one category, so it needs one to start from.
                if (category != null) {
                    NewDishManageActivity.startNewDishManageActivityForResult(DishHomeActivity.this, category,
                            mPresenter.getDishCategoryListInfo(), REQUEST_CODE_BATCH);
                }
            }
        });
        addBottomButton(bottom, "分类管理", new AvoidQuickClickListener() {
            @Override
            public void avoidQuickClick(View view) {
                startActivity(new Intent(DishHomeActivity.this, CategoryManageActivity.class));
            }
        });
        root.addView(bottom);
        return root;
    }

    private void addBottomButton(LinearLayout bar, String text, View.OnClickListener listener) {
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad, 0, pad);
        button.setTextColor(Color.parseColor("#333333"));
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected String getMidText() {
        return "菜品管理";
    }

    @Override
    protected void completeTitleView() {
        setRightText("搜索");
    }

    @Override
    protected void onRightClick() {
        startActivity(new Intent(this, SearchDishActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from entry, batch edit, category management or search reloads everything.
        mPresenter.requestDishCategory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Batch edit reports the category it ended on; the reload in onResume selects it.
        if (requestCode == REQUEST_CODE_BATCH && resultCode == RESULT_OK && data != null) {
            mSelectedCategoryId = data.getStringExtra("chosenCategory");
        }
    }

    final void selectCategory(int position) {
        mCategoryAdapter.setSelection(position);
        DishCategoryInfo category = mCategoryAdapter.getSelectionItem();
        if (category != null) {
            mSelectedCategoryId = category.dish_category_id;
            mPresenter.requestDishList(category.dish_category_id);
        }
    }

    @Override
    public void onDishCategoryResponse(DishCategoryListInfo info, int state) {
        if (state == 1) {
            List<DishCategoryInfo> categories = info.category_list;
            mCategoryAdapter.setGroup(categories);
            int position = 0;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i) != null && mSelectedCategoryId != null
                        && mSelectedCategoryId.equals(categories.get(i).dish_category_id)) {
                    position = i;
                }
            }
            selectCategory(position);
        } else if (state == 0) {
            mCategoryAdapter.setGroup(null);
            showState(new DishNetView.Builder().setText("暂无分类，请先新建分类").setButton("分类管理", new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(DishHomeActivity.this, CategoryManageActivity.class));
                }
            }).build(this));
        } else {
            showState(new DishNetView.Builder().setText("加载失败").setButton("重新加载", new Runnable() {
                @Override
                public void run() {
                    mPresenter.requestDishCategory();
                }
            }).build(this));
        }
    }

    @Override
    public void onDishListResponse(DishMenuListInfo info, int state) {
        if (state == 1) {
            mDishAdapter.setGroup(Arrays.asList(info.menu_list));
            showState(null);
        } else if (state == 0) {
            mDishAdapter.clear();
            showState(new DishNetView.Builder().setText("该分类下暂无商品").build(this));
        } else {
            mDishAdapter.clear();
            showState(new DishNetView.Builder().setText("加载失败").setButton("重新加载", new Runnable() {
                @Override
                public void run() {
                    mPresenter.requestDishList(mSelectedCategoryId);
                }
            }).build(this));
        }
    }

    @Override
    public void onActionResonse(int state) {
        // The presenter has already shown the outcome; a done action reloads counts and list.
        if (state == 1) {
            mPresenter.requestDishCategory();
        }
    }

    @Override
    public void onCookieExpired(int code) {
        Log.e("cookieExpiredRelogin", "onCookieExpired");
        LoginManager.getInstance().cookieExpiredRelogin(this);
    }

    /**
     * Shows stateView over the dish list, or only the list when stateView is null.
     */
    private void showState(View stateView) {
        mStateWrapper.removeAllViews();
        if (stateView != null) {
            mStateWrapper.setBackgroundColor(Color.WHITE);
            mStateWrapper.addView(stateView);
            mStateWrapper.setVisibility(View.VISIBLE);
        } else {
            mStateWrapper.setVisibility(View.GONE);
        }
    }

    final void confirmDelete(final DishMenuInfo info) {
        ComDialog dialog = new ComDialog(this);
        dialog.getContentView().setText("确定删除" + info.name + "?");
        dialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.deleteSingleDish(info.dish_id);
            }
        });
        dialog.show();
    }

    /**
     * Category column: name and dish count, the selected row marked white.
     */
    class CategoryAdapter extends RecyclerSingleSelectionAdapter<DishCategoryInfo> {
        CategoryAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public void convert(ComViewHolder holder, DishCategoryInfo item, final int position, int viewType) {
            TextView name = holder.getView(android.R.id.text1);
            name.setText(item.name + (item.menu_count != null ? "(" + item.menu_count + ")" : ""));
            name.setTextSize(14);
            name.setTextColor(Color.parseColor("#333333"));
            holder.getmConvertView().setBackgroundColor(position == getSelection() ? Color.WHITE : Color.TRANSPARENT);
            holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCategory(position);
                }
            });
        }
    }

    /**
     * Dish rows: name, price and monthly sales, then 停售/开售 (dish_status "1" is on sale), 编辑 and
     * 删除.
     */
    class DishAdapter extends BaseGroupAdapter<DishMenuInfo> {
        DishAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            final DishMenuInfo info = getItem(position);
            if (info == null) {
                return row;
            }
            TextView name = new TextView(mContext);
            name.setText(info.name);
            name.setTextSize(15);
            name.setTextColor(Color.parseColor("#333333"));
            row.addView(name);
            TextView price = new TextView(mContext);
            price.setText("¥" + (info.current_price != null ? info.current_price : info.price)
                    + (info.month_sales != null ? "    月售" + info.month_sales : ""));
            price.setTextColor(Color.parseColor("#999999"));
            row.addView(price);
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            final boolean onSale = "1".equals(info.dish_status);
            addAction(actions, onSale ? "停售" : "开售", new AvoidQuickClickListener() {
                @Override
                public void avoidQuickClick(View view) {
                    if (onSale) {
                        mPresenter.setDishOffSell(info);
                    } else {
                        mPresenter.setDishOnSell(info);
                    }
                }
            });
            addAction(actions, "编辑", new AvoidQuickClickListener() {
                @Override
                public void avoidQuickClick(View view) {
                    DishEnterActivity.startDishEnterActivityWithDishId(DishHomeActivity.this, info.dish_category_id, info.dish_id);
                }
            });
            addAction(actions, "删除", new AvoidQuickClickListener() {
                @Override
                public void avoidQuickClick(View view) {
                    confirmDelete(info);
                }
            });
            row.addView(actions);
            return row;
        }

        private void addAction(LinearLayout actions, String text, View.OnClickListener listener) {
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            TextView action = new TextView(mContext);
            action.setText(text);
            action.setPadding(pad, pad / 2, pad, pad / 2);
            action.setTextColor(Color.parseColor("#FF8A00"));
            action.setOnClickListener(listener);
            actions.addView(action);
        }
    }
}
