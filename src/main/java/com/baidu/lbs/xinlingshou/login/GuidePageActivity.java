/*
 * Shows a three-page swipe guide whose button asks LoginManager to check login, then opens the
 * home screen on success or the manual login screen on failure. onCreate inflates the layout,
 * fills the GuideView and registers mLoginListener with LoginManager, and onDestroy unregisters
 * it. Every method first asks PatchProxy whether changeQuickRedirect holds a replacement for it;
 * if so, it runs that through accessDispatch instead of its own body.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.widget.guide.GuideItem;
import com.baidu.lbs.xinlingshou.widget.guide.GuideView;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {
    /**
     * Read by the PatchProxy checks of this class's own methods; the two anonymous listeners below
     * each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private GuideView mGuideView;
    /**
     * Assigned in init, so it stays null until onCreate has run. Both initListeners and
     * destoryListeners depend on it being set.
     */
    LoginManager mLoginManager;

    /**
     * Attached to the guide's experience button in init. It only calls checkLogin, and the screen
     * change is left to mLoginListener.
     */
    private View.OnClickListener mOnExperienceClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7743,
                    new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7743,
                        new Class[]{View.class}, void.class);
            } else {
                mLoginManager.checkLogin();
            }
        }
    };

    /**
     * Registered in initListeners and removed in destoryListeners. Each outcome opens exactly one
     * screen and then finishes this activity.
     */
    private LoginManager.LoginListener mLoginListener = new LoginManager.LoginListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoginSuccess(int bduss, String ptoken) {
            // The int is boxed because PatchProxy takes the arguments as an Object array, paired
            // with a Class array of the declared parameter types.
            if (PatchProxy.isSupport(new Object[]{new Integer(bduss), ptoken}, this, changeQuickRedirect, false, 7744,
                    new Class[]{int.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(bduss), ptoken}, this, changeQuickRedirect, false, 7744,
                        new Class[]{int.class, String.class}, void.class);
            } else {
                startHomeActivity();
            }
        }

        @Override
        public void onLoginFailed(int errorCode, String errorMsg) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 7745,
                    new Class[]{int.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 7745,
                        new Class[]{int.class, String.class}, void.class);
            } else {
                // Any failure, whatever errorCode and errorMsg hold, leads to manual login.
                startManualLoginActivity();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7746,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7746,
                    new Class[]{Bundle.class}, void.class);
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set before init, or findViewById in init would return null and
            // the next call on mGuideView would throw.
            setContentView(R.layout.guide_page_view);
            init();
            // Runs after init because it reads mLoginManager, which init assigns.
            initListeners();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7747, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7747, new Class[0], void.class);
        } else {
            super.onDestroy();
            // The anonymous listener holds a reference to this activity, so leaving it registered
            // would keep the destroyed activity reachable from mLoginManager. It would also let
            // later login results start screens from that activity.
            destoryListeners();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7748, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7748, new Class[0], void.class);
        } else {
            mLoginManager = LoginManager.getInstance();
            mGuideView = (GuideView) findViewById(R.id.guide_view);
            mGuideView.setOnExperienceClickListener(mOnExperienceClickListener);

            // Three pages in swipe order. Only the last sets isBtnVisible to true, and the other
            // two keep the GuideItem default.
            GuideItem item1 = new GuideItem();
            item1.drawableId = R.drawable.xls_uglide_bg_01;

            GuideItem item2 = new GuideItem();
            item2.drawableId = R.drawable.xls_uglide_bg_02;

            GuideItem item3 = new GuideItem();
            item3.drawableId = R.drawable.xls_uglide_bg_03;
            item3.isBtnVisible = true;
            List<GuideItem> items = new ArrayList<GuideItem>();
            items.add(item1);
            items.add(item2);
            items.add(item3);
            // The list is built in full before it is handed over, so the view receives all three
            // pages in one call.
            mGuideView.setGuideItems(items);
        }
    }

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], void.class);
        } else {
            mLoginManager.addListener(mLoginListener);
        }
    }

    private void destoryListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7750, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7750, new Class[0], void.class);
        } else {
            mLoginManager.removeListener(mLoginListener);
        }
    }

    final void startHomeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7751, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7751, new Class[0], void.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(GuidePageActivity.this, com.baidu.lbs.xinlingshou.HomeActivity.class);
            startActivity(intent);
            // Finishing removes the guide from the back stack, so Back from the home screen does
            // not return here.
            GuidePageActivity.this.finish();
        }
    }

    final void startManualLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7752, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7752, new Class[0], void.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(GuidePageActivity.this, ManualLoginActivity.class);
            startActivity(intent);
            // This path finishes as well, so the guide closes the same way whichever login outcome
            // occurs.
            GuidePageActivity.this.finish();
        }
    }

}
