package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import appservers.AppServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Closing account: a refused check shows its failure dialog, which its close icon dismisses. */
@RunWith(RobolectricTestRunner.class)
public class CancellationAccountActivityTest {
    private static final String CHECK = "mtop.ele.newretail.ebai.AccountReadMtopService.checkUnRegistry";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    @Test
    public void theFailureDialogClosesByItsIcon() throws Exception {
        gateway.answer("mtop.ele.newretail.ebai.AccountReadMtopService.getErrorCodeList",
                "{\"data\":{\"errCodeList\":{\"5054\":{\"errCode\":\"5054\",\"errMessage\":\"门店尚有未完结订单\",\"linkName\":\"联系业务经理\"}}}}");
        gateway.answer(CHECK, "{\"api\":\"" + CHECK + "\",\"v\":\"1.0\",\"ret\":[\"UNKNOWN_FAIL_CODE::不可注销\"],"
                + "\"data\":{\"errCode\":\"5054\",\"errMessage\":\"不可注销\"}}");
        CancellationAccountActivity activity = Robolectric.setupActivity(CancellationAccountActivity.class);
        Object presenter = ReflectionHelpers.getField(activity, "presenter");
        MainLooper.await(() -> ReflectionHelpers.getField(presenter, "errorMap") != null);
        ((CheckBox) activity.findViewById(R.id.cb_cancellation)).setChecked(true);
        activity.findViewById(R.id.tv_main_btn).performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog.findViewById(R.id.iv_close);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        MainLooper.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withAPhoneTheCodeDialogShowsItsCancel() throws Exception {
        String info = "mtop.ele.newretail.ebai.AccountShopCookieService.getAccountInfo";
        gateway.answer(info, "{\"data\":{\"userName\":\"shop1\",\"userPhone\":\"13812345678\"}}");
        gateway.answer(CHECK, "{\"data\":{}}");
        CancellationAccountActivity activity = Robolectric.setupActivity(CancellationAccountActivity.class);
        Object presenter = ReflectionHelpers.getField(activity, "presenter");
        MainLooper.await(() -> ReflectionHelpers.getField(presenter, "phoneNum") != null);
        ((CheckBox) activity.findViewById(R.id.cb_cancellation)).setChecked(true);
        activity.findViewById(R.id.tv_main_btn).performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View cancel = dialog.findViewById(R.id.cancel);
        assertTrue(cancel.getWidth() > 0 && dialog.findViewById(R.id.vf_layout).getWidth() > 0);
        cancel.performClick();
        MainLooper.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }
}
