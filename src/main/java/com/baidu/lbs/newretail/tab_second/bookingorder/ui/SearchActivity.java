/*
 * Runs a search screen for orders: a text box, a clear icon, a cancel button and a pull-to-refresh
 * list with loading, empty and error states, all driven by SearchPresenter. The screen is opened
 * through start with a Type and a Serializable value, which onCreate reads back and hands to the
 * presenter before the first load. Search-key presses, pull-to-refresh and the error-view retry
 * read the current text and ask the presenter to load. The presenter answers through the
 * SearchPresenter$UI methods to set the text, hint and adapter, fill the list, show dialogs or
 * remove an item. Each non-empty method of the activity and of its anonymous listeners first asks
 * PatchProxy whether to dispatch to a patch, and then returns without running its own body.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter$OnItemActionXListener;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter$UI;

import com.baidu.lbs.xinlingshou.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_second.bookingorder.entity.BookingOrderEntity;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.dialog.ComDialogUtil;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishNetView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, BaseRvAdapter$OnItemActionXListener, SearchPresenter$UI, PullToRefreshLayout.OnRefreshListener {
    /**
     * Shared by every PatchProxy check in the activity; each check also passes its own method
     * number and signature.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every load reads this box's current text at the moment of the call and never a cached copy,
     * so the query is always whatever is on screen.
     */
    EditText ed;
    private ImageView imDel;
    /**
     * Created in initView and set to null in onDestroy, so presenter calls are only valid between
     * those two points in the lifecycle.
     */
    SearchPresenter presenter;
    PullToRefreshRecyclerView rv;
    private TextView tvCancel;
    /**
     * TYPE and VALUE are the extra keys shared by start, which writes them, and initVariables,
     * which reads them back.
     */
    private final static String TYPE = "Type";
    private final static String VALUE = "Value";
    /**
     * Set only by showView through reflection; showDataView, updateDateView and the item-action
     * handler all dereference it, so showView must succeed before any of them runs.
     */
    private BaseRvAdapter adapter;
    /**
     * Created lazily on the first showLoading and then reused, so it stays null if loading was
     * never shown.
     */
    private LoadingDialog dialog;
    Type type;
    /**
     * Kept only to be passed to presenter.init; the activity itself never inspects it.
     */
    private Object value;

    /**
     * The value must be Serializable because it travels as an Intent extra; the Type enum is also
     * serializable, and initVariables casts it back to Type.
     */
    public static void start(Context context, Type type, Serializable value) {
        if (PatchProxy.isSupport(new Object[]{context, type, value}, null, changeQuickRedirect, true, 4671, new Class[]{Context.class, Type.class, Serializable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, type, value}, null, changeQuickRedirect, true, 4671, new Class[]{Context.class, Type.class, Serializable.class}, Void.TYPE);
            return;
        }
        Intent it = new Intent(context, SearchActivity.class);
        it.putExtra(TYPE, type);
        it.putExtra(VALUE, value);
        context.startActivity(it);
    }

    /**
     * Passed unchanged to each presenter load and to init, so the presenter, not this activity,
     * decides how each kind of search behaves.
     */
    public enum Type {
        Order,
        BookingOrder;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * The order matters: initVariables fills type and value, initView uses them to build and init
     * the presenter, and loadData needs both the presenter and the text box to exist.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4672, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4672, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordernotice_search_act);
        initVariables();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariables() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4673, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4673, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // With no Intent, both type and value stay null and are still passed on to the presenter
        // as they are.
        this.type = intent == null ? null : (Type) intent.getSerializableExtra(TYPE);
        this.value = intent == null ? null : intent.getSerializableExtra(VALUE);
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4674, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4674, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.ed = (EditText) findViewById(R.id.ordernotice_search_ed);
        this.imDel = (ImageView) findViewById(R.id.ordernotice_search_del_im);
        this.tvCancel = (TextView) findViewById(R.id.ordernotice_search_cancel_tv);
        this.rv = (PullToRefreshRecyclerView) findViewById(R.id.ordernotice_rv);
        // The retry button's Runnable hides the list and reloads with the current text;
        // showEmptyView or showErrorView make the list visible again once the presenter reports
        // back.
        DishNetView neterror = new DishNetView.Builder().setText("网络错误，请刷新重试").setDrawable(R.drawable.dishes_no_network).setButton(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4667, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4667, new Class[0], Void.TYPE);
                    return;
                }
                SearchActivity.this.rv.setVisibility(View.GONE);
                String value1 = SearchActivity.this.ed.getText().toString();
                SearchActivity.this.presenter.load1(SearchActivity.this.type, value1);
            }
        }).build(this);
        this.rv.getPullableRecyclerView().customizeErrorView(neterror);
        DishNetView empty = new DishNetView.Builder().setText("未找到匹配的预约单").setDrawable(R.drawable.bookingcall_no_yes_booked).build(this);
        this.rv.getPullableRecyclerView().customizeEmptyView(empty);
        // Refresh is on and load-more is off, which is why onLoadMore can stay empty.
        this.rv.setAllowRefresh(true);
        this.rv.setAllowLoad(false);
        this.rv.setOnRefreshListener(this);
        this.ed.setOnEditorActionListener(this);
        this.ed.addTextChangedListener(this);
        this.imDel.setOnClickListener(this);
        this.tvCancel.setOnClickListener(this);
        // The activity passes itself as the presenter's UI; init then gets the launch type and
        // value before any load is requested.
        this.presenter = new SearchPresenter(this);
        this.presenter.init(this.type, this.value);
    }

    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4675, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4675, new Class[0], Void.TYPE);
            return;
        }
        // The first load uses whatever the text box holds at this point, which is empty unless
        // something has already set the text.
        String value = this.ed.getText().toString();
        this.presenter.load1(this.type, value);
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 4676, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 4676, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning false even after handling the search action lets the default editor-action
        // behaviour still run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String value = this.ed.getText().toString();
            this.presenter.load1(this.type, value);
            return false;
        }
        return false;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4677, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 4677, new Class[]{Editable.class}, Void.TYPE);
        } else {
            // The delete icon is GONE for empty text and VISIBLE otherwise, so it tracks every
            // edit, including programmatic setText.
            this.imDel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4678, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4678, new Class[]{View.class}, Void.TYPE);
        } else if (v == this.imDel) {
            this.ed.setText("");
        } else if (v == this.tvCancel) {
            finish();
        }
    }

    @Override // com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter.OnItemActionXListener
    public void onClick(Context context, int position, Object... args) {
        char c;
        if (PatchProxy.isSupport(new Object[]{context, new Integer(position), args}, this, changeQuickRedirect, false, 4679, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(position), args}, this, changeQuickRedirect, false, 4679, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE);
            return;
        }
        int viewId = -1;
        // args[0] must be a non-null String, since a switch on a null String throws
        // NullPointerException.
        String action = (String) args[0];
        switch (action) {
            case "ACTION1":
                c = 0;
                break;
            case "ACTION2":
                c = 1;
                break;
            case "ACTION3":
                c = 2;
                break;
            default:
                c = '\uffff';
                break;
        }
        switch (c) {
            case 0:
                viewId = 0;
                break;
            case 1:
                viewId = 1;
                break;
            case 2:
                viewId = 2;
                break;
        }
        switch (viewId) {
            case 0:
                // The adapter's items must be BookingOrderEntity instances, or this cast fails;
                // the order id is read through getInfo().order_basic.
                BookingOrderEntity bookingOrderEntity = (BookingOrderEntity) this.adapter.getItems().get(position);
                Intent intent = new Intent(context, ActivityOrderDetail.class);
                intent.putExtra("key_order_id", bookingOrderEntity.getInfo().order_basic.order_id);
                intent.putExtra("key_page_from", "ordernotice");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            case 1:
                // For ACTION2, args[1] is a Boolean and args[2] the phone number: true shows the
                // call-failure dialog, false opens a tel: URI, e.g. "555" becomes "tel:555".
                boolean show = ((Boolean) args[1]).booleanValue();
                String tel = (String) args[2];
                if (show) {
                    ComDialogUtil.showCallFailDialogNumFromService(context, tel);
                    return;
                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tel:" + tel)));
                    return;
                }
            case 2:
                // For ACTION3 the arguments are reordered: args {"ACTION3", "123", "555", "B1"}
                // become doPackage(position, "555", "123", "B1"), with the phone number ahead of
                // the order id.
                String order_id = (String) args[1];
                String tel2 = (String) args[2];
                String bk_no = (String) args[3];
                this.presenter.doPackage(position, tel2, order_id, bk_no);
                return;
            default:
                return;
        }
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4680, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4680, new Class[0], Void.TYPE);
            return;
        }
        // One LoadingDialog instance is reused; dismissing it before show means repeated calls
        // still leave just that one dialog on screen.
        if (this.dialog == null) {
            this.dialog = new LoadingDialog(this);
        }
        this.dialog.dismiss();
        this.dialog.show();
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4681, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4681, new Class[0], Void.TYPE);
        } else if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void showEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4682, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4682, new Class[0], Void.TYPE);
            return;
        }
        // The list is made visible here because the retry Runnable hides it; the same pattern is
        // used in showErrorView, with state 2 instead of 0.
        this.rv.setVisibility(View.VISIBLE);
        this.rv.getPullableRecyclerView().notifyNetState(0);
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4683, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4683, new Class[0], Void.TYPE);
            return;
        }
        this.rv.setVisibility(View.VISIBLE);
        this.rv.getPullableRecyclerView().notifyNetState(2);
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void showMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 4684, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 4684, new Class[]{String.class}, Void.TYPE);
        } else {
            AlertMessage.show(msg);
        }
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void showView(String search, String hit, Class<? extends BaseRvAdapter> adapter) {
        if (PatchProxy.isSupport(new Object[]{search, hit, adapter}, this, changeQuickRedirect, false, 4685, new Class[]{String.class, String.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{search, hit, adapter}, this, changeQuickRedirect, false, 4685, new Class[]{String.class, String.class, Class.class}, Void.TYPE);
            return;
        }
        // The adapter class needs a public constructor taking a single Context, since
        // getConstructor only finds public ones; any failure is printed and swallowed, leaving the
        // previous adapter in place. Setting the text here also fires afterTextChanged, so the
        // delete icon matches the new text.
        try {
            this.ed.setText(TextUtils.isEmpty(search) ? "" : search);
            this.ed.setHint(TextUtils.isEmpty(hit) ? "" : hit);
            this.adapter = adapter.getConstructor(Context.class).newInstance(this);
            this.adapter.setOnItemActionListener(this);
            this.rv.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void showDataView(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4686, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4686, new Class[]{List.class}, Void.TYPE);
        } else {
            // Depends on showView having set the adapter first.
            this.adapter.updateDataSetChanged(list);
        }
    }

    @Override // com.baidu.lbs.newretail.tab_second.bookingorder.presenter.SearchPresenter.UI
    public void updateDateView(boolean b, final int position, final Object... args) {
        if (PatchProxy.isSupport(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), new Integer(position), args}, this, changeQuickRedirect, false, 4687, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), new Integer(position), args}, this, changeQuickRedirect, false, 4687, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE);
        } else if (b) {
            this.adapter.updateItemRemoved(position);
        } else {
            ComDialog dialog = new ComDialog(this);
            dialog.getOkView().setText("确认");
            dialog.getOkView().setTextColor(getResources().getColor(R.color.text_color_red));
            dialog.getCancelView().setText("取消");
            dialog.getContentView().setText("操作已打包后，订单将不再继续提醒");
            dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog2, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog2, new Integer(which)}, this, changeQuickRedirect, false, 4668, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog2, new Integer(which)}, this, changeQuickRedirect, false, 4668, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    dialog2.dismiss();
                    // The dialog is dismissed before the network call; args[0] and args[1] are
                    // passed in that order, and position is captured as final so it still refers
                    // to the row that was tapped.
                    SearchActivity.this.presenter.doPackageNet(position, (String) args[0], (String) args[1]);
                }
            });
            dialog.show();
        }
    }

    @Override // com.baidu.lbs.widget.PullToRefreshLayout.OnRefreshListener
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4688, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4688, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
            return;
        }
        // Pull-to-refresh calls presenter.load, while the first load, the search key and retry all
        // call load1.
        String value = this.ed.getText().toString();
        this.presenter.load(this.type, value);
    }

    @Override // com.baidu.lbs.widget.PullToRefreshLayout.OnRefreshListener
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4689, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4689, new Class[0], Void.TYPE);
            return;
        }
        // The loading dialog is dismissed before super.onDestroy so it is not left attached to a
        // window that is going away; the presenter is then released and nulled, and the null check
        // makes a second pass a no-op.
        hideLoading();
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestory();
            this.presenter = null;
        }
    }

    /**
     * Not cancelable, so the back key does not close it; only hideLoading, which onDestroy also
     * calls, dismisses it.
     */
    static class LoadingDialog extends Dialog {
        LoadingDialog(Context context) {
            super(context, R.style.action_sheet_dialog_style);
            setContentView(R.layout.common_view_loading_dialog);
            setCancelable(false);
        }
    }
}
