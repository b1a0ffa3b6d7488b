package com.baidu.lbs.xinlingshou.business.home.mine.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.view.View;
import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.web.plugin.WebPlugins;
import com.valravel.ebai.galleryfinal.GalleryActivity;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The upload check screen a web page's album pick for a licence opens (albumWithAptitude). */
@RunWith(RobolectricTestRunner.class)
public class AptitudeShowPictureActivityTest {

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
    }

    /** Two photos picked in the web page's album for a licence: the check screen they open. */
    private static Activity checkScreen(AppServers servers) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WebPlugins.register();
        Intent web = new Intent(RuntimeEnvironment.getApplication(), NewWebContainerActivity.class)
                .putExtra("key_url", servers.url() + "/page.html");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WVPluginManager.call(Robolectric.buildActivity(NewWebContainerActivity.class, web).setup().get().findViewById(R.id.web_view),
                "Ebai", "albumWithAptitude", "{\"cameraType\":4,\"maxCount\":2,\"shopName\":\"东门店\",\"aptitudeTyp2\":101}", "3");
        MainLooper.started(GalleryActivity.class);
        PhotoInfo first = new PhotoInfo(), second = new PhotoInfo();
        first.setPhotoPath(photo.getPath());
        second.setPhotoPath(photo.getPath());
        // The screen's checking spinner turns for ever: frames run only when a test draws them.
        ShadowChoreographer.setPaused(true);
        GalleryFinal.getCallback().onHanlderSuccess(GalleryFinal.getRequestCode(), Arrays.asList(first, second));
        return Robolectric.buildActivity(AptitudeShowPictureActivity.class,
                MainLooper.started(AptitudeShowPictureActivity.class)).setup().visible().get();
    }

    @Test
    public void twoPickedLicencePhotosShowWithTheirTilesAndBothButtonsOnScreen() throws Exception {
        try (AppServers servers = new AppServers()) {
            Activity check = checkScreen(servers);
            TextView confirm = check.findViewById(R.id.tv_picture_right_button);
            TextView again = check.findViewById(R.id.tv_picture_left_button);
            androidx.recyclerview.widget.RecyclerView tiles = check.findViewById(R.id.rv_picture_edit);
            MainLooper.await(() -> tiles.getChildCount() == 2 && tiles.getChildAt(1).getHeight() > 0, 100);
            int screen = check.getWindow().getDecorView().getHeight();
            int[] at = new int[2];
            confirm.getLocationInWindow(at);
            assertTrue(confirm.getHeight() > 0 && at[1] + confirm.getHeight() <= screen);
            assertEquals("确认上传", confirm.getText().toString());
            assertEquals("重新选图", again.getText().toString());
            assertTrue(again.getHeight() > 0 && again.getRight() <= confirm.getLeft());
            again.performClick();
            assertTrue(MainLooper.started(GalleryActivity.class) != null);
        }
    }

    @Test
    public void aFailedUploadSignatureEndsTheCheckWithItsError() throws Exception {
        try (AppServers servers = new AppServers()) {
            TextView result = checkScreen(servers).findViewById(R.id.tv_ocr_result);
            MainLooper.await(() -> "检测异常，建议重新选图".contentEquals(result.getText()), 100);
            assertEquals("检测异常，建议重新选图", result.getText().toString());
        }
    }
}
