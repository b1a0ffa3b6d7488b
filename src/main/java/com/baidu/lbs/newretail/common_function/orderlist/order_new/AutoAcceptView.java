/*
 * A banner view telling a shop that orders are accepted automatically. It shows two DotLineView
 * lines: one links to the order record tab, and the other names a contact and offers to call them.
 * Every constructor runs init, which inflates the layout into this view, wires both lines to
 * onClick and calls refresh once. refresh reads the contact name and phone from
 * ShopInfoDetailManager, writes both texts and stores the phone as the second line's tag. onClick
 * later reads that tag back to open the call dialog.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.widget.dialog.CallUpDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoAcceptView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private DotLineView dotLineView1;
    private DotLineView dotLineView2;

    /**
     * All three constructors call init, so both lines exist and are filled however the view is
     * created.
     */
    public AutoAcceptView(final Context context) {
        super(context);
        init(context);
    }

    public AutoAcceptView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoAcceptView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1701, new Class[]{Context.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1701, new Class[]{Context.class}, Void.TYPE);return;}
        this.context = context;
        // Inflating with this as the parent attaches the layout directly, so rootView is this view
        // itself.
        View rootView = inflate(context, R.layout.layout_auto_accept_view, this);
        dotLineView1 = (DotLineView) rootView.findViewById(R.id.dotlineview_1);

        dotLineView2 = (DotLineView) rootView.findViewById(R.id.dotlineview_2);

        dotLineView1.setOnClickListener(this);
        dotLineView2.setOnClickListener(this);

        // Filled once at creation, while later shop-info changes need an explicit refresh call.
        refresh();
    }

    @Override public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1702, new Class[]{View.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1702, new Class[]{View.class}, Void.TYPE);return;}
        switch (v.getId()) {
            case R.id.dotlineview_1:
                JumpByUrlManager.startSecondFragmentTab0();
                break;
            case R.id.dotlineview_2:
                // The tag is set in refresh. If refresh failed or has not run, it is null and no
                // dialog opens.
                String tel = (String) v.getTag();
                if (!TextUtils.isEmpty(tel)) {
                    CallUpDialog callUpDialog = new CallUpDialog(context);
                    callUpDialog.setPhoneNum(tel);
                    callUpDialog.show();
                }
                break;
        }

    }

    /**
     * Public so callers can re-read shop info. Each guarded step is also routed through
     * PatchProxy.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1700, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1700, new Class[0], Void.TYPE);return;}
        // A null anywhere in the shop-info chain throws here and is only printed, so both lines
        // keep whatever text they had before.
        try {
            String name = ShopInfoDetailManager.getInstance().getShopInfoDetail().shopBasic.BDname;
            String tel = ShopInfoDetailManager.getInstance().getShopInfoDetail().shopBasic.BDphone;
            // The name and phone fill the two %s slots in order. A null value is formatted as the
            // text "null".
            String msg2 = String.format("如需关闭后台自动接单，请联系%s经理%s", name, tel);
            dotLineView1.setText("您正在使用后台自动接单，新订单全部默认接单，无语音提醒，请在【订单记录】中关注新增订单", "订单记录");

            // The phone is passed as the second argument, just as the literal "订单记录" is for the
            // first line, and it also appears inside msg2.
            dotLineView2.setText(msg2, tel);
            dotLineView2.setTag(tel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
