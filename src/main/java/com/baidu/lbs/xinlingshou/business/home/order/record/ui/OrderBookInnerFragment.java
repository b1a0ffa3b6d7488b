/*
 * Shows one tab of reserved orders in a pull-to-refresh list, with the tab chosen by an index
 * stored in the fragment arguments. The presenter is built in initView and started by
 * fragmentVisible, refresh and load-more. It reports back through the UI methods, which switch
 * between the list, empty and error states and pass tab counts up to a parent OrderBookFragment.
 * Item clicks arrive as a tag string plus positional data and are routed to detail, phone, map or
 * packing actions. An unconfirmed packing result opens a confirmation dialog before the network
 * call.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.baidu.lbs.xinlingshou.business.home.order.record.adapter.OrderBookAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.presenter.OrderBookFragmentPresenter;
import com.baidu.lbs.xinlingshou.model.OrderBookMo;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.net.status.DishNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.baselib.fragment.BaseLazyFragmentYp;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.util.List;

public class OrderBookInnerFragment extends BaseLazyFragmentYp implements OrderBookFragmentPresenter.UI, PullToRefreshLayout.OnRefreshListener,
        BaseRvAdapter.OnItemActionXListener {
    private PullToRefreshRecyclerView rv;
    private OrderBookAdapter adapter;
    private OrderBookFragmentPresenter presenter;
    /**
     * Tab index passed unchanged to every presenter load call; -1 when the fragment has no
     * arguments.
     */
    private int index;

    private static final String FRAGMENT_INDEX = "Fragment_Index";

    /**
     * The index goes into the arguments Bundle, which Android restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static OrderBookInnerFragment newInstance(int index) {
        OrderBookInnerFragment fragment = new OrderBookInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With a Bundle present but no key, getInt yields 0, so -1 only marks a missing Bundle.
        this.index = bundle == null ? -1 : bundle.getInt(FRAGMENT_INDEX);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_order_book_inner, container, false);

        initView(v, savedInstanceState);

        return v;
    }

    private void initView(View v, Bundle savedInstanceState) {
        rv = v.findViewById(R.id.rv);

        adapter = new OrderBookAdapter(context);
        //监听
        adapter.setOnItemActionListener(this);
        rv.setAdapter(adapter);

        DishNetView viewErr = new DishNetView.Builder().
                setTextException("网络异常").
                setText("请检查网络设置").
                setDrawable(R.drawable.bg_network_exception).
                build(context);
        rv.getPullableRecyclerView().customizeErrorView(viewErr);

        DishNetView viewEmp = new DishNetView.Builder().
                setText("暂无预订单").
                setDrawable(R.drawable.bg_search_empty).
                build(context);
        rv.getPullableRecyclerView().customizeEmptyView(viewEmp);

        // Load-more starts disabled; showView and showMoreView enable it only while the server
        // count exceeds the items shown.
        rv.setAllowRefresh(true);
        rv.setAllowLoad(false);
        rv.setOnRefreshListener(this);

        // The presenter is created after rv and adapter exist, because its UI callbacks touch
        // both.
        presenter = new OrderBookFragmentPresenter(this);
    }

    @Override
    public void fragmentVisible() {
        // The list stays hidden during the first load; each of showView, showEmptyView and
        // showErrorView makes it visible again.
        rv.setVisibility(View.GONE);
        presenter.load1(index);
    }

    @Override
    public void onClick(Context context, int position, Object... data) {
        // data[0] is always the action tag, and the remaining entries depend on it as read below;
        // an unrecognised tag matches no case and does nothing.
        String tag = (String) data[0];
        switch (tag) {
            case "GOTO_DETAIL": {
                int size = adapter.getItems().size();
                // Rejects positions outside the current list, e.g. a click on position 3 after a
                // removal left 3 items.
                if (size == 0 || size <= position) {
                    AlertMessage.show("未知错误，请退出重试");
                    return;
                }
                OrderBookMo mo = (OrderBookMo) adapter.getItems().get(position);
                // A stored value of exactly 1 opens the detail through JumpByUrlManager; any other
                // value, including the default 0, opens OrderDetailActivity.
                if (1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)) {
                    JumpByUrlManager.toRNDetailActivity(context, mo.getInfo().order_basic.order_id);
                } else {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("key_order_id", mo.getInfo().order_basic.order_id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            }
            case "GOTO_PHONE": {
                String phone = (String) data[1];
                presenter.loadPhone(phone);
                break;
            }
            case "GOTO_LOCATION": {
                String orderId = (String) data[1];
                String name = (String) data[2];
                String addr = (String) data[3];
                CheckOrderMapActivity.startCheckOrderMapActivity(context, orderId, name, addr);
                break;
            }
            case "GOTO_PACK": {
                // GOTO_PACK carries subtype, order id and rider id; the presenter answers through
                // updateViewByPackage.
                int subtype = (int) data[1];
                String orderId = (String) data[2];
                String riderId = (String) data[3];
                presenter.doPackage(position, subtype, orderId, riderId);
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-refresh state whenever loading stops, whichever of the list, empty or
        // error views follows.
        rv.refreshFinish(5);
    }

    @Override
    public void showEmptyView() {
        rv.setVisibility(View.VISIBLE);
        // State 0 selects the empty view built in initView, 2 the error view and 1 the normal
        // list.
        rv.getPullableRecyclerView().notifyNetState(0);
    }

    @Override
    public void showErrorView() {
        rv.setVisibility(View.VISIBLE);
        rv.getPullableRecyclerView().notifyNetState(2);
    }

    @Override
    public void showMessage(String msg) {
        AlertMessage.showShort(msg);
    }

    @Override
    public void showCountView(int wait_send, int pay, int simple_edit, int release_edit) {
        // Counts are forwarded only when the parent is an OrderBookFragment; otherwise they are
        // dropped.
        if (getParentFragment() instanceof OrderBookFragment)
            ((OrderBookFragment) getParentFragment()).showTabCountView(wait_send, pay, simple_edit, release_edit);
    }

    @Override
    public void showView(int count, List<OrderBookMo> data) {
        rv.setVisibility(View.VISIBLE);
        rv.getPullableRecyclerView().notifyNetState(1); //恢复正常视图
        adapter.updateDataSetChanged(data);
        // Example: count 25 with 20 items shown enables load-more; after 5 more are appended, 25 >
        // 25 is false and it turns off.
        rv.setAllowLoad(count > adapter.getItems().size());
    }

    @Override
    public void showMoreView(int count, List<OrderBookMo> data) {
        // Appends the next page instead of replacing the list, so the size check below counts
        // every loaded page.
        adapter.updateItemRangeInserted(data);
        rv.setAllowLoad(count > adapter.getItems().size());
    }

    @Override
    public void updateViewByPackage(boolean isPacked, int position, Object... data) {
        if (isPacked) {
            // A packed order leaves this tab, so its row is removed at the same position the click
            // reported.
            adapter.updateItemRemoved(position);
        } else {
            //二次确认弹窗
            ComDialog dialog = new ComDialog(context);
            dialog.getOkView().setText("确认");
            dialog.getOkView().setTextColor(getResources().getColor(R.color.main_blue));
            dialog.getCancelView().setText("取消");
            dialog.getContentView().setText("操作拣货完成后，订单将不再继续提醒");
            dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Here data holds order id at 0, subtype at 1 and rider id at 2, an order
                    // different from the GOTO_PACK click payload; callers must keep this layout.
                    presenter.doPackageNet(position, (Integer) data[1], (String) data[0], (String) data[2]);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // false asks for the first page again; onLoadMore passes true for the next page.
        presenter.load(false,index);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        presenter.load(true,index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a destroy before initView created the presenter; onDestory is called on
        // it and the reference is cleared.
        if (presenter != null) {
            presenter.onDestory();
            presenter = null;
        }
    }
}
