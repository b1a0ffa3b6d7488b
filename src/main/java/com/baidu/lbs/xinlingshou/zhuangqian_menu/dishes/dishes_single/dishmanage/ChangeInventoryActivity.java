package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.dishmanage;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;

/**
 * Sets one stock number for the dishes whose ids it is started with. Once the server accepts it,
 * it closes with RESULT_OK and hands back the ids and the number under NewDishManageActivity's
 * keys.
 */
public class ChangeInventoryActivity extends BaseTitleActivity {
    private String[] mIds;
    private EditText mInventoryView;

    public static void startChangeInventoryActivityForresult(Activity context, String[] ids, int requestCode) {
        Intent intent = new Intent(context, ChangeInventoryActivity.class);
        intent.putExtra(NewDishManageActivity.IDS, ids);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initReceivedData() {
        mIds = getIntent().getStringArrayExtra(NewDishManageActivity.IDS);
        if (mIds == null) {
            mIds = new String[0];
        }
    }

    @Override
    protected View createContentView() {
        mInventoryView = new EditText(this);
        mInventoryView.setSingleLine(true);
        mInventoryView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInventoryView.setHint("请输入库存");
        setRightText("保存");
        LinearLayout box = new LinearLayout(this);
        box.addView(mInventoryView, -1, -2);
        return box;
    }

    @Override
    protected String getMidText() {
        return "修改库存";
    }

    @Override
    protected void onRightClick() {
        final String inventory = mInventoryView.getText().toString().trim();
        if (TextUtils.isEmpty(inventory)) {
            AlertMessage.show("请输入库存");
            return;
        }
        showLoading();
        NetInterface.batchsetStock(Arrays.asList(mIds), inventory, new NetCallback<Void>() {
            @Override
            public void onRequestSuccess(int errno, String msg, Void data) {
                hideLoading();
                Intent resultData = new Intent();
                resultData.putExtra(NewDishManageActivity.CHANGE_INVENTORY_SUCCESS, true);
                resultData.putExtra(NewDishManageActivity.IDS, mIds);
                resultData.putExtra(NewDishManageActivity.INVENTORY, inventory);
                setResult(RESULT_OK, resultData);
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
        });
    }
}
