package me.ele.im.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A location message opened from the chat: the map with its back button, the marker's window and the navigation choices. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocateActivityTest {

    @Test
    public void theMarkerWindowShowsTheAddressBesideANavigateButtonThatOffersTheMapApps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLocateActivity.class)
                .putExtra("location", new LatLng(31.23, 121.47)).putExtra("suggest_title", "人民广场").putExtra("suggest_address", "黄浦区人民大道");
        ShowLocateActivity activity = Robolectric.buildActivity(ShowLocateActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.v_back).getHeight() > 0 && activity.findViewById(R.id.map_view).getHeight() > 0);

        View window = activity.getInfoWindow(null);
        window.measure(0, 0);
        assertEquals("人民广场", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        View navigate = window.findViewById(R.id.bt_navi);
        assertTrue(navigate.getMeasuredWidth() > 0 && navigate.getMeasuredHeight() > 0);
        navigate.performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && sheet.findViewById(R.id.tv_gd).getHeight() > 0 && sheet.findViewById(R.id.tv_bd).getHeight() > 0);
    }
}
