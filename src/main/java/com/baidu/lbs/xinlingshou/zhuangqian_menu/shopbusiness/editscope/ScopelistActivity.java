package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DeliveryRegion;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.widget.TitleView;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 配送范围: lists the shop's delivery areas (NetInterface.getScopeList). Tapping an area, or 新增 in
 * the title, shows ScopeEditFragment over the list for it; a long press deletes it. The fragment
 * reads the region, the area and this title through ScopeeditFragmentNotification, and its draw
 * link opens ScopeDrawActivity, whose drawn rings are put on the area being edited.
 */
public class ScopelistActivity extends BaseActivity implements ScopeEditFragment.ScopeeditFragmentNotification {
    private static final int REQUEST_CODE_DRAW = 1;
    private static final String TAG_EDIT = "scope_edit";

    TitleView mTitleView;
    private ListView mListView;
    private TextView mStateView;
    ScopeAdapter mAdapter;
    ScopeEditFragment mEditFragment;
    DeliveryRegion mDeliveryRegion;
    /**
     * The area the fragment edits; null asks the fragment to create a new one.
     */
    DeliveryRegion.Distribution mCurDistribution;

    private final View.OnClickListener mAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEdit(null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TitleView(this);
        mTitleView.setLeftTextBg(R.drawable.icon_back);
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.addView(mTitleView);
        FrameLayout body = new FrameLayout(this);
        mListView = new ListView(this);
        mAdapter = new ScopeAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showEdit(mAdapter.getItem(position));
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(mAdapter.getItem(position));
                return true;
            }
        });
        body.addView(mListView);
        mStateView = new TextView(this);
        mStateView.setTextColor(Color.parseColor("#999999"));
        mStateView.setPadding(40, 40, 40, 40);
        body.addView(mStateView);
        FrameLayout editContainer = new FrameLayout(this);
        editContainer.setId(R.id.scope_edit_container);
        body.addView(editContainer);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // A restored editor has lost the region it edited, so it is dropped; the list is loaded anew.
        android.app.Fragment restored = getFragmentManager().findFragmentByTag(TAG_EDIT);
        if (restored != null) {
            getFragmentManager().beginTransaction().remove(restored).commit();
        }
        showListTitle();
        loadScopeList();
    }

    final void loadScopeList() {
        mStateView.setVisibility(View.VISIBLE);
        mStateView.setText("加载中...");
        NetInterface.getScopeList(new NetCallback<DeliveryRegion>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, DeliveryRegion region) {
                mDeliveryRegion = region;
                if (!isEditing()) {
                    showListTitle();
                }
                mAdapter.setGroup(region != null ? region.distributions : null);
                if (mAdapter.getCount() == 0) {
                    mStateView.setText("暂无配送范围");
                } else {
                    mStateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFailure(int errno, String errmsg, DeliveryRegion region) {
                super.onRequestFailure(errno, errmsg, region);
                mStateView.setText("加载失败");
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                mStateView.setText("加载失败");
            }
        });
    }

    private void showListTitle() {
        mTitleView.setMidText("配送范围");
        // Only a shop allowed to change its scope gets the add action.
        if (mDeliveryRegion == null || mDeliveryRegion.isCanUpdateDelivery) {
            mTitleView.setRightText("新增");
            mTitleView.setRightClickListener(mAddClickListener);
        } else {
            mTitleView.setRightText("");
            mTitleView.setRightClickListener(null);
        }
    }

    /**
     * The fragment binds on being shown, so it is added hidden the first time and then shown.
     */
    final void showEdit(DeliveryRegion.Distribution distribution) {
        if (mDeliveryRegion == null) {
            return;
        }
        if (!mDeliveryRegion.isCanUpdateDelivery) {
            AlertMessage.show("当前不可修改配送范围");
            return;
        }
        mCurDistribution = distribution;
        mTitleView.setRightText("保存");
        FragmentManager manager = getFragmentManager();
        if (mEditFragment == null) {
            mEditFragment = new ScopeEditFragment();
            manager.beginTransaction().add(R.id.scope_edit_container, mEditFragment, TAG_EDIT).hide(mEditFragment).commit();
            manager.executePendingTransactions();
        }
        manager.beginTransaction().show(mEditFragment).commit();
    }

    final boolean isEditing() {
        return mEditFragment != null && mEditFragment.isAdded() && !mEditFragment.isHidden();
    }

    /**
     * Hides the editor and reloads, which also drops an area created but never saved.
     */
    final void closeEdit() {
        getFragmentManager().beginTransaction().hide(mEditFragment).commit();
        mCurDistribution = null;
        showListTitle();
        loadScopeList();
    }

    @Override
    public void onBackPressed() {
        if (isEditing()) {
            closeEdit();
        } else {
            super.onBackPressed();
        }
    }

    final void confirmDelete(final DeliveryRegion.Distribution distribution) {
        if (distribution == null || mDeliveryRegion == null || !mDeliveryRegion.isCanUpdateDelivery) {
            return;
        }
        ComDialog dialog = new ComDialog(this);
        dialog.getContentView().setText("确定删除" + distribution.name + "?");
        dialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                NetInterface.deleteScope(distribution.deliver_region_id, new NetCallback<Void>() {
                    @Override
                    public void onRequestSuccess(int errno, String errmsg, Void data) {
                        AlertMessage.show("删除成功");
                        loadScopeList();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DRAW && resultCode == RESULT_OK && data != null && mCurDistribution != null) {
            List<List<DeliveryRegion.Position>> regions = new Gson().fromJson(data.getStringExtra("expect_deliver_regions"),
                    new TypeToken<List<List<DeliveryRegion.Position>>>() {
                    }.getType());
            mCurDistribution.expect_deliver_regions = regions;
            // Hiding and showing again makes the fragment bind the area anew, drawn label included.
            if (isEditing()) {
                getFragmentManager().beginTransaction().hide(mEditFragment).commit();
                getFragmentManager().executePendingTransactions();
                getFragmentManager().beginTransaction().show(mEditFragment).commit();
            }
        }
    }

    @Override
    public void onUpdateSucceed() {
        closeEdit();
    }

    @Override
    public void onScopeeditJump2ScopeDrawActivity(DeliveryRegion.Distribution distribution) {
        Intent intent = new Intent(this, ScopeDrawActivity.class);
        intent.putExtra("deliveryRegion", mDeliveryRegion);
        intent.putExtra("currentAreaId", distribution != null ? distribution.deliver_region_id : null);
        startActivityForResult(intent, REQUEST_CODE_DRAW);
    }

    @Override
    public DeliveryRegion getDeliveryRegion() {
        return mDeliveryRegion;
    }

    @Override
    public DeliveryRegion.Distribution getDistribution() {
        return mCurDistribution;
    }

    @Override
    public TitleView getTitleView() {
        return mTitleView;
    }

    @Override
    public void setCurDistribution(DeliveryRegion.Distribution distribution) {
        mCurDistribution = distribution;
    }

    /**
     * One row per area: its name, then fee, minimum order and delivery time.
     */
    static class ScopeAdapter extends BaseGroupAdapter<DeliveryRegion.Distribution> {
        ScopeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(40, 30, 40, 30);
            DeliveryRegion.Distribution distribution = getItem(position);
            if (distribution == null) {
                return row;
            }
            TextView name = new TextView(mContext);
            name.setText(distribution.name);
            name.setTextSize(15);
            name.setTextColor(Color.parseColor("#333333"));
            row.addView(name);
            TextView detail = new TextView(mContext);
            detail.setText("配送费" + distribution.takeout_cost + "元  起送价" + distribution.takeout_start_price
                    + "元  配送时长" + distribution.takeout_average_time + "分钟");
            detail.setTextColor(Color.parseColor("#999999"));
            row.addView(detail);
            return row;
        }
    }
}
