package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * Names a new dish category, or renames the one passed under key_category_info. Saving sends the
 * name and, once the server accepts it, closes with RESULT_OK.
 */
public class CreateCategoryActivity extends BaseTitleActivity {
    private DishCategoryInfo mCategoryInfo;
    private EditText mNameView;

    private NetCallback<Void> mSaveCallback = new NetCallback<Void>() {
        @Override
        public void onRequestSuccess(int errno, String msg, Void data) {
            hideLoading();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onRequestFailure(int errno, String msg, Void data) {
            hideLoading();
            super.onRequestFailure(errno, msg, data);
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            hideLoading();
            super.onCallFailure(call, e);
        }
    };

    @Override
    protected void initReceivedData() {
        mCategoryInfo = (DishCategoryInfo) getIntent().getSerializableExtra("key_category_info");
    }

    @Override
    protected View createContentView() {
        mNameView = new EditText(this);
        mNameView.setSingleLine(true);
        mNameView.setHint("请输入分类名称");
        if (mCategoryInfo != null) {
            mNameView.setText(mCategoryInfo.name);
        }
        setRightText("保存");
        LinearLayout box = new LinearLayout(this);
        box.addView(mNameView, -1, -2);
        return box;
    }

    @Override
    protected String getMidText() {
        return mCategoryInfo == null ? "新建分类" : "编辑分类";
    }

    @Override
    protected void onRightClick() {
        String name = mNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AlertMessage.show("请输入分类名称");
            return;
        }
        showLoading();
        if (mCategoryInfo == null) {
            NetInterface.addDishCategory(name, mSaveCallback);
        } else {
            NetInterface.renameDishCategory(mCategoryInfo.dish_category_id, name, mSaveCallback);
        }
    }
}
