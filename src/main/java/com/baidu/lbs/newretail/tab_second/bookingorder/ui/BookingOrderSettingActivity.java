/*
 * Shows the booking-order settings as a RecyclerView list and wires it to
 * BookingOrderSettingPresenter in both directions. Row actions from the adapter arrive in onClick,
 * which looks up the row's tag as a key and forwards the change to the presenter. The UI methods
 * either patch one CustomItem and rebind only that row, or open a picker dialog. The dialogs'
 * confirm listeners call back into the presenter with the same position and key, while the cancel
 * listeners only dismiss. The adapter and presenter fields are package-visible so those listeners
 * can reach them.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter$OnItemActionXListener;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.newretail.tab_second.bookingorder.adapter.BookingOrderSettingAdapter;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.BookingOrderSettingPresenter;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

/**
 * 预约单设置界面
 */

public class  BookingOrderSettingActivity extends BaseTitleActivity implements BaseRvAdapter$OnItemActionXListener, BookingOrderSettingPresenter.UI {
    /**
     * Robust patch slot shared by every guarded method below; when a matching patch is registered,
     * the guard forwards the call, returns its result and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView rv;
    /**
     * Created in createContentView; onClick, the update methods and the dialog listeners all index
     * its item list by position.
     */
    BookingOrderSettingAdapter adapter;
    /**
     * Created in initView and null before it, so row actions and dialog confirms assume onCreate
     * has run.
     */
    BookingOrderSettingPresenter presenter;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4655, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4655, new Class[0], View.class);
        }
        // Inflated without a parent; the caller attaches the returned view.
        View inflate = View.inflate(this, 2130903081, null);
        this.rv = (RecyclerView) inflate.findViewById(2131689792);
        this.adapter = new BookingOrderSettingAdapter(this);
        // The activity itself receives every row action, and each one arrives in onClick below.
        this.adapter.setOnItemActionListener(this);
        this.rv.setAdapter(this.adapter);
        return inflate;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4656, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4656, new Class[0], String.class);
        }
        // The title text comes from a string resource.
        return ResUtil.getStringRes(2131231591);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 4657, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 4657, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // super.onCreate runs first so the base activity is set up before the presenter starts.
        // initVariable and loadData are empty, so initView is the only step that has an effect.
        super.onCreate(bundle);
        initVariable();
        initView(bundle);
        loadData();
    }

    /**
     * 初始化控制变量
     */
    private void initVariable() {
    }

    /**
     * 初始化视图控件
     */
    private void initView(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 4658, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 4658, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // This activity is handed in as the presenter's UI, and init() is called once here.
            // The UI interface methods below are the presenter's way back to the screen.
            this.presenter = new BookingOrderSettingPresenter(this);
            this.presenter.init();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
    }

    @Override
    public void onClick(Context context, int position, Object... args) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(position), args}, this, changeQuickRedirect, false, 4659, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(position), args}, this, changeQuickRedirect, false, 4659, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE);
            return;
        }
        // The key is the row CustomItem's tag, which must be a String. An out-of-range position
        // throws before any action is handled.
        String key = (String) ((CustomItem) this.adapter.getItems().get(position)).getTag();
        // args[0] names the action and must be a non-null String, because switching on a null
        // String throws NullPointerException. The remaining args depend on it; for example,
        // {"ACTION2", 9, 18} becomes saveArrangeTime(position, key, 9, 18).
        switch ((String) args[0]) {
            case "ACTION1":
                this.presenter.saveIsOpen(position, key, (Boolean) args[1]);
                return;
            case "ACTION2":
                this.presenter.saveArrangeTime(position, key, ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
                return;
            case "ACTION3":
                this.presenter.saveNoticeTime(position, key, ((Integer) args[1]).intValue());
                return;
            // Unknown action names are ignored.
            default:
                return;
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4660, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4660, new Class[0], Void.TYPE);
        } else {
            // Delegates to the base activity's loading indicator.
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4661, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4661, new Class[0], Void.TYPE);
        } else {
            super.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4662, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4662, new Class[]{String.class}, Void.TYPE);
        } else {
            // Presenter messages are passed to AlertMessage.show unchanged.
            AlertMessage.show(message);
        }
    }

    @Override
    public void showView(List<CustomItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4663, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4663, new Class[]{List.class}, Void.TYPE);
        } else {
            // Replaces the adapter's whole data set; the positions later passed to the update
            // methods refer to this list.
            this.adapter.updateDataSetChanged(list);
        }
    }

    @Override
    public void updateOpenView(int position, int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(value)}, this, changeQuickRedirect, false, 4664, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Integer(value)}, this, changeQuickRedirect, false, 4664, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        ((HashMap) ((CustomItem) this.adapter.getItems().get(position)).arg0).put("VALUE2", Integer.valueOf(value));
        // The row's arg0 must be a HashMap, or the cast above throws ClassCastException. After
        // VALUE2 is set, only this row is rebound; for example, position 2 and value 1 refreshes
        // just row 2.
        this.adapter.updateItemChanged(position);
    }

    @Override
    public void updateArrangeTimeView(boolean updateAdapter, int position, Object... values) {
        // updateAdapter selects the mode: true writes a new display value into the row, false
        // opens the picker dialog, and values is read differently in each.
        if (PatchProxy.isSupport(new Object[]{new Byte(updateAdapter ? (byte) 1 : (byte) 0), new Integer(position), values}, this, changeQuickRedirect, false, 4665, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(updateAdapter ? (byte) 1 : (byte) 0), new Integer(position), values}, this, changeQuickRedirect, false, 4665, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE);
        } else if (updateAdapter) {
            ((CustomItem) this.adapter.getItems().get(position)).arg1 = values[0];
            // With updateAdapter true, values[0] is stored as the row's arg1 and only that row is
            // rebound.
            this.adapter.updateItemChanged(position);
        } else {
            // With updateAdapter false, values must be [List, String, List, String]. Entries 1 and
            // 3 are the current picks; the click listener compares against them to skip saving when
            // nothing changed.
            DialogUtil.showBookingOrderArrangeTime(this, (List) values[0], (String) values[1], (List) values[2], (String) values[3], ResUtil.getStringRes(2131231386), new ArrangeTimeClickListener(this, values, position), ResUtil.getStringRes(2131230906), new ArrangeTimeCancelListener(this));
        }
    }

    @Override
    public void updateNoticeTimeView(boolean updateAdapter, int position, Object... values) {
        // Mirrors updateArrangeTimeView for the notice-time row: true stores values[0], false
        // opens a picker built from one list.
        if (PatchProxy.isSupport(new Object[]{new Byte(updateAdapter ? (byte) 1 : (byte) 0), new Integer(position), values}, this, changeQuickRedirect, false, 4666, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(updateAdapter ? (byte) 1 : (byte) 0), new Integer(position), values}, this, changeQuickRedirect, false, 4666, new Class[]{Boolean.TYPE, Integer.TYPE, Object[].class}, Void.TYPE);
        } else if (updateAdapter) {
            ((CustomItem) this.adapter.getItems().get(position)).arg2 = values[0];
            // The stored value goes to the row's arg2, not arg1 as in the arrange-time branch, and
            // only this row is rebound.
            this.adapter.updateItemChanged(position);
        } else {
            // With updateAdapter false, values must be [List, String], where entry 1 is the current
            // pick the click listener compares against.
            DialogUtil.showBookingOrderNoticeTime(this, (List) values[0], (String) values[1], ResUtil.getStringRes(2131231386), new NoticeTimeClickListener(this, values, position), ResUtil.getStringRes(2131230906), new NoticeTimeCancelListener(this));
        }
    }
}
