package com.baidu.lbs.xinlingshou.business.home.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.home.mine.about.AboutActivity;
import appservers.AppServers;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The "mine" tab: the account list, the about page it opens and the sign-out question. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private AppServers gateway;
    private FragmentActivity host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        list = host.findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not in " + texts(list, new ArrayList<>()));
    }

    @Test
    public void theListOffersAccountSecurityAndAboutWithTheVersion() {
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(host.getString(R.string.account_security)));
        assertTrue(shown.toString(), shown.contains("V" + AppUtils.getVersionName()));

        row(host.getString(R.string.about_us)).findViewById(R.id.ll).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signingOutAsksFirst() {
        View logout = null;
        for (int i = 0; i < list.getChildCount() && logout == null; i++) {
            logout = list.getChildAt(i).findViewById(R.id.tv_logout);
            if (logout != null && list.getChildAt(i).findViewById(R.id.ll) != null) {
                logout = null;
            }
        }
        logout.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("退出后，无法接本店新订单，确认退出？"));
    }

    @Test
    public void theShopStatusOpensItsChoicesEachIconBesideItsName() throws Exception {
        gateway.answer("mtop.eleme.newretail.shop.admin.ebai.common.getShopBusinessState", "{\"code\":\"0\",\"data\":{\"cBusinessState\":\"0\"}}");
        MainLooper.await(() -> ShopStatusObservableManager.getInstance().getShopStatus() != null);
        host.findViewById(R.id.view_shop_status).performClick();
        ShadowLooper.idleMainLooper();
        View choices = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shop_status_item_stop);
        TextView icon = choices.findViewById(R.id.shop_status_icon);
        TextView title = choices.findViewById(R.id.shop_title);
        assertTrue(choices.getHeight() > 0 && title.getHeight() > 0);
        assertTrue(title.getLeft() > icon.getLeft() && title.getTop() < icon.getBottom());
    }
}
