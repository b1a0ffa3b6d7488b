/*
 * Shows an example screen that reveals one of three panels in its inflated layout, chosen by an
 * int extra passed at launch. The static starter puts that int into the Intent under FROM.
 * onCreate then runs initView, getExtra and initData in that order, so the panel views are looked
 * up before the value is read and applied. initView searches the view that createContentView
 * stores, so createContentView must already have run. Each method first offers its call to
 * PatchProxy and skips its own body when the call is dispatched there.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 认证示例图
 * */
public class AuthenticationExampleActivity extends BaseTitleActivity {
    /**
     * Every PatchProxy.isSupport call in this class passes this field. When that call reports
     * support, the arguments go to PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Intent extra key, shared by the starter and getExtra so that both use the same name.
     */
    private static final String FROM = "from";
    /**
     * Selects the panel: 0 for ll_person, 1 for ll_business, 2 for ll_licence. It is -1 when the
     * extra is missing.
     */
    private int from;
    private View view;
    private View ll_person;
    private View ll_business;
    private View ll_licence;


    /**
     * The int is boxed only for the PatchProxy argument arrays. The Intent carries the plain value
     * under FROM.
     */
    public static void startAuthenticationExampleAativity(Activity activity, int from) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(from)}, null, changeQuickRedirect, true, 4299, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(from)}, null, changeQuickRedirect, true, 4299, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, AuthenticationExampleActivity.class);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4300, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4300, new Class[0], View.class);
        }
        // Keeps the inflated root in view, because initView looks up the panels inside this view
        // rather than through the activity.
        view = View.inflate(this, 2130903073, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4301, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4301, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The order matters: initData dereferences the panel fields, so initView must fill them
        // first, and getExtra must set from before initData reads it.
        initView();
        getExtra();
        initData();
    }

    /**
     * Makes at most one panel visible and never hides any. For example, from == 1 shows only
     * ll_business. Any value other than 0, 1 or 2, including the default -1, leaves every panel as
     * the layout set it.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4302, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4302, new Class[0], Void.TYPE);
        } else if (from == 0) {
            ll_person.setVisibility(View.VISIBLE);
        } else if (from == 1) {
            ll_business.setVisibility(View.VISIBLE);
        } else if (from == 2) {
            ll_licence.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4303, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4303, new Class[0], Void.TYPE);
        } else {
            ll_person = view.findViewById(2131689741);
            ll_business = view.findViewById(2131689742);
            ll_licence = view.findViewById(2131689743);
        }
    }

    private void getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4304, new Class[0], Void.TYPE);
        } else {
            Intent intent = getIntent();
            // Falls back to -1 when the extra is absent. That value matches none of initData's
            // cases.
            from = intent.getIntExtra(FROM, -1);
        }
    }

    @Override
    public String getMidText() {
        // The title text comes from a string resource through ResUtil, unless PatchProxy
        // dispatches the call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4305, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4305, new Class[0], String.class) : ResUtil.getStringRes(2131230919);
    }
}
