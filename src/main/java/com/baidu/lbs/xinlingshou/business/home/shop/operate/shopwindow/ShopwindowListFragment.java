/*
 * Shows one tab of a paged list of ShopwindowMo items in a pull-to-refresh recycler view; index 0
 * asks for statuses 1 and 2, and any other index asks for status 3. The fragment is the passive UI
 * of ShopwindowListPresenter: it passes refresh, load-more and retry gestures to the presenter,
 * and the presenter calls back through the UI methods to switch the list's net state and to
 * replace or append items. The refreshing flag is the state that links those gestures to the
 * callbacks, and pendingLoad makes the first time the tab becomes visible start the first refresh.
 * Row actions open a preview, open the editor for a result, or ask for confirmation before a
 * delete request goes directly to MtopService.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail.PreviewShopwindowActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJObjCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.ShopwindowMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public class ShopwindowListFragment extends BaseLazyFragment implements ShopwindowListPresenter.UI {

    /**
     * Every method checks this first: when AndroidInstantRuntime.support reports a replacement for
     * that method's key, the call goes to $ipChange.ipc$dispatch and the body below it is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String ARG_INDEX = "INDEX";
    /**
     * Tested in onActivityResult so that only results from the editor started in onEdit raise the
     * list refresh.
     */
    private static final int EDIT_REQUEST_CODE = 88;

    /**
     * Holds the current delete confirmation; each confirmation replaces it, and dismissDialog
     * tolerates null before the first one exists.
     */
    private NiceDialog dialog;

    private PullToRefreshRecyclerView recyclerView;
    private ShopwindowListAdapter adapter;

    /**
     * Tab selector taken from the arguments: 0 picks the first status set and tip text, and any
     * other value, including -1 when there are no arguments, picks the other set.
     */
    private int index;

    private ShopwindowListPresenter presenter;

    /**
     * True for loads started by a pull gesture, so showLoading leaves the list's net state alone;
     * the retry button and the first visible load set it to false so the loading state is shown.
     */
    private boolean refreshing = false;
    /**
     * Starts true so the first time the tab becomes visible a load runs; it is then cleared and
     * never set again here.
     */
    private boolean pendingLoad = true;

    /**
     * The index is passed through arguments rather than a field, so onCreate can read it back when
     * the fragment is recreated with its arguments.
     */
    public static ShopwindowListFragment newInstance(int index) {
        if (AndroidInstantRuntime.support($ipChange, "1962617360")) {
            return (ShopwindowListFragment) $ipChange.ipc$dispatch("1962617360", new Object[]{Integer.valueOf(index)});
        }
        ShopwindowListFragment fragment = new ShopwindowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-121994313")) {
            $ipChange.ipc$dispatch("-121994313", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments the index becomes -1, which takes the same branches as any non-zero
        // tab.
        this.index = getArguments() == null ? -1 : getArguments().getInt(ARG_INDEX);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-1408736500")) {
            return (View) $ipChange.ipc$dispatch("-1408736500", new Object[]{this, inflater, container, savedInstanceState});
        }
        View view = inflater.inflate(R.layout.fragment_order_record_inner, container, false);
        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.rv);
        this.adapter = new ShopwindowListAdapter(this.mContext);
        // Both gestures are enabled at the start; showView and showMoreView later turn load-more
        // off once the adapter holds ttl items.
        this.recyclerView.setAllowRefresh(true);
        this.recyclerView.setAllowLoad(true);
        // The empty view is wrapped in a match-parent RelativeLayout so it can be centred
        // horizontally, 50dp below the top.
        BasicNetView emptyView = getEmptyView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DisplayUtils.dip2px(50.0f);
        emptyView.setLayoutParams(layoutParams);
        RelativeLayout rootView = new RelativeLayout(this.mContext);
        rootView.addView(emptyView);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The wrapper, not the bare BasicNetView, becomes the recycler's empty-state view, so the
        // centring rules above take effect.
        this.recyclerView.getPullableRecyclerView().customizeEmptyView(rootView);
        this.recyclerView.setAdapter(this.adapter);
        // The presenter is created only here, so refresh and loadMore depend on createView having
        // already run.
        this.presenter = new ShopwindowListPresenter(this);
        setListeners();
        return view;
    }

    /**
     * Needs recyclerView and adapter to be assigned, which is why createView calls it last.
     */
    private void setListeners() {
        if (AndroidInstantRuntime.support($ipChange, "-1776242252")) {
            $ipChange.ipc$dispatch("-1776242252", new Object[]{this});
            return;
        }
        // refreshListener and retryClickListener are field initializers, so they already exist
        // when the constructor finishes and are non-null here.
        this.recyclerView.setOnRefreshListener(this.refreshListener);
        this.recyclerView.getPullableRecyclerView().setDefaultRetryClickListener(this.retryClickListener);
        this.adapter.setOnClickListener(new ShopwindowListAdapter.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListAdapter.OnClickListener
            public void onLookOver(ShopwindowMo shopwindowMo, int position) {
                if (AndroidInstantRuntime.support($ipChange, "1111908180")) {
                    $ipChange.ipc$dispatch("1111908180", new Object[]{this, shopwindowMo, Integer.valueOf(position)});
                    return;
                }
                // The preview only needs the windowId and returns nothing, so a plain
                // startActivity is enough.
                Intent intent = new Intent(ShopwindowListFragment.this.mContext, PreviewShopwindowActivity.class);
                intent.putExtra("windowId", shopwindowMo.getWindowId());
                ShopwindowListFragment.this.startActivity(intent);
            }

            @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListAdapter.OnClickListener
            public void onEdit(ShopwindowMo shopwindowMo, int position) {
                if (AndroidInstantRuntime.support($ipChange, "1593143307")) {
                    $ipChange.ipc$dispatch("1593143307", new Object[]{this, shopwindowMo, Integer.valueOf(position)});
                    return;
                }
                UTUtil.sendControlEventInPage("Page_ShopRenovation", "edit", "a2f0g.b85276402");
                // Started for a result so onActivityResult can raise the list refresh after a
                // saved edit.
                Intent intent = new Intent(ShopwindowListFragment.this.mContext, EditShopwindowActivity.class);
                intent.putExtra("windowId", shopwindowMo.getWindowId());
                ShopwindowListFragment.this.startActivityForResult(intent, ShopwindowListFragment.EDIT_REQUEST_CODE);
            }

            @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListAdapter.OnClickListener
            public void onDel(ShopwindowMo data, int position) {
                if (AndroidInstantRuntime.support($ipChange, "811530010")) {
                    $ipChange.ipc$dispatch("811530010", new Object[]{this, data, Integer.valueOf(position)});
                    return;
                }
                // The tracking event depends on the tab. Nothing is deleted yet; the request is
                // sent only from the confirmation dialog.
                if (ShopwindowListFragment.this.index == 0) {
                    UTUtil.sendControlEventInPage("Page_ShopRenovation", "displaydelete", "a2f0g.b85276402");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopRenovation", "Expireddelete", "a2f0g.b85276402");
                }
                ShopwindowListFragment.this.showDeleteConfirm(data);
            }
        });
    }

    public BasicNetView getEmptyView() {
        if (AndroidInstantRuntime.support($ipChange, "1104552896")) {
            return (BasicNetView) $ipChange.ipc$dispatch("1104552896", new Object[]{this});
        }
        // Built new on every call. The tip text depends on index, so it must be called after
        // onCreate has set index.
        BasicNetView emptyView = new BasicNetView.Builder().setDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.icon_none_shopwindow)).setTipText(this.index == 0 ? "暂无展示中/待展示推荐" : "暂无已过期推荐").build(this.mContext);
        TextView tv2 = emptyView.getTextView();
        ImageView iv = emptyView.getImageView();
        // The casts assume BasicNetView places its image and text views in a LinearLayout; other
        // layout params would throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        lp.height = DisplayUtils.dip2px(60.0f);
        lp.width = DisplayUtils.dip2px(60.0f);
        iv.setLayoutParams(lp);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        tv2.setTextColor(this.mContext.getResources().getColor(R.color.gray_cccccc));
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tv2.getLayoutParams();
        lp2.topMargin = DisplayUtils.dip2px(10.0f);
        tv2.setLayoutParams(lp2);
        return emptyView;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (AndroidInstantRuntime.support($ipChange, "235489483")) {
            $ipChange.ipc$dispatch("235489483", new Object[]{this, Boolean.valueOf(isVisibleToUser)});
        } else if (isVisibleToUser && this.pendingLoad) {
            this.pendingLoad = false;
            this.refreshing = false;
            refresh();
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public void showLoading() {
        if (AndroidInstantRuntime.support($ipChange, "-2061938541")) {
            $ipChange.ipc$dispatch("-2061938541", new Object[]{this});
        } else if (!this.refreshing) {
            this.recyclerView.getPullableRecyclerView().notifyNetState(-1);
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public void hideLoading() {
        if (AndroidInstantRuntime.support($ipChange, "-228720488")) {
            $ipChange.ipc$dispatch("-228720488", new Object[]{this});
            return;
        }
        // The presenter calls this first on every response, so showEmptyView, showView or
        // showErrorView can then overwrite the net state set here.
        this.recyclerView.refreshFinish(5);
        this.recyclerView.getPullableRecyclerView().notifyNetState(1);
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public void showMessage(String msg) {
        if (AndroidInstantRuntime.support($ipChange, "1246771634")) {
            $ipChange.ipc$dispatch("1246771634", new Object[]{this, msg});
        } else {
            AlertMessage.showShort(msg);
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public void showEmptyView() {
        if (AndroidInstantRuntime.support($ipChange, "1750889981")) {
            $ipChange.ipc$dispatch("1750889981", new Object[]{this});
            return;
        }
        this.recyclerView.refreshFinish(5);
        this.recyclerView.getPullableRecyclerView().notifyNetState(0);
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public void showErrorView() {
        if (AndroidInstantRuntime.support($ipChange, "2095608034")) {
            $ipChange.ipc$dispatch("2095608034", new Object[]{this});
        } else {
            this.recyclerView.getPullableRecyclerView().notifyNetState(2);
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public void showView(int ttl, List<ShopwindowMo> list) {
        if (AndroidInstantRuntime.support($ipChange, "674781086")) {
            $ipChange.ipc$dispatch("674781086", new Object[]{this, Integer.valueOf(ttl), list});
        } else if (CollectionUtil.isEmpty(list)) {
            this.recyclerView.getPullableRecyclerView().notifyNetState(0);
        } else {
            this.recyclerView.getPullableRecyclerView().notifyNetState(1);
            this.adapter.setData(list);
            // Load-more stays on while the adapter holds fewer items than the server total: with
            // ttl 25, 10 items keeps it on and 25 items turns it off.
            this.recyclerView.setAllowLoad(this.adapter.getItemCount() < ttl);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public void showMoreView(int ttl, List<ShopwindowMo> list) {
        if (AndroidInstantRuntime.support($ipChange, "1372687123")) {
            $ipChange.ipc$dispatch("1372687123", new Object[]{this, Integer.valueOf(ttl), list});
            return;
        }
        this.recyclerView.getPullableRecyclerView().notifyNetState(1);
        // Appends the next page; for example, 20 items plus a 5-item page against ttl 25 reaches
        // 25 and disables further loading.
        this.adapter.addData(list);
        this.recyclerView.setAllowLoad(this.adapter.getItemCount() < ttl);
        this.adapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (AndroidInstantRuntime.support($ipChange, "-1315672521")) {
            $ipChange.ipc$dispatch("-1315672521", new Object[]{this});
        } else if (this.index == 0) {
            this.presenter.refresh(1, 2);
        } else {
            this.presenter.refresh(3);
        }
    }

    private void loadMore() {
        if (AndroidInstantRuntime.support($ipChange, "-15425443")) {
            $ipChange.ipc$dispatch("-15425443", new Object[]{this});
        } else if (this.index == 0) {
            this.presenter.loadMore(1, 2);
        } else {
            this.presenter.loadMore(3);
        }
    }

    private void deleteShopwindow(ShopwindowMo mo) {
        if (AndroidInstantRuntime.support($ipChange, "-1488766729")) {
            $ipChange.ipc$dispatch("-1488766729", new Object[]{this, mo});
        } else {
            // The list is not edited locally: a successful delete shows a toast and raises
            // GlobalEvent.refreshWindowData, and both failure callbacks only show a toast.
            MtopService.delShopwindow(this.mContext, mo.getWindowId(), new MtopJObjCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String api, String version, JSONObject result) {
                    if (AndroidInstantRuntime.support($ipChange, "-164428623")) {
                        $ipChange.ipc$dispatch("-164428623", new Object[]{this, api, version, result});
                        return;
                    }
                    AlertMessage.show("删除成功");
                    GlobalEvent.refreshWindowData();
                }

                @Override
                public void onRequestOtherFailed(int errorLevel, MtopResponse response, String api, String v) {
                    if (AndroidInstantRuntime.support($ipChange, "-1886969871")) {
                        $ipChange.ipc$dispatch("-1886969871", new Object[]{this, Integer.valueOf(errorLevel), response, api, v});
                        return;
                    }
                    AlertMessage.show("删除失败");
                }

                @Override
                public void onRequestBizFailed(int errorLevel, MtopResponse response, String api, String v) {
                    if (AndroidInstantRuntime.support($ipChange, "1574153012")) {
                        $ipChange.ipc$dispatch("1574153012", new Object[]{this, Integer.valueOf(errorLevel), response, api, v});
                        return;
                    }
                    // Only the business-failure path runs the base handler before its toast; the
                    // other-failure path shows the toast alone.
                    super.onRequestBizFailed(errorLevel, response, api, v);
                    AlertMessage.show("删除失败");
                }
            });
        }
    }

    private void showDeleteConfirm(ShopwindowMo shopwindow) {
        if (AndroidInstantRuntime.support($ipChange, "-1723350257")) {
            $ipChange.ipc$dispatch("-1723350257", new Object[]{this, shopwindow});
            return;
        }
        // Closes any confirmation still open before this.dialog is overwritten, so an earlier
        // dialog is not left showing with no reference to it.
        dismissDialog();
        View view = View.inflate(this.mContext, R.layout.dialog_shopwindow_del_affirm, null);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        // Style 1 is Typeface.BOLD.
        tv_ok.setTypeface(Typeface.defaultFromStyle(1));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1891426536")) {
                    $ipChange.ipc$dispatch("-1891426536", new Object[]{this, v});
                    return;
                }
                // The delete request is asynchronous, so the dialog closes right away and the
                // outcome arrives later as a toast.
                ShopwindowListFragment.this.deleteShopwindow(shopwindow);
                ShopwindowListFragment.this.dismissDialog();
            }
        });
        // The second button in the layout only closes the dialog and deletes nothing.
        view.findViewById(2131363997).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "393436919")) {
                    $ipChange.ipc$dispatch("393436919", new Object[]{this, v});
                    return;
                }
                ShopwindowListFragment.this.dismissDialog();
            }
        });
        // The dialog is not cancelable, so back press and outside taps leave it open and only the
        // two buttons close it. It is centred, with 52dp side margins.
        this.dialog = NiceDialog.newDialog(this.mContext).setContentHolder(new ViewHolder(view)).setCancelable(false).setContentBackgroundResource(2131100582).setPadding(0, 0, 0, 0).setMargin(DisplayUtils.dip2px(52.0f), 0, DisplayUtils.dip2px(52.0f), 0).setGravity(Gravity.CENTER).create();
        dismissDialog();
        this.dialog.show();
    }

    private void dismissDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-1259789126")) {
            $ipChange.ipc$dispatch("-1259789126", new Object[]{this});
            return;
        }
        NiceDialog niceDialog = this.dialog;
        if (niceDialog == null) {
            return;
        }
        if (niceDialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "2011777738")) {
            $ipChange.ipc$dispatch("2011777738", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit started with EDIT_REQUEST_CODE raises the
        // global list refresh; a cancelled edit does not.
        if (resultCode == Activity.RESULT_OK && requestCode == EDIT_REQUEST_CODE) {
            GlobalEvent.refreshWindowList();
        }
    }

    @Override
    public void onDestroyView() {
        if (AndroidInstantRuntime.support($ipChange, "-1087669550")) {
            $ipChange.ipc$dispatch("-1087669550", new Object[]{this});
            return;
        }
        super.onDestroyView();
        // The presenter is told after the base teardown; the presenter's own state survives until
        // a new createView replaces it.
        this.presenter.onDestory();
    }

    @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowListPresenter.UI
    public Context getCtx() {
        // The presenter uses this context for MtopService requests.
        return AndroidInstantRuntime.support($ipChange, "1975809471") ? (Context) $ipChange.ipc$dispatch("1975809471", new Object[]{this}) : this.mContext;
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        private static transient IpChange $ipChange;

        @Override // com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout.OnRefreshListener
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            if (AndroidInstantRuntime.support($ipChange, "1470346148")) {
                $ipChange.ipc$dispatch("1470346148", new Object[]{this, pullToRefreshLayout});
                return;
            }
            // Set before refresh so the showLoading that loadData calls synchronously skips the
            // full loading state while the pull indicator is showing.
            ShopwindowListFragment.this.refreshing = true;
            ShopwindowListFragment.this.refresh();
            // Raised after this tab's own reload has started.
            GlobalEvent.refreshWindowData();
        }

        @Override // com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout.OnRefreshListener
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (AndroidInstantRuntime.support($ipChange, "-1087118256")) {
                $ipChange.ipc$dispatch("-1087118256", new Object[]{this, pullToRefreshLayout});
                return;
            }
            // Load-more also counts as gesture-driven, so showLoading does not replace the list
            // with the loading state.
            ShopwindowListFragment.this.refreshing = true;
            ShopwindowListFragment.this.loadMore();
        }
    };
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "2128781146")) {
                $ipChange.ipc$dispatch("2128781146", new Object[]{this, v});
                return;
            }
            // Cleared so the retry shows the loading state, since the error view it replaces has
            // no pull indicator.
            ShopwindowListFragment.this.refreshing = false;
            ShopwindowListFragment.this.refresh();
        }
    };
}
