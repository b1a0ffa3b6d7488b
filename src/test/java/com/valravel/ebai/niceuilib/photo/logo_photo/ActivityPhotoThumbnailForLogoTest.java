package com.valravel.ebai.niceuilib.photo.logo_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui.ActivityShopQualificationTest;
import com.valravel.ebai.niceuilib.crop.CropRectangleActivity;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.niceuilib.photo.take_photo.ActivityBufferPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop logo's album: albums under a back bar, then the album's pictures, one of which goes on to the crop. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPhotoThumbnailForLogoTest {

    @Test
    public void theLogoAlbumListsUnderItsBackBarAndConfirmWaitsForAPickedPicture() throws Exception {
        Robolectric.setupContentProvider(ActivityShopQualificationTest.Album.class, "media");
        ManageGetPhotoFromCameraOrAlbum.toAlbumForLogo(Robolectric.buildActivity(Activity.class).setup().get(), 5);
        Robolectric.buildActivity(ActivityBufferPhoto.class, MainLooper.started(ActivityBufferPhoto.class)).setup();
        Activity albums = Robolectric.buildActivity(ActivityPhotoClassifyForLogo.class,
                MainLooper.started(ActivityPhotoClassifyForLogo.class)).setup().visible().get();
        RecyclerView list = albums.findViewById(R.id.recycler_view);
        MainLooper.await(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0, 100);
        View back = albums.findViewById(R.id.btn_back);
        assertTrue(back.getWidth() > 0 && back.getBottom() <= list.getTop() && list.getHeight() > 3 * list.getChildAt(0).getBottom());
        list.getChildAt(0).performClick();

        Activity pictures = Robolectric.buildActivity(ActivityPhotoThumbnailForLogo.class,
                MainLooper.started(ActivityPhotoThumbnailForLogo.class)).setup().get();
        RecyclerView grid = pictures.findViewById(R.id.shopadd_image_upload_gridview);
        MainLooper.await(() -> grid.getChildCount() == 1 && grid.getChildAt(0).getHeight() > 0, 100);
        TextView confirm = pictures.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        grid.getChildAt(0).performClick();
        assertEquals("确定(1/1)", confirm.getText().toString());
        confirm.performClick();
        Uri picture = MainLooper.started(CropRectangleActivity.class).getParcelableExtra("imageCameraLogo");
        assertEquals("/tmp/shop.jpg", picture.getPath());
    }
}
