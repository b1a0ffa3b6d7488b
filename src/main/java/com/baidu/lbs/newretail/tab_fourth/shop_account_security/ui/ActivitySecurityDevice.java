/*
 * Lists the devices logged in to the account and lets the user take one offline after confirming
 * in a dialog. PresenterSecurityDevice is created with this activity as its UI. It is asked to
 * load on start and again from the error panel's retry button, to load more from the list's
 * load-more gesture, and to take a chosen device offline. The UI methods it can call switch
 * between the device list and a BasicNetView error panel, show loading and show messages.
 * Load-more is allowed only while the reported total exceeds the items already in the adapter, and
 * pull-to-refresh is off.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter$OnItemActionXListener;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.baidu.lbs.net.type.LoginDeviceInfo.Detail;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.DeviceAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter.PresenterSecurityDevice;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActivitySecurityDevice extends BaseTitleActivity implements View.OnClickListener, BaseRvAdapter$OnItemActionXListener, PresenterSecurityDevice.UI, PullToRefreshLayout.OnRefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshRecyclerView refreshRecyclerView;
    /**
     * Created in initView. loadData, the retry button, load-more and the offline dialog all call
     * into it, so it must exist before loadData runs.
     */
    PresenterSecurityDevice presenter;
    /**
     * Its items list is what the offline dialog indexes into, and what showList and showMoreList
     * compare against the total.
     */
    DeviceAdapter adapter;
    private BasicNetView netView;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3431, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3431, new Class[0], View.class);
        }
        View view = View.inflate(this, R.layout.activity_security_device, null);
        this.refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refresh_rcv);
        this.netView = (BasicNetView) view.findViewById(R.id.net_view);
        // Row actions come back to onClick(Context, int, Object...) through the listener set next.
        this.adapter = new DeviceAdapter(this, 1, 0);
        this.adapter.setOnItemActionListener(this);
        this.refreshRecyclerView.setAdapter(this.adapter);
        // Pull-to-refresh stays off, which is why onRefresh is empty. Load-more is turned on or
        // off later by showList and showMoreList.
        this.refreshRecyclerView.setAllowRefresh(false);
        this.refreshRecyclerView.setOnRefreshListener(this);
        // The retry button reaches onClick(View), which acts only on R.id.btn_net.
        this.netView.getButton().setOnClickListener(this);
        return view;
    }

    @Override
    public String getMidText() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3432, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3432, new Class[0], String.class) : ResUtil.getStringRes(R.string.activity_security_device_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3433, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3433, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // initView must run before loadData, because loadData calls presenter.load() and the
        // presenter is created in initView.
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariable() {
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3434, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3434, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            this.presenter = new PresenterSecurityDevice(this);
        }
    }

    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3435, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3435, new Class[0], Void.TYPE);
        } else {
            this.presenter.load();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3436, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3436, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_net://重新加载数据
                this.presenter.load();
                return;
            default:
                return;
        }
    }

    /**
     * Asks for confirmation before taking a device offline. The dialog cannot be closed by back or
     * an outside touch, only by its two buttons.
     */
    @Override
    public void onClick(final Context context, final int position, Object... objs) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(position), objs}, this, changeQuickRedirect, false, 3437, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(position), objs}, this, changeQuickRedirect, false, 3437, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE);
        } else {
            // The dialog is built and shown on every row action. Cancel only dismisses it; OK
            // dismisses it and then asks the presenter to take the device offline.
            CustomDialog2.builder(this).setContentView(new DialogContentView(View.inflate(this, R.layout.dialog_remind_offlining, null))).setCancelable(false).setGravity(Gravity.CENTER).setCancelButton("离开", new OnCancelClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancelClick(CustomDialog2 dialog, View view) {
                    if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3430, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3430, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                    } else {
                        dialog.dismiss();
                    }
                }
            }).setOkButton("确定", R.color.color_FFFF6666, new OnOkClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOkClick(CustomDialog2 dialog, View view) {
                    if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3429, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3429, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                        return;
                    }
                    dialog.dismiss();
                    // The item is read when OK is tapped, using the position captured when the row
                    // was clicked, and is cast to Detail.
                    ActivitySecurityDevice.this.presenter.clickDeviceOffLine((Detail) ActivitySecurityDevice.this.adapter.getItems().get(position));
                }
            }).create().show();
        }
    }

    /**
     * Left empty because pull-to-refresh is turned off in createContentView.
     */
    @Override
    public void onRefresh(PullToRefreshLayout layout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, false, 3438, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, false, 3438, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
        } else {
            // No page or offset is passed, so the presenter has to track which page comes next.
            this.presenter.loadMore();
        }
    }

    @Override
    public void hideView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3439, new Class[0], Void.TYPE);
            return;
        }
        // Neither the list nor the error view is shown.
        this.refreshRecyclerView.setVisibility(View.GONE);
        this.netView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3440, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3440, new Class[0], Void.TYPE);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3441, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3441, new Class[0], Void.TYPE);
            return;
        }
        super.hideLoading();
        // Also ends the refresh list's own loading state, so the list and the page-wide indicator
        // finish together.
        this.refreshRecyclerView.refreshFinish(0);
    }

    @Override
    public void showErrorView(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 3442, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 3442, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The error view takes the list's place. A null or empty message is shown as empty text.
        this.refreshRecyclerView.setVisibility(View.GONE);
        this.netView.setVisibility(View.VISIBLE);
        BasicNetView basicNetView = this.netView;
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        basicNetView.getTextView().setText(message);
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 3443, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 3443, new Class[]{String.class}, Void.TYPE);
        } else {
            // AlertMessage.show is used for one-off notices, and list visibility is left
            // unchanged.
            AlertMessage.show(message);
        }
    }

    @Override
    public void showList(int count, List<Detail> deviceList) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), deviceList}, this, changeQuickRedirect, false, 3444, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), deviceList}, this, changeQuickRedirect, false, 3444, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Shows the list and hides the error panel, then replaces the adapter's contents with this
        // first page.
        this.refreshRecyclerView.setVisibility(View.VISIBLE);
        this.netView.setVisibility(View.GONE);
        // count is the total number of devices, not the size of this page, since it is compared
        // with the items loaded so far.
        this.adapter.setCount(count);
        this.adapter.updateDataSetChanged(deviceList);
        // Load-more stays allowed while the total exceeds what is loaded. With count 25 and a
        // first page of 10 items, 25 > 10 turns it on.
        boolean allowLoad = count > this.adapter.getItems().size();
        this.refreshRecyclerView.setAllowLoad(allowLoad);
    }

    @Override
    public void showMoreList(int count, List<Detail> deviceList) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), deviceList}, this, changeQuickRedirect, false, 3445, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), deviceList}, this, changeQuickRedirect, false, 3445, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Appends this page to what the adapter already holds. Neither the list nor the error
        // panel changes visibility.
        this.adapter.updateItemRangeInserted(deviceList);
        // Same check after appending. With count 25 and pages of 10, 10 and 5, the adapter holds
        // 20 and then 25 items, and 25 > 25 turns load-more off. An empty page leaves the item
        // count unchanged, so load-more stays on.
        boolean allowLoad = count > this.adapter.getItems().size();
        this.refreshRecyclerView.setAllowLoad(allowLoad);
    }
}
