/*
 * Stacks two auto-accept views vertically and shows one of them according to NoticeManager's
 * isBackAccept flag. The front view wraps a new OrderNoticeNewListView, and the back view stands
 * alone. Every constructor runs init once to build and arrange both views. refreshData and
 * refreshNoticeItem read the flag again on each call, so the view they act on follows changes made
 * elsewhere.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.lbs.manager.NoticeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 组合VIew
 */
public class ViewCombinationOrderNoticeNewList extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AutoAcceptBackView autoAcceptBackView;
    private ViewAutoAcceptFront autoAcceptFontView;

    public ViewCombinationOrderNoticeNewList(Context context) {
        super(context);
        // The context is stored before init because init uses it to build all three child views.
        mContext=context;
        init();
    }

    public ViewCombinationOrderNoticeNewList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public ViewCombinationOrderNoticeNewList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    private Context mContext;

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1868, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1868, new Class[0], Void.TYPE);
            return;
        }
        autoAcceptBackView = new AutoAcceptBackView(mContext);
        autoAcceptFontView = new ViewAutoAcceptFront(mContext);
        autoAcceptFontView.addListView(new OrderNoticeNewListView(mContext));
        // Clears any existing children so the layout holds only the two views added next, front
        // above back.
        removeAllViews();
        setOrientation(VERTICAL);
        addView(autoAcceptFontView);
        addView(autoAcceptBackView);
        // init and refreshData use the same choice, so both leave one of the two views visible and
        // the other GONE.
        if (NoticeManager.getInstance().isBackAccept()) {
            autoAcceptFontView.setVisibility(GONE);
            autoAcceptBackView.setVisibility(VISIBLE);
        } else {
            autoAcceptFontView.setVisibility(VISIBLE);
            autoAcceptBackView.setVisibility(GONE);
        }
    }

    /**
     * 刷新数据，刷新自动接单系统显示等
     */
    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1869, new Class[0], Void.TYPE);
        } else if (NoticeManager.getInstance().isBackAccept()) {
            autoAcceptFontView.setVisibility(GONE);
            autoAcceptBackView.setVisibility(VISIBLE);
            autoAcceptBackView.refreshNoticeView(2);
        } else {
            autoAcceptFontView.setVisibility(VISIBLE);
            autoAcceptBackView.setVisibility(GONE);
            // Only the front view reloads its list data here; the back branch refreshes only its
            // notice.
            autoAcceptFontView.refreshData();
            autoAcceptBackView.setVisibilityState(false);
        }
    }

    /**
     * 刷新自动接单和消息通知消息
     */
    public void refreshNoticeItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1870, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1870, new Class[0], Void.TYPE);
        } else if (!NoticeManager.getInstance().isBackAccept()) {
            autoAcceptFontView.refreshNoticeView();
        } else {
            autoAcceptBackView.refreshNoticeView(1);
        }
    }

}
