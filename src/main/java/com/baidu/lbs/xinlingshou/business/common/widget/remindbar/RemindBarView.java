/*
 * Drives a reminder bar and its pop-up dialogs. updateYellowView shows the first message in the
 * title row, or hides the bar when the list is empty. With more than one message, tapping the
 * title opens a bottom dialog that lists every message through one shared RemindAdapter. The
 * adapter's click callbacks come back to onDetail, onIgnore and onDismiss. onDetail picks a
 * destination by matching the item's url against ReminderType urls. Ignoring removes entries, can
 * raise a risk confirmation dialog that is built once, and hides the bar once the adapter runs
 * empty.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.remindbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.SoundExceptionBean;
import com.baidu.lbs.xinlingshou.model.YellowPrompt.MsgListBean;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemindBarView extends RelativeLayout implements RemindAdapter.OnClickListener {

    private RemindBarTitleView titleView;
    private RemindAdapter adapter;
    private NiceDialog expandDialog;
    private NiceDialog riskDialog;
    private SharedPrefManager sharedPrefManager;
    /**
     * Kept for inflating the list layout and launching React Native screens, while both dialogs
     * attach to DuApp.topActivity() instead.
     */
    private Context context;
    /**
     * handleIgnoreMissedCall only edits this list when it is non-null.
     */
    private List<MsgListBean> msgList;
    public RemindBarView(Context context) {
        this(context, null);
    }

    public RemindBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so init runs exactly once per view.
     */
    public RemindBarView(Context context, AttributeSet attrs, int defAttrStyle) {
        super(context, attrs, defAttrStyle);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflation attaches view_remind_bar to this layout, and titleView must exist before
        // updateYellowView is called.
        titleView = (RemindBarTitleView) inflate(context, R.layout.view_remind_bar, this).findViewById(R.id.bar_title);
        titleView.setBackgroundColor(Color.parseColor("#f5f6f7"));
        // One adapter is created here and reused by every expand dialog. Registering this view as
        // its listener routes item clicks to onDetail, onIgnore and onDismiss.
        adapter = new RemindAdapter(context, 1, 0);
        adapter.setListener(this);
        sharedPrefManager = new SharedPrefManager(context);
        OrderHelpTabUtils.initYellowList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure logging sits in a try block, so a failure while building or serializing the
        // exception list cannot break attaching the view. The size string feeds both trackers.
        try {
            ArrayList<SoundExceptionBean> list = OrderHelpTabUtils.soundExceptionDetectionList();
            String size = String.valueOf(list.size());
            Trackers.timingBuilder("remind_bar_exposure", 1).tag("exceptionCount", size).extra("data", JSON.toJSONString(list)).module("Exception_Detection").log();
            Map<String, String> map = new HashMap<>();
            map.put("soundExceptionCount", size);
            UTUtil.spmExposure("Bottom_Remind_Dialog", "RemindBar_View_Exposure", "a2f0g.b92012557.c1705387441160.d1705387441160", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDismiss() {
        dismissDialog();
    }

    @Override
    public void onDetail(String url, int onlineShopCount) {
        dismissDialog();

        try {
            // The tracker value is 1 for the risk url and 0 otherwise. A logging failure is caught
            // so that navigation below still runs.
            Trackers.timingBuilder("remind_bar_click_set", TextUtils.equals(url,ReminderType.RISK.url) ? 1 : 0).tag("type", url).module("Exception_Detection").log();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dispatch compares plain url strings. For example, "risk" opens the
        // SoundExceptionDetection screen. Any url other than risk, printer or missedCall,
        // including "voice" and "notify", goes to the generic router.
        if (TextUtils.equals(url,ReminderType.RISK.url)) {
            //声音异常事件
            HashMap<String, Object> data = new HashMap<>();
            Bundle extras = new Bundle();
            extras.putBoolean("maskDismiss", false);
            ReactNativeMainBundleContainerUtil.startActivity(context, "SoundExceptionDetection", false, data, extras, 0);
            Map<String, String> soudMap = new HashMap<>();
            soudMap.put("type", url);
            UTUtil.spmExposure("Bottom_Remind_Dialog", "RemindBar_Item_Click", "a2f0g.b92012557.c1705387441160.d1705387441160", soudMap);
        } else if (TextUtils.equals(url, ReminderType.PRINTER.url)) {
            //打印
            JumpByUrlManager.startBluetoothConnectActivity();
            Map<String, String> soudMap = new HashMap<>();
            soudMap.put("globalControl", String.valueOf(1));
            UTUtil.spmClick("Page_PrintSetting", "Setting",
                    "a2f0g.13070903.c1712732769699", soudMap );
        } else if (TextUtils.equals(url, ReminderType.MISSED_CAll.url)) {
            HashMap<String, Object> data = new HashMap<>();
            Bundle extras = new Bundle();
            extras.putBoolean("maskDismiss", false);
            ReactNativeMainBundleContainerUtil.startActivity(context, "OrderMissedCallsListDialog", true, data, extras, 0);
        }else {
            ERouter.route(AppUtils.getApplicationContext(), url );
            EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, url, RemindBarView.class.getSimpleName());
        }
    }


    /**
     * Writes false under the per-shop key, then removes the first missed-call entry from msgList
     * and returns at once. At most one entry is removed, and a null list is skipped.
     */
    public void handleIgnoreMissedCall() {
        SharedPrefManager.getInstance().putBoolean(getMissedCallSPKey(), false);
        if (msgList != null) {
            for (Iterator<MsgListBean> iterator = msgList.listIterator(); iterator.hasNext(); ) {
                MsgListBean next = iterator.next();
                if (next != null && next.getType() == ReminderType.MISSED_CAll.type) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * The pref flag is set back to true only when the first argument equals the missedCall url
     * string. The yellow and help lists are refreshed in every case.
     */
    public void updateRemindEvent(String shopId, String type) {
        if(TextUtils.equals(shopId, ReminderType.MISSED_CAll.url)) {
            SharedPrefManager.getInstance().putBoolean(getMissedCallSPKey(), true);
        }
        OrderHelpTabUtils.updateYellowAndHelpList();
    }

    /**
     * Matches on type alone and skips null items. A null list or bean yields false.
     */
    private boolean containsType(List<MsgListBean> list ,MsgListBean bean) {
        if (list != null && bean != null) {
            for (MsgListBean item : list) {
                if (item != null && bean.getType() == item.getType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The key is scoped to the current shop or supplier id. For example, id 123 gives
     * "show_missed_call_reminder123".
     */
    private String getMissedCallSPKey() {
        return "show_missed_call_reminder" + LoginManager.getInstance().getCurrentShopIdOrSupplierId();
    }

    /**
     * A null or empty list hides the bar and returns before any listener is touched.
     */
    public void updateYellowView(List<MsgListBean> list) {
        if (CollectionUtil.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {
            MsgListBean tmp = list.get(0);
            // The title row gets the total count and only the first message.
            titleView.setData(list.size(),
                    tmp);
            // Each call replaces the listeners, and the lambdas capture this call's list and first
            // item. Clicks therefore act on the most recent data. With a single message, tapping
            // the title does nothing.
            titleView.setOnClickListener(view -> {
                if (list.size() > 1) {//弹窗显示

                    // The adapter data is refreshed before the dialog is built, so the dialog
                    // lists exactly this list.
                    adapter.updateDataSetChanged(list);

                    showExpandDialog();
                    if (containsType(list, OrderHelpTabUtils.mMissedCallBean)) {
                        UTUtil.spmExposure("Bottom_Remind_Dialog",
                                "RemindBar_MissedCall_Show", "a2f0g.b92012557.c1679992174275.d1679992174275", new HashMap<>());
                    }
                    boolean isSoundRisk =  containsType(list, OrderHelpTabUtils.riskBean);
                    if (isSoundRisk) {
                        UTUtil.spmClick("Bottom_Remind_Dialog",
                                "RemindBar_SoundRisk_Show",
                                "a2f0g.b92012557.c1705289135984.d1705289135984", new HashMap<>());
                    }
                    // If serialization throws, data stays null and the expand event is still
                    // logged.
                    String data = null;
                    try {
                        data = JSON.toJSONString(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Trackers.timingBuilder("remind_bar_click_expand", isSoundRisk ? 1 : 0).extra("data", data).tag("soundRisk", String.valueOf(isSoundRisk)).module("Exception_Detection").log();
                }
            });

            // Ignoring from the title applies only to the first message. A missed call goes
            // through the pref path, and any other type is recorded by type.
            titleView.mIgnore.setOnClickListener(view -> {
                if (tmp.getType() == ReminderType.MISSED_CAll.type) {
                    handleIgnoreMissedCall();
                } else {
                    OrderHelpTabUtils.putIgnore(tmp.getType());
                }
                dismissDialog();
                //隐藏自己
                setVisibility(View.GONE);

                // The shared lists are refreshed only while the help tab is showing.
                if (OrderHelpTabUtils.isHelpTabIsShow()) {
                    OrderHelpTabUtils.updateYellowAndHelpList();
                }
            });

            titleView.mHandle.setOnClickListener(view -> {
                // A message with an empty url makes the handle button do nothing.
                if (!TextUtils.isEmpty(tmp.getUrl())) {
                    onDetail(tmp.getUrl(), tmp.getShopCount());
                }
            });
        }
    }

    /**
     * Closes only the expand dialog and leaves the risk dialog alone.
     */
    private void dismissDialog() {
        if (expandDialog != null) {
            expandDialog.dismiss();
        }
    }

    /**
     * Without a top activity nothing is shown. Each call inflates a new list view and replaces the
     * expandDialog reference, while reusing the same adapter.
     */
    private void showExpandDialog() {

        if (DuApp.topActivity() == null) {
            return;
        }

        View view = View.inflate(context, R.layout.view_remind_rv, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setAdapter(adapter);

        expandDialog = NiceDialog.newDialog(DuApp.topActivity())
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setPadding(0, 0, 0, 0)
                .setOnDismissListener(dialog -> {
                    onExpandDismiss(dialog);
                })
                .setGravity(Gravity.BOTTOM)
                .create();
        expandDialog.show();
    }

    /**
     * On close, shop or supplier info is reloaded from the network, depending on whether the
     * logged-in account is a supplier.
     */
    private static void onExpandDismiss(NiceDialog dialog) {
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfoObservableManager.getInstance().getSupplierInfoNet();
        } else {
            ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
        }
    }

    @Override
    public void onIgnore(int listSize, int type, int onlineShopCount) {
        // The tracker value is 1 only for the risk type. The try block keeps logging errors from
        // stopping the ignore handling.
        try {
            Trackers.timingBuilder("remind_bar_click_ignore",
                    type == ReminderType.RISK.type ? 1 : 0).tag("type",
                    String.valueOf(type)).module("Exception_Detection").log();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //遗失来件点击忽略，需要不展示该弹窗
        if (type == ReminderType.MISSED_CAll.type) {
            // The missed-call preference is cleared before the adapter is changed.
            handleIgnoreMissedCall();
        }
        // listSize is passed to the adapter, and a full refresh follows.
        adapter.updateItemRemoved(listSize);
        adapter.notifyDataSetChanged();
        if (type == ReminderType.RISK.type) {
            showRiskDialog();
        }
        if(type == ReminderType.PRINTER.type){
            Map<String, String> soudMap = new HashMap<>();
            soudMap.put("globalControl", String.valueOf(1));
            UTUtil.spmClick("Page_PrintSetting", "Ignore",
                    "a2f0g.13070903.c1712730869183", soudMap );
        }
        // Once the adapter has no items left, the dialog closes and the bar hides.
        if (CollectionUtil.isEmpty(adapter.getItems())) {
            dismissDialog();
            setVisibility(View.GONE);
        }

        // OrderHelpTabUtils is told about the ignore last, for every type.
        OrderHelpTabUtils.onClickIgnore(type);
    }

    /**
     * Follows the same risk-dialog and OrderHelpTabUtils path as onIgnore, without touching the
     * adapter or the trackers.
     */
    public void onOrderHelpTabIgnore(int type) {
        if (type == ReminderType.RISK.type) {
            showRiskDialog();
        }
        OrderHelpTabUtils.onClickIgnore(type);
    }

    /**
     * The dialog is built once, against whichever activity is on top at first use. Later calls
     * only show it again.
     */
    private void showRiskDialog() {

        if (DuApp.topActivity() == null) {
            return;
        }

        if (riskDialog == null) {
            View view = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_ignore_risk, null);
            String text = "忽略后，有可能无法收到提示音，今天内不会再次提醒，可到“我的-提示音设置”中设置";
            SpannableString spannableString = new SpannableString(text);
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            // Bolds the settings-path phrase. The end index is the start index plus 8, the
            // character count of that phrase.
            spannableString.setSpan(span, text.indexOf("我的-提示音设置"), text.indexOf("我的-提示音设置") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvDialogRisk = view.findViewById(R.id.tv_dialog_risk);
            tvDialogRisk.setText(spannableString);
            // The confirm button only dismisses this dialog.
            view.findViewById(R.id.tv_risk_know).setOnClickListener(this::onKnowClick);
            ViewHolder holder = new ViewHolder(view);
            riskDialog = NiceDialog.newDialog(DuApp.topActivity())
                    .setContentHolder(holder)
                    .setCancelable(true)
                    .setContentBackgroundResource(R.drawable.normal_dialog_bg)
                    .setPadding(0, 0, 0, 0)
                    .setMargin(DisplayUtils.dip2px(52), 0, DisplayUtils.dip2px(52), 0)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(com.valravel.ebai.niceuilib.dialog.NiceDialog dialog) {

                        }
                    })
                    .create();
        }
        riskDialog.show();
    }

    /**
     * Reachable only through the button inside riskDialog, so riskDialog is already set when it
     * runs.
     */
    private void onKnowClick(View v) {
        riskDialog.dismiss();
    }
}
