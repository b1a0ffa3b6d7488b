/*
 * Runs a search screen for orders of a given Type. The launcher passes the type and a starting
 * value as intent extras, and SearchPresenter drives loading while this activity implements its UI
 * callbacks. onCreate reads the extras, wires the views and hands type and value to the presenter,
 * then searches with whatever text the box holds. The list adapter class arrives through showView
 * and is built by reflection. Item actions from that adapter come back through the multi-argument
 * onClick, which opens details, dials phones or starts packaging.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.presenter.SearchPresenter;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.model.OrderBookMo;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.dialog.ComDialogUtil;
import com.baidu.lbs.xinlingshou.widget.net.status.DishNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.io.Serializable;
import java.util.List;

/** <p>查找页面 */
public class SearchActivity extends BaseEBaiActivity implements SearchPresenter.UI, TextView.OnEditorActionListener, TextWatcher, View.OnClickListener, PullToRefreshLayout.OnRefreshListener, BaseRvAdapter.OnItemActionXListener {
    /**
     * Intent extra keys shared by start and initVariables.
     */
    private static final String TYPE = "Type";
    private static final String VALUE = "Value";
    //所有的初始的变量的定义
    private Object value;
    private Type type;
    /**
     * Built by showView from the class the presenter names; it is null until then, and item clicks
     * and data updates read it.
     */
    private BaseRvAdapter adapter;
    private SearchPresenter presenter;
    //所有的View直接用id关联的直接操作
    private EditText ed;
    private ImageView imDel;
    private TextView tvCancel;
    private PullToRefreshRecyclerView rv;
    //其他的变量
    private LoadingDialog dialog;

    /**
     * Type goes in as a Serializable extra, which works because Java enums are Serializable.
     */
    public static void start(Context context, Type type, Serializable value) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(VALUE, value);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        // The order matters: the extras must be read before initView hands them to presenter.init,
        // and loadData needs the edit text and presenter that initView creates.
        initVariables();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariables() {
        Intent intent = getIntent();
        // A missing intent leaves type and value null, and they are passed on to the presenter
        // that way.
        type = intent == null ? null : (Type) intent.getSerializableExtra(TYPE);
        value = intent == null ? null : intent.getSerializableExtra(VALUE);
    }

    private void initView(Bundle savedInstanceState) {
        ed = findViewById(R.id.ed);
        imDel = findViewById(R.id.im_del);
        tvCancel = findViewById(R.id.tv_cancel);
        rv = findViewById(R.id.rv);

        //定义特殊的异常的NetView
        DishNetView reloadNetView = new DishNetView.Builder()
                .setText("网络错误，请刷新重试")
                .setDrawable(R.drawable.icon_net_error)
                .setButton(new Runnable() {
                    @Override
                    public void run() {
                        // The list is hidden during the retry and shown again only by
                        // showEmptyView or showErrorView.
                        rv.setVisibility(View.GONE);
                        String value = ed.getText().toString();
                        presenter.load1(type, value);
                    }
                })
                .build(this);
        rv.getPullableRecyclerView()
                .customizeErrorView(reloadNetView);
        //定义特殊的暂无数据的NetView
        DishNetView dishNetView = new DishNetView.Builder()
                .setText("未找到匹配的预订单")
                .setDrawable(R.drawable.icon_net_not_found)
                .build(this);
        rv.getPullableRecyclerView()
                .customizeEmptyView(dishNetView);
        //配置PullToRefreshRecyclerView的可用性和监听
        rv.setAllowRefresh(true);
        // Paging is off, so onLoadMore is left empty.
        rv.setAllowLoad(false);
        rv.setOnRefreshListener(this);
        //---------------------------------------------------------------//
        //初始化自身监听
        ed.setOnEditorActionListener(this);
        ed.addTextChangedListener(this);
        imDel.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        //初始化
        presenter = new SearchPresenter(this);
        // The extras go to the presenter here, before loadData runs the first search.
        presenter.init(type, value);
    }

    private void loadData() {
        // The first search uses the edit text's current content, which is empty unless showView
        // has already set it.
        String value = ed.getText().toString();
        presenter.load1(type, value);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String value = ed.getText().toString();
            presenter.load1(type, value);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete icon shows only while the box holds text.
        imDel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == imDel) {
            ed.setText("");
        } else if (view == tvCancel) {
            finish();
        }
    }

    @Override
    public void onClick(Context context, int position, Object... args) {
        int result = -1;
        String action = (String) args[0];
        switch (action) {
            case "GOTO_DETAIL":
                result = 0;
                break;
            case "ACTION2":
                result = 1;
                break;
            case "ACTION3":
                result = 2;
                break;
        }
        switch (result) {
            case 0:
                //点击的是详情
                Object object = adapter.getItems().get(position);
                if (object == null) {
                    break;
                }
                OrderBookMo orderBookMo = (OrderBookMo) adapter.getItems().get(position);
                // A stored value of 1 opens the detail through JumpByUrlManager; otherwise
                // OrderDetailActivity gets the order id.
                if (1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)) {
                    JumpByUrlManager.toRNDetailActivity(mContext, orderBookMo.getInfo().order_basic.order_id);
                } else {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("key_order_id", orderBookMo.getInfo().order_basic.order_id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case 1:
                //点击的是拨打电话
                boolean isNotAllowMoreCall = (boolean) args[1];
                String phone = (String) args[2];
                if (isNotAllowMoreCall) {
                    ComDialogUtil.showCallFailDialogNumFromService(mContext, phone);
                } else {
                    PhoneDialogManager.showNormalOrFenJiDialog(mContext, phone);
                }
                break;
            case 2:
                //点击的是打包
                String orderId = (String) args[1];
                String poiId = (String) args[2];
                String currentOrderStatus = (String) args[3];
                presenter.doPackage(position, poiId, orderId, currentOrderStatus);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Reuses one dialog instance and dismisses it before show, so each call starts from a
        // closed dialog.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.dismiss();
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // There is nothing to hide when showLoading never ran.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void showEmptyView() {
        // Makes the list visible again, since the retry button hid it, then switches it to state
        // 0.
        rv.setVisibility(View.VISIBLE);
        rv.getPullableRecyclerView().notifyNetState(0);
    }

    @Override
    public void showErrorView() {
        rv.setVisibility(View.VISIBLE);
        rv.getPullableRecyclerView().notifyNetState(2);
    }

    @Override
    public void showMessage(String msg) {
        AlertMessage.show(msg);
    }

    @Override
    public void showView(String value, String hint, Class<? extends BaseRvAdapter> adapter) {
        try {
            ed.setText(TextUtils.isEmpty(value) ? "" : value);
            ed.setHint(TextUtils.isEmpty(hint) ? "" : hint);
            this.adapter = adapter.getConstructor(Context.class).newInstance(this);
            this.adapter.setOnItemActionListener(this);
            rv.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataView(List items) {
        // Passes the new items straight to the adapter, so showView must have created it first.
        adapter.updateDataSetChanged(items);
    }

    @Override
    public void updateDateView(boolean flag, int position, Object... args) {
        // true removes the row at position. false asks for confirmation first, and only the OK
        // button sends the packaging request with args[0] and args[1].
        if (flag) {
            adapter.updateItemRemoved(position);
        } else {
            ComDialog dialog = new ComDialog(this);
            dialog.getOkView().setText("确认");
            dialog.getOkView().setTextColor(getResources().getColor(R.color.main_blue));
            dialog.getCancelView().setText("取消");
            dialog.getContentView()
                    .setText("操作拣货完成后，订单将不再继续提醒");
            dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.doPackageNet(position, (String) args[0], (String) args[1]);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        String value = ed.getText().toString();
        // Pull-to-refresh goes through presenter.load, while the first search, the keyboard search
        // and the retry use load1.
        presenter.load(type, value);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity, and
        // presenter is nulled so a second call skips onDestory.
        hideLoading();
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestory();
            presenter = null;
        }
    }

    //---------------------------------------------------------------//

    public enum Type {//订单类型
        /**
         * Search kinds passed through start and handed to the presenter with every load.
         */
        Order, BookingOrder
    }

    //只用于“查找”页面本身的dialog
    private static class LoadingDialog extends Dialog {
        /**
         * Uses the LoadingDialog style and the pop_loading layout. It is not cancelable, so the
         * back key cannot close it and only hideLoading dismisses it.
         */
        LoadingDialog(@NonNull Context context) {
            super(context, R.style.LoadingDialog);
            setContentView(R.layout.pop_loading);
            setCancelable(false);
        }
    }
    //---------------------------------------------------------------//

}
