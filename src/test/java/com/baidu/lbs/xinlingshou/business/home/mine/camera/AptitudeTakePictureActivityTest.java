package com.baidu.lbs.xinlingshou.business.home.mine.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence camera a web page opens (takePhotoWithAptitude): its controls lie over the camera's picture. */
@RunWith(RobolectricTestRunner.class)
public class AptitudeTakePictureActivityTest {

    @Test
    public void theIdCardCameraShowsItsTitleShutterAndBackOnScreen() throws Exception {
        AptitudeCameraUtils.openCamera(RuntimeEnvironment.getApplication(), 0, 2, "东门店", 301, null);
        Activity camera = Robolectric.buildActivity(AptitudeTakePictureActivity.class,
                MainLooper.started(AptitudeTakePictureActivity.class)).setup().visible().get();
        View shutter = camera.findViewById(R.id.fb_take_picture_action);
        MainLooper.await(() -> shutter.getHeight() > 0);
        int screen = camera.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        shutter.getLocationInWindow(at);
        assertTrue(at[1] + shutter.getHeight() <= screen);
        assertEquals("请拍摄身份证人像面", ((TextView) camera.findViewById(R.id.tv_top_content_title)).getText().toString());
        assertTrue(camera.findViewById(R.id.tv_top_content_title).getHeight() > 0 && camera.findViewById(R.id.iv_take_picture_back).getHeight() > 0);
    }
}
