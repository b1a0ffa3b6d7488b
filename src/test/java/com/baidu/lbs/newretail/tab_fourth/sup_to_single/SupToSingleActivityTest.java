package com.baidu.lbs.newretail.tab_fourth.sup_to_single;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earlier shop tab's switch-shop screen, as its switch icon opens it for a supplier. */
@RunWith(RobolectricTestRunner.class)
public class SupToSingleActivityTest {

    @Test
    public void theShopsShowWithTheirStateAndASearchWithoutMatchShowsTheEmptyNote() throws Exception {
        AppServers servers = new AppServers();
        try {
            servers.answer("crm/supplier/getindividualsuppliershoplist", "{\"errno\":0,\"data\":{\"supplier_info\":{\"supplier_id\":\"sup1\"},"
                    + "\"list\":[{\"name\":\"东门店\",\"wid\":\"w1\",\"business_state\":\"3\"}]}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SupToSingleActivity.class);
            open.putExtra("cookies_form_homeactivity", true);
            SupToSingleActivity screen = Robolectric.buildActivity(SupToSingleActivity.class, open).setup().visible().get();
            ArrayList<View> found = new ArrayList<>();
            MainLooper.await(() -> {
                found.clear();
                screen.getWindow().getDecorView().findViewsWithText(found, "营业中", View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty() && found.get(0).isShown();
            });
            screen.getWindow().getDecorView().findViewsWithText(found, "东门店", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(found.get(found.size() - 1).getWidth() > 0);
            ((EditText) screen.findViewById(R.id.tv_search)).setText("西");
            assertTrue(screen.findViewById(R.id.ll_container).isShown());
        } finally {
            servers.close();
        }
    }
}
