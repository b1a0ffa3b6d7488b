package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/** The goods camera a web page opens: past its limit the shutter shows the limit tip, which goes after two seconds. */
@RunWith(RobolectricTestRunner.class)
public class ShopTakePictureActivityTest {

    @Test
    public void theShutterPastTheLimitShowsTheTipForTwoSeconds() throws Exception {
        ShopTakePictureActivity activity = openWithOneSlot();
        View shutter = activity.findViewById(R.id.fb_take_picture_action);
        RecyclerView row = activity.findViewById(R.id.rv_take_picture);

        shutter.performClick();
        // The photo is saved on the page's own thread, then added on the main thread.
        MainLooper.await(() -> row.getAdapter().getItemCount() != 0);
        assertEquals(1, row.getAdapter().getItemCount());
        shutter.performClick();
        TextView tip = activity.findViewById(R.id.tv_take_picture_camera_limit);
        assertEquals("最多上传1张图片", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void twoQuickShutterTapsWithOneSlotLeftAddOnePicture() throws Exception {
        ShopTakePictureActivity activity = openWithOneSlot();
        View shutter = activity.findViewById(R.id.fb_take_picture_action);
        RecyclerView row = activity.findViewById(R.id.rv_take_picture);

        // Both taps come before either photo is saved and added.
        shutter.performClick();
        shutter.performClick();
        MainLooper.await(() -> row.getAdapter().getItemCount() != 0);
        // The saves run in order on the page's own thread: a mark posted after them tells when both are done.
        java.lang.reflect.Field saver = ShopTakePictureActivity.class.getDeclaredField("backgroundHandler");
        saver.setAccessible(true);
        boolean[] saved = new boolean[1];
        ((android.os.Handler) saver.get(activity)).post(() -> saved[0] = true);
        MainLooper.await(() -> saved[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, row.getAdapter().getItemCount());
    }

    /** Opens the camera as a web page does, with room for one picture. */
    private static ShopTakePictureActivity openWithOneSlot() throws Exception {
        // The one-second tick is one per process: an earlier test's screen left it running on that test's looper.
        java.lang.reflect.Field tick = com.baidu.lbs.xinlingshou.utils.MyCountDownTimer.class.getDeclaredField("instance");
        tick.setAccessible(true);
        tick.set(null, null);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraUtils.openCamera(1000, RuntimeEnvironment.getApplication(), 1, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShopTakePictureActivity.class, intent).setup().get();
    }
}
