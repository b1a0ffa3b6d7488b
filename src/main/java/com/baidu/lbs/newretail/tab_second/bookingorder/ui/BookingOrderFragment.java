/*
 * Shows one filtered list of booking orders in a pull-to-refresh recycler view and acts as the
 * view half of BookingOrderFragmentPresenter. The filter tag arrives through the fragment
 * arguments, is read in onCreate, and is passed with every presenter request: load1 for a full
 * reload when the fragment becomes visible or the error view's button is pressed, and
 * load(false/true, tag) for pull-down refresh and load-more. Row actions reported by
 * BookingOrderAdapter come back through onClick to open order details, place a call or start
 * packaging, and packaging results return through updateViewByPackage. Loading indicators and tab
 * counts are forwarded to the host activity, which is cast to BookingOrderPresenter.UI, so any
 * other host throws ClassCastException. initView runs from onActivityCreated and must finish
 * before onVisible or any presenter callback, because rv, adapter and presenter are null until
 * then.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter$OnItemActionXListener;
import com.baidu.lbs.newretail.tab_second.bookingorder.adapter.BookingOrderAdapter;
import com.baidu.lbs.newretail.tab_second.bookingorder.entity.BookingOrderEntity;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.BookingOrderFragmentPresenter;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.BookingOrderPresenter;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.PullToRefreshLayout.OnRefreshListener;
import com.baidu.lbs.widget.dialog.ComDialogUtil;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishNetView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BookingOrderFragment extends BaseFragment implements BaseRvAdapter$OnItemActionXListener, BookingOrderFragmentPresenter.UI, OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the tag and onCreate reads it back.
     */
    private static final String FRAGMENTTAG = "FragmentTag";
    /**
     * Robust patch hook: each method first asks PatchProxy.isSupport with its own id, and when a
     * patch is registered, accessDispatch runs the patch instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root view inflated in onCreateView and kept so onActivityCreated can hand it to initView.
     */
    private View view;
    private BookingOrderAdapter adapter;
    PullToRefreshRecyclerView rv;
    BookingOrderFragmentPresenter presenter;
    /**
     * Filter tag sent unchanged with every presenter load; it is "" when the fragment has no
     * arguments bundle.
     */
    String tag;

    /**
     * Stores tag in the arguments bundle rather than a field, so it is restored when the system
     * re-creates the fragment through its no-arg constructor.
     */
    public static BookingOrderFragment newInstance(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, 4633, new Class[]{String.class}, BookingOrderFragment.class)) {
            return (BookingOrderFragment) PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, 4633, new Class[]{String.class}, BookingOrderFragment.class);
        } else {
            BookingOrderFragment fragment = new BookingOrderFragment();
            Bundle args = new Bundle();
            args.putString(FRAGMENTTAG, tag);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4634, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4634, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Only a missing bundle yields ""; a bundle without the key makes getString return
            // null, so tag can still be null.
            tag = (getArguments() == null ? "" : getArguments().getString(FRAGMENTTAG));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4635, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4635, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            view = inflater.inflate(2130903311, container, false);
            return view;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4636, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4636, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            // Views are wired here, not in onCreateView, so rv, adapter and presenter only exist
            // once the activity is created.
            initView(view, savedInstanceState);
        }
    }

    /**
     * Builds the list: an adapter that reports row actions to this fragment, custom error and
     * empty views, pull-down refresh enabled and load-more disabled until a result shows more
     * items remain.
     */
    private void initView(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 4637, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 4637, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            rv = (PullToRefreshRecyclerView) view.findViewById(R.id.rv);
            adapter = new BookingOrderAdapter(context);
            adapter.setOnItemActionListener(this);
            rv.setAdapter(adapter);
            // Error view whose button hides the list and runs the same full reload as onVisible.
            DishNetView netView = new DishNetView.Builder().setText("\u8bf7\u5237\u65b0\u91cd\u8bd5")
                    .setDrawable(2130838021)
                    .setButton(new Runnable() {
                        @Override public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4631, new Class[0],
                                    Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4631, new Class[0],
                                        Void.TYPE);
                            } else {
                                rv.setVisibility(View.GONE);
                                // presenter is assigned at the end of initView, but this runnable
                                // only runs on a later button press, so it is set by then.
                                presenter.load1(tag);
                            }
                        }
                    })
                    .build(context);
            rv.getPullableRecyclerView().customizeErrorView(netView);

            DishNetView view1 = new DishNetView.Builder().setText("\u6682\u65e0\u9884\u7ea6\u5355")
                    .setDrawable(2130838022)
                    .build(context);
            rv.getPullableRecyclerView().customizeEmptyView(view1);

            rv.setAllowRefresh(true);
            // Load-more stays off until showView or showMoreView find totalCount larger than the
            // number of loaded items.
            rv.setAllowLoad(false);
            rv.setOnRefreshListener(this);
            // Created last; nothing earlier in initView calls presenter synchronously.
            presenter = new BookingOrderFragmentPresenter(this);
        }
    }

    /**
     * Each time the fragment becomes visible the list is hidden and refetched from scratch;
     * showView, showEmptyView or showErrorView make rv visible again.
     */
    @Override
    public void onVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4638, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4638, new Class[0], Void.TYPE);
        } else {
            super.onVisible();
            rv.setVisibility(View.GONE);
            presenter.load1(tag);
        }
    }

    /**
     * Dispatches on objects[0], the action key sent by the adapter; the remaining entries depend
     * on the key and are cast without checks, so a mismatched array throws ClassCastException or
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onClick(Context context, int position, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(position), objects}, this, changeQuickRedirect, false, 4639, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(position), objects}, this, changeQuickRedirect, false, 4639, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE);
        } else {
            String key = (String) objects[0];
            switch (key) {
                case "ACTION1":
                    // position indexes the adapter's current items, so it must still match the
                    // clicked row when this runs.
                    BookingOrderEntity entity = (BookingOrderEntity) adapter.getItems().get(position);
                    Intent intent = new Intent(context, ActivityOrderDetail.class);
                    intent.putExtra("key_order_id", entity.getInfo().order_basic.order_id);
                    intent.putExtra("key_page_from", "ordernotice");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "ACTION2":
                    // objects[1] is a Boolean flag and objects[2] the number; when the flag is
                    // true a dialog from ComDialogUtil is shown with the number, and only when it
                    // is false is a tel: URI opened.
                    boolean canCall = (boolean) objects[1];
                    String number = (String) objects[2];
                    if (canCall) {
                        ComDialogUtil
                                .showCallFailDialogNumFromService(context, number);
                    } else {
                        // For number "123" the URI is "tel:123"; ACTION_VIEW hands it to the
                        // dialer rather than placing the call directly.
                        Uri uri = Uri.parse("tel:" + number);
                        Intent in_call = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(in_call);
                    }
                    break;
                case "ACTION3":
                    // The adapter sends name, phone and address in objects[1..3], but doPackage
                    // takes phone before name, so the order is swapped on purpose in this call.
                    String receiverName = (String) objects[1];
                    String receiverPhone = (String) objects[2];
                    String receiverAdd = (String) objects[3];
                    presenter.doPackage(position, receiverPhone, receiverName, receiverAdd);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The loading indicator belongs to the host activity; the null check skips it while the
     * fragment is detached.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4640, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4640, new Class[0], Void.TYPE);
        } else if (getActivity() != null) {
            ((BookingOrderPresenter.UI) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4641, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4641, new Class[0], Void.TYPE);
        } else if (getActivity() != null) {
            ((BookingOrderPresenter.UI) getActivity()).hideLoading();
            // The pull-to-refresh animation is also ended here, and only when the activity is
            // present, so a load finishing after detachment leaves it untouched.
            rv.refreshFinish(5);
        }
    }

    @Override
    public void showEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4642, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4642, new Class[0], Void.TYPE);
        } else {
            rv.setVisibility(View.VISIBLE);
            // Re-shows the list hidden by a reload, then passes state 0 to the pullable recycler;
            // showErrorView uses the same path with state 2.
            rv.getPullableRecyclerView().notifyNetState(0);
        }
    }

    @Override
    public void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4643, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4643, new Class[0], Void.TYPE);
        } else {
            rv.setVisibility(View.VISIBLE);
            rv.getPullableRecyclerView().notifyNetState(2);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 4644, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 4644, new Class[]{String.class}, Void.TYPE);
        } else {
            // Messages from the presenter are shown through AlertMessage, independent of the list
            // state.
            AlertMessage.show(msg);
        }
    }

    @Override
    public void showCountView(int allNumber, int packageNumber, int tobeNumber, int waitNumber) {
        if (PatchProxy.isSupport(new Object[]{new Integer(allNumber), new Integer(packageNumber), new Integer(tobeNumber), new Integer(waitNumber)}, this, changeQuickRedirect, false, 4645, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(allNumber), new Integer(packageNumber), new Integer(tobeNumber), new Integer(waitNumber)}, this, changeQuickRedirect, false, 4645, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Tab badges live in the activity; the four counts are forwarded unchanged and in the
            // same order.
            if (getActivity() != null) {
                ((BookingOrderPresenter.UI) getActivity()).showTabCountView(allNumber, packageNumber, tobeNumber, waitNumber);
            }
        }
    }

    @Override
    public void showView(int totalCount, List<BookingOrderEntity> orderlist) {
        if (PatchProxy.isSupport(new Object[]{new Integer(totalCount), orderlist}, this, changeQuickRedirect, false, 4646, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(totalCount), orderlist}, this, changeQuickRedirect, false, 4646, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
        } else {
            rv.setVisibility(View.VISIBLE);
            // Replaces the whole adapter contents with orderlist, as for a first page.
            adapter.updateDataSetChanged(orderlist);
            // With totalCount 25 and 10 items loaded, load-more is enabled; once 25 are loaded, 25
            // > 25 is false and it turns off.
            rv.setAllowLoad(totalCount > adapter.getItems().size());
        }
    }

    @Override
    public void showMoreView(int totalCount, List<BookingOrderEntity> orderlist) {
        if (PatchProxy.isSupport(new Object[]{new Integer(totalCount), orderlist}, this, changeQuickRedirect, false, 4647, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(totalCount), orderlist}, this, changeQuickRedirect, false, 4647, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
        } else {
            // Appends the next page, then applies the same rule against the grown item count.
            adapter.updateItemRangeInserted(orderlist);
            rv.setAllowLoad(totalCount > adapter.getItems().size());
        }
    }

    /**
     * Answer to presenter.doPackage: when the flag is true the row at position is removed from the
     * adapter; otherwise a confirmation dialog is built and only its OK button sends the request
     * through doPackageNet with objects[0..2] as strings.
     */
    @Override
    public void updateViewByPackage(boolean hasPackageAllOrderInCurrentStatus, final int position, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasPackageAllOrderInCurrentStatus ? (byte) 1 : (byte) 0), new Integer(position), objects}, this, changeQuickRedirect, false, 4648, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasPackageAllOrderInCurrentStatus ? (byte) 1 : (byte) 0), new Integer(position), objects}, this, changeQuickRedirect, false, 4648, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE);
        } else {
            if (hasPackageAllOrderInCurrentStatus) {
                adapter.updateItemRemoved(position);
            } else {
                ComDialog dialog = new ComDialog(context);
                dialog.getOkView().setText("\u786e\u8ba4");
                dialog.getOkView().setTextColor(getResources().getColor(2131558582));
                dialog.getCancelView().setText("\u53d6\u6d88");
                dialog.getContentView().setText("\u64cd\u4f5c\u5df2\u6253\u5305\u540e\uff0c\u8ba2\u5355\u5c06\u4e0d\u518d\u7ee7\u7eed\u63d0\u9192");
                dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4632, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4632, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            dialog.dismiss();
                            // position and objects are captured by the listener, so objects must
                            // hold three strings in the order the presenter passed them to this
                            // method.
                            presenter.doPackageNet(position, (String) objects[0], (String) objects[1], (String) objects[2]);
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Pull-down refresh passes false to presenter.load; onLoadMore passes true, and both send the
     * same tag.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4649, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4649, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
        } else {
            presenter.load(false, tag);
        }
    }

    /**
     * Reachable only while setAllowLoad(true) is in effect, that is after showView or showMoreView
     * found more items than are loaded.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4650, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4650, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
        } else {
            presenter.load(true, tag);
        }
    }

}
