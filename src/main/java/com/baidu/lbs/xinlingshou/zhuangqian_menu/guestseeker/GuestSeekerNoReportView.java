/*
 * Fixed-message view for a guest seeker report with no data: it inflates its layout into itself
 * and fills its two text views with constant messages.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.GuestSeekReport;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestSeekerNoReportView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView money;

    /**
     * Needed by init(), which inflates with it; both constructors assign it before calling init().
     */
    private Context context;
    private TextView user;

    /**
     * Both constructors end in init(), so the view is filled whether it is built in code or from a
     * layout.
     */
    public GuestSeekerNoReportView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GuestSeekerNoReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void refresh(GuestSeekReport.DetailInfo0 data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9053, new Class[]{GuestSeekReport.DetailInfo0.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 9053, new Class[]{GuestSeekReport.DetailInfo0.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(data.customer_liushui)) {
        }
        if (!TextUtils.isEmpty(data.customer_num)) {
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9054, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9054, new Class[0], Void.TYPE);
            return;
        }
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // and the returned view is the layout itself.
        View view = View.inflate(context, R.layout.view_guest_seeker_report_is_null, this);
        money = (TextView) view.findViewById(R.id.money);
        user = (TextView) view.findViewById(R.id.user);
        money.setText("您还没使用过揽客宝哦～");
        user.setText("请不要错过每日多赚千元的机会！");
    }
}
