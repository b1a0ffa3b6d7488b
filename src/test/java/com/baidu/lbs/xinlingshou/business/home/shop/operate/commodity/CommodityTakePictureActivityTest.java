package com.baidu.lbs.xinlingshou.business.home.shop.operate.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Collections;

/** A product photo taken with the device's back camera lands in the page's picture row. */
@RunWith(RobolectricTestRunner.class)
public class CommodityTakePictureActivityTest {

    @Test
    public void theShutterAddsThePhotoToTheRow() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CommodityTakePictureActivity activity = Robolectric.buildActivity(CommodityTakePictureActivity.class).setup().get();

        activity.findViewById(R.id.fb_take_picture_action).performClick();
        RecyclerView row = activity.findViewById(R.id.rv_take_picture);
        // The photo is saved on the page's own thread, then added on the main thread.
        for (int i = 0; i < 1500 && row.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, row.getAdapter().getItemCount());
        assertTrue(ShadowCamera.getLastOpenedCameraId() == 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theShutterBackFlashAndNextLieOnScreenAroundThePreview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CommodityTakePictureActivity activity = Robolectric.buildActivity(CommodityTakePictureActivity.class).setup().get();
        int height = activity.getWindow().getDecorView().getHeight();
        for (int id : new int[] {R.id.fb_take_picture_action, R.id.iv_take_picture_back, R.id.iv_take_picture_open_bulb,
                R.id.rv_take_picture_album}) {
            View control = activity.findViewById(id);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            assertTrue(control.getHeight() > 0 && at[1] + control.getHeight() <= height);
        }
    }

    @Test
    public void aGalleryPickAfterAPhotoReturnsBoth() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final ArrayList<String> returned = new ArrayList<>();
        CommodityCameraUtils.openCamera(1000, RuntimeEnvironment.getApplication(), 6, "", "",
                new CommodityCameraUtils.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int requestCode, ArrayList<String> list) {
                        returned.addAll(list);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                    }
                });
        CommodityTakePictureActivity activity = Robolectric.buildActivity(CommodityTakePictureActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.fb_take_picture_action).performClick();
        RecyclerView row = activity.findViewById(R.id.rv_take_picture);
        MainLooper.await(() -> row.getAdapter().getItemCount() > 0);
        PhotoInfo picked = new PhotoInfo();
        picked.setPhotoPath("/sdcard/DCIM/goods.jpg");

        activity.pictureGalleryProcessing(Collections.singletonList(picked));

        assertEquals(2, returned.size());
        assertEquals("/sdcard/DCIM/goods.jpg", returned.get(1));
    }
}
