package com.baidu.lbs.xinlingshou.services.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The photo source screen: camera or gallery, the chosen paths handed to whoever opened it. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoUtilActivityTest {

    @Test
    public void photosChosenAfterTurningTheLatestScreenReachItsCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> first = new ArrayList<>();
        List<String> latest = new ArrayList<>();
        ActivityController<ChoosePhotoUtilActivity> older = opened(app, first);
        ActivityController<ChoosePhotoUtilActivity> screen = opened(app, latest);
        older.get().finish();
        older.pause().stop().destroy();
        screen.recreate();

        screen.get().findViewById(R.id.pick_pic).performClick();
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath("/sdcard/DCIM/shop.png");
        GalleryFinal.getCallback().onHanlderSuccess(1001, List.of(photo));
        assertEquals(List.of("/sdcard/DCIM/shop.png"), latest);
        assertEquals(List.of(), first);
    }

    private static ActivityController<ChoosePhotoUtilActivity> opened(Application app, List<String> chosen) throws Exception {
        ChoosePhotoUtilActivity.startPhotoChoose(app, new ChoosePhotoUtilActivity.OnPhotoChosenListener() {
            @Override
            public void OnPhotoChosen(ArrayList<String> uriPath, int requestCode) {
                chosen.addAll(uriPath);
            }

            @Override
            public void OnNetGalleryClick() {
            }
        }, false);
        return Robolectric.buildActivity(ChoosePhotoUtilActivity.class, MainLooper.started(ChoosePhotoUtilActivity.class)).setup();
    }
}
