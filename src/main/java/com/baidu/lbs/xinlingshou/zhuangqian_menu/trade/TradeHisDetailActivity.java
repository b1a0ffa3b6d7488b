/*
 * Shows the entries of one trade history record, identified by the record id and date that
 * TradeHisActivity puts into the starting Intent. initReceivedData copies those extras into
 * mRecordId and mDate. init then attaches the row click listener and loads the list for that id.
 * The title is the formatted date followed by a fixed string resource. Tapping an entry opens
 * TradeStatementDetailActivity for its statement.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.lbs.net.type.TradeHisDetail;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.list.TradeHisDetailListView;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeHisDetailActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Epoch seconds as text, taken from the KEY_DATE extra; it is null when the extra is absent.
     */
    private String mDate;
    /**
     * The record id from the KEY_RECORD_ID extra, passed unchanged to the list view.
     */
    private String mRecordId;
    private TradeHisDetailListView mTradeHisDetailListView;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * The click listener is built in the constructor so that init can register it.
     */
    public TradeHisDetailActivity() {
        this.mOnItemClickListener = new TradeHisDetailActivity$1(this);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // A registered replacement for this method runs instead of the body when PatchProxy
        // reports one; the other methods use the same check.
        if (PatchProxy.isSupport(new Object[] { bundle }, this, changeQuickRedirect, false, 9844, new Class[] { Bundle.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { bundle }, this, changeQuickRedirect, false, 9844, new Class[] { Bundle.class }, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // init uses mTradeHisDetailListView and mRecordId, so createContentView and
        // initReceivedData must both have run before it if the right record is to load.
        this.init();
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9845, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9845, new Class[0], View.class);
        }
        // The list view is kept in a field before it is returned, so init and getTradeHis can
        // reach it.
        return this.mTradeHisDetailListView = new TradeHisDetailListView(this);
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9846, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9846, new Class[0], String.class);
        }
        final Resources resources = this.getResources();
        final StringBuffer sb = new StringBuffer();
        try {
            // If mDate is null or not numeric, parseLong throws, the error is only printed, and
            // the title keeps just the fixed suffix.
            sb.append(Util.msTime2MDCn(Long.parseLong(this.mDate) * 1000L));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return sb.append(resources.getString(2131231001)).toString();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9847, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9847, new Class[0], Void.TYPE);
            return;
        }
        // Entry taps go to the $1 listener, which calls startTradeStatementDetailActivity.
        this.mTradeHisDetailListView.getListView().setOnItemClickListener(this.mOnItemClickListener);
        this.getTradeHis();
    }

    @Override
    public void initReceivedData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9848, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9848, new Class[0], Void.TYPE);
            return;
        }
        super.initReceivedData();
        final Intent intent = this.getIntent();
        // Both extras are read as strings; TradeHisActivity puts record_id and record_time under
        // these keys.
        this.mRecordId = intent.getStringExtra(Constant.KEY_RECORD_ID);
        this.mDate = intent.getStringExtra(Constant.KEY_DATE);
    }

    private void getTradeHis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9849, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9849, new Class[0], Void.TYPE);
            return;
        }
        // The list is pointed at this record before it reloads.
        this.mTradeHisDetailListView.setRecordId(this.mRecordId);
        this.mTradeHisDetailListView.refreshData();
    }

    final void startTradeStatementDetailActivity(final TradeHisDetail tradeHisDetail) {
        if (PatchProxy.isSupport(new Object[] { tradeHisDetail }, this, TradeHisDetailActivity.changeQuickRedirect, false, 9850, new Class[] { TradeHisDetail.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { tradeHisDetail }, this,
                    TradeHisDetailActivity.changeQuickRedirect, false, 9850, new Class[] { TradeHisDetail.class }, Void.TYPE);
            return;
        }
        // Entries with no statement id are ignored. The statement id and the entry's state_time
        // are passed on, with state_time under KEY_DATE.
        if (tradeHisDetail != null && !TextUtils.isEmpty(tradeHisDetail.statement_id)) {
            final Intent intent = new Intent();
            intent.setClass(this, TradeStatementDetailActivity.class);
            intent.putExtra(Constant.KEY_STATEMENT_ID, tradeHisDetail.statement_id);
            intent.putExtra(Constant.KEY_DATE, tradeHisDetail.state_time);
            this.startActivity(intent);
        }
    }
}
