/*
 * Loads a list of service menu entries from the network and shows them in a pull-to-refresh list
 * wrapped by a NetStateView. refreshData is called from onStart and from the retry click. Each
 * network outcome sets a state code on the NetStateView: -1 before the request, 0 for an empty
 * result, 1 on success or cancel, and 2 on failure. Tapping a row jumps to that entry's skip_url
 * and may then show a disclaimer.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.thirdservice;

import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.manager.DisclaimerManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ThirdServiceInfo;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.widget.netstateview.NetStateView;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.waimai.util.Util;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;

public class ThirdserviceListActivity extends BaseTitleActivity {
    private PullToRefreshRecyclerView mComPullToRefreshRecyclerview;
    NetStateView mNetStateView;
    ComRecyclerViewAdapter<ThirdServiceInfo.ThirdServiceMenu> mComRecyclerViewAdapter;

    @Override
    public View createContentView() {
        View _root = View.inflate(this, R.layout.thirdservice_list_activity, null);
        mNetStateView = (NetStateView) _root.findViewById(R.id.net_state_view);
        mComPullToRefreshRecyclerview = (PullToRefreshRecyclerView) _root.findViewById(R.id.com_pull_to_refresh_recyclerview);

        // Both pull gestures are turned off, so the list reloads only through onStart and the
        // retry listener.
        mComPullToRefreshRecyclerview.setAllowLoad(false);
        mComPullToRefreshRecyclerview.setAllowRefresh(false);
        // The list is handed to the state view as its inner view; after this, refreshData only
        // changes the state view's code and never touches the list's visibility directly.
        mNetStateView.setInnerView(mComPullToRefreshRecyclerview);
        mNetStateView.setDefaultRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        // Rows are bound through convert; menu is final so that each row's click listener captures
        // that row's own entry.
        mComRecyclerViewAdapter = new ComRecyclerViewAdapter<ThirdServiceInfo.ThirdServiceMenu>(this, R.layout.third_service_item) {
            @Override
            public void convert(ComViewHolder holder, final ThirdServiceInfo.ThirdServiceMenu menu, int position, int viewType) {
                ((TextView) holder.getView(R.id.menu_tv)).setText(menu.name);
                holder.getView(R.id.menu_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The jump always happens first. The disclaimer follows only when
                        // is_tp_url is exactly the string "1"; calling equals on the literal means
                        // a null is_tp_url simply skips it.
                        JumpByUrlManager.jumpByUrl(menu.skip_url);
                        // third-party pages show a disclaimer
                        if ("1".equals(menu.is_tp_url)) {
                            DisclaimerManager.disclaimer(menu.menu_id,menu.tp_declare);
                        }
                    }
                });
            }
        };
        mComPullToRefreshRecyclerview.setAdapter(mComRecyclerViewAdapter);
        return _root;
    }

    @Override
    public String getMidText() {
        return "服务商城";
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fetch runs every time the activity starts, so coming back from a page opened by
        // jumpByUrl reloads the list.
        refreshData();
    }

    final void refreshData() {
        // The state is set to -1 before the request is issued, so each outcome callback below
        // overwrites it.
        mNetStateView.setNetState(-1);
        NetInterface.getThirdService(new NetCallback<ThirdServiceInfo>() {
            @Override
            public void onRequestSuccess(int statusCode, String responseString, ThirdServiceInfo info) {
                // A null response and an empty menu_list are handled the same way: state 0 is set
                // and the adapter keeps whatever group it held before.
                if (info == null || Util.isEmpty(info.menu_list)) {
                    mNetStateView.setNetState(0);
                    return;
                }
                // The new list replaces the adapter's group, and only then is the adapter notified
                // of the change.
                mComRecyclerViewAdapter.setGroup(info.menu_list);
                mComRecyclerViewAdapter.notifyDataSetChanged();
                mNetStateView.setNetState(1);
            }

            @Override
            public void onRequestFailure(int statusCode, String responseString, ThirdServiceInfo baiduWMError) {
                super.onRequestFailure(statusCode, responseString, baiduWMError);
                // State 2 is set before the relogin check, so it applies whether or not relogin is
                // started.
                mNetStateView.setNetState(2);
                // -409: session cookie expired
                if (-409 == statusCode) {
                    Log.e("cookieExpiredRelogin", "getThirdService");
                    LoginManager.getInstance().cookieExpiredRelogin(ThirdserviceListActivity.this);
                }
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                mNetStateView.setNetState(2);
            }

            @Override
            public void onCallCancel(Call call) {
                super.onCallCancel(call);
                // A cancelled call sets state 1, the same code as success, but leaves the
                // adapter's data unchanged.
                mNetStateView.setNetState(1);
            }
        });
    }
}
