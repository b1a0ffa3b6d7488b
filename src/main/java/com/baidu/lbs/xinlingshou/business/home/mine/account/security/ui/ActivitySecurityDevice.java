/*
 * Lists the account's login devices in a paged list and lets the user take one offline after a
 * confirmation dialog. PresenterSecurityDevice loads pages and sends the offline request. This
 * activity implements its UI callbacks to switch between the list and an empty view, replace or
 * append items, and manage the loading indicator. Paging compares the adapter's item count with
 * the total that each list callback reports.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.DeviceAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter.PresenterSecurityDevice;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.LoginDeviceMo;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

public class ActivitySecurityDevice extends BaseTitleActivity implements View.OnClickListener,
        BaseRvAdapter.OnItemActionXListener,
        PresenterSecurityDevice.UI,
        PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshRecyclerView recyclerView;
    private DeviceAdapter adapter;
    private PresenterSecurityDevice presenter;
    private BasicNetView emptyView;

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_security_device, null);
        recyclerView = view.findViewById(R.id.rv);
        emptyView = view.findViewById(R.id.net_empty_view);
        adapter = new DeviceAdapter(this, 1, 0);
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is disabled here; paging goes through onLoadMore instead.
        recyclerView.setAllowRefresh(false);
        recyclerView.setOnRefreshListener(this);

        // Routes the empty view's button to onClick, which reloads only for the net_btn id.
        emptyView.getButton().setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.login_device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initPresenter(savedInstanceState);
        // Runs last because it calls the presenter created just above.
        loadData();
    }

    private void initViews() {

    }

    private void initPresenter(Bundle savedInstanceState) {
        presenter = new PresenterSecurityDevice(this);
    }

    private void loadData() {
        presenter.load();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.net_btn) {
            presenter.load();
        }
    }

    @Override
    public void onClick(Context context, int position, Object... objects) {
        NiceDialog.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_remind_offlining))
                .setCancelable(false).setGravity(Gravity.CENTER)
                .setOnCancelClickListener("离开", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setOnOkClickListener("确定", 2131100067, new OnOkClickListener() {
            @Override
            public void onOkClick(NiceDialog dialog, View view) {
                dialog.dismiss();
                presenter.clickDeviceOffLine(adapter.getItems().get(position));
            }
        }).create().show();
    }

    @Override
    public void onRefresh(PullToRefreshLayout ptrRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout ptrRefreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void hideView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Pairs the base indicator with refreshFinish on the list after each load.
        super.hideLoading();
        recyclerView.refreshFinish(0);
    }

    @Override
    public void showErrorView(String msg) {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // A null message shows as an empty string.
        emptyView.getTextView().setText(TextUtils.isEmpty(msg) ? "" : msg);
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.showLong(this, message);
    }

    @Override
    public void showList(int total, List<LoginDeviceMo> listMo) {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adapter.setCount(total);
        adapter.updateDataSetChanged(listMo);
        recyclerView.setAllowLoad(total > adapter.getItems().size());
    }

    @Override
    public void showMoreList(int total, List<LoginDeviceMo> listMo) {
        // Appends a page without updating the adapter count; load-more stops once the held items
        // reach the total, e.g. 25 of 25 after pages of 10, 10 and 5.
        adapter.updateItemRangeInserted(listMo);
        recyclerView.setAllowLoad(total > adapter.getItems().size());
    }
}
