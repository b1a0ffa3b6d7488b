/*
 * Shows a tappable banner telling the shop that dish editing is forbidden. It reads the restore
 * time and days left from the shared ShopInfoDetailManager detail, and it hides itself when
 * canEditDish allows editing. init builds both text lines once at construction, so the text and
 * visibility reflect the shop detail at that moment and are not refreshed later. A tap calls
 * showDialog, which builds a CustomTipDialog on the first call and reuses it afterwards; the
 * dialog's OK button calls dismissDialog.
 */
package com.baidu.lbs.widget.dish;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.uilib.dialog.CustomTipDialog;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForbidEditHintView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context passed to the constructor; init and showDialog use it for every resource lookup,
     * child view and the dialog.
     */
    private Context mContext;
    /**
     * Null until the first showDialog, then kept for all later taps; dismissDialog checks for null
     * before using it.
     */
    private CustomTipDialog mDialog;
    /**
     * Installed on the banner itself in init, so a tap on the banner opens the dialog.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            // When PatchProxy.isSupport reports a redirect for this method, the call goes to
            // accessDispatch and the body is skipped; every method in these files starts with the
            // same guard.
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6754, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6754, new Class[]{View.class}, Void.TYPE);
                return;
            }
            ForbidEditHintView.this.showDialog();
        }
    };
    /**
     * Attached to the dialog's OK button when the dialog is first built; it only closes the
     * dialog.
     */
    private DialogInterface.OnClickListener mOkClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(DialogInterface dialogInterface, int which) {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 6755, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 6755, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            ForbidEditHintView.this.dismissDialog();
        }
    };

    public ForbidEditHintView(Context context) {
        super(context);
        // The context is stored before init because init reads mContext for every resource it
        // loads.
        this.mContext = context;
        init();
    }

    public ForbidEditHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Builds the title and restore-time lines and sets visibility; it runs only from the
     * constructors, and a second call would add another pair of lines.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6756, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6756, new Class[0], Void.TYPE);
            return;
        }
        // The title sits above the restore-time line.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(this.mContext.getResources().getColor(2131558495));
        setOnClickListener(this.mOnClickListener);
        TextView tv = new TextView(this.mContext);
        // The size is in raw pixels, so the 12 dp size is converted first; at density 2.0 that
        // gives 24 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) Util.dip2px(this.mContext, 12.0f));
        tv.setTextColor(this.mContext.getResources().getColor(2131558550));
        tv.setCompoundDrawablePadding(Util.dip2px(this.mContext, 4.0f));
        Drawable drawable = this.mContext.getResources().getDrawable(2130837957);
        // A drawable passed to setCompoundDrawables shows only once its bounds are set; here it
        // keeps its minimum size and sits to the right of the title.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
        tv.setText(2131231088);
        // Each line wraps its content, so it is centred across the vertical layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Util.dip2px(this.mContext, 10.0f);
        lp.gravity = Gravity.CENTER;
        addView(tv, lp);
        TextView desc = new TextView(this.mContext);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) Util.dip2px(this.mContext, 12.0f));
        desc.setTextColor(this.mContext.getResources().getColor(2131558550));
        // If detail, shopTrade or dishPrivileges is null, only the label is shown. Otherwise the
        // end time and the day count follow, so 3 days left makes the line end in "还有3天".
        StringBuffer sb = new StringBuffer();
        sb.append("恢复时间：");
        ShopInfoDetail detail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (detail != null && detail.shopTrade != null && detail.shopTrade.dishPrivileges != null) {
            sb.append(detail.shopTrade.dishPrivileges.dish_forbidden_end_time);
            sb.append("，还有");
            sb.append(detail.shopTrade.dishPrivileges.dish_forbidden_last_day);
            sb.append("天");
        }
        desc.setText(sb.toString());
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = Util.dip2px(this.mContext, 4.0f);
        lp2.bottomMargin = Util.dip2px(this.mContext, 10.0f);
        lp2.gravity = Gravity.CENTER;
        addView(desc, lp2);
        // This is checked once, at construction: the banner is hidden when editing is allowed and
        // shown when it is not.
        if (ShopInfoDetailManager.getInstance().canEditDish()) {
            Util.hideView(this);
        } else {
            Util.showView(this);
        }
    }

    /**
     * Does nothing until showDialog has created the dialog.
     */
    final void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6757, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6757, new Class[0], Void.TYPE);
        } else if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
    }

    final void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6758, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6758, new Class[0], Void.TYPE);
            return;
        }
        // An already open dialog is closed before show is called again below.
        dismissDialog();
        // The dialog content is built only on the first call, so the start and end times shown are
        // those from that first tap.
        if (this.mDialog == null) {
            this.mDialog = new CustomTipDialog(this.mContext);
            this.mDialog.getOkView().setText(2131231502);
            this.mDialog.getOkView().setTextColor(getResources().getColor(2131558582));
            this.mDialog.setOkClickListener(this.mOkClickListener);
            ShopInfoDetail detail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            StringBuffer sb = new StringBuffer();
            // The three message parts are joined with <br/> tags and parsed by Html.fromHtml, so
            // they display as three lines.
            sb.append("平台暂时不允许您使用菜单功能，").append("<br/>");
            sb.append("如需修改菜单、了解更多，").append("<br/>");
            sb.append("请致电您的星选商务经理。");
            View view = LayoutInflater.from(this.mContext).inflate(2130903276, null);
            TextView content = (TextView) view.findViewById(2131690543);
            TextView startTimes = (TextView) view.findViewById(2131690544);
            TextView endTime = (TextView) view.findViewById(2131690545);
            // When any link in this chain is null, the two time views keep whatever text the
            // inflated layout gives them.
            if (detail != null && detail.shopTrade != null && detail.shopTrade.dishPrivileges != null) {
                startTimes.setText(detail.shopTrade.dishPrivileges.dish_forbidden_start_time);
                endTime.setText(detail.shopTrade.dishPrivileges.dish_forbidden_end_time);
            }
            content.setText(Html.fromHtml(sb.toString()));
            this.mDialog.setContent(view);
        }
        this.mDialog.show();
    }
}
