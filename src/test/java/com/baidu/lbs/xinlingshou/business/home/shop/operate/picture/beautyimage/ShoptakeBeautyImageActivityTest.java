package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.beautyimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.ShopTakeEditPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The 美化 page opened from the photo editor: its sliders start at the neutral middle and lowering 亮度 darkens the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoptakeBeautyImageActivityTest {

    @Test
    public void theSlidersStartAtNoChangeAndLowerBrightnessDarkens() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.jpg");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraUtils.openEditPage(1000, RuntimeEnvironment.getApplication(),
                Collections.singletonList(new CameraModel(CameraModel.SourceState.PREVIEWPAGE, "file://" + photo)), null);
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopTakeEditPictureActivity edit = Robolectric.buildActivity(ShopTakeEditPictureActivity.class, editIntent).setup().get();
        edit.findViewById(R.id.ll_picture_edit_beauty).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        ShoptakeBeautyImageActivity page = Robolectric.buildActivity(ShoptakeBeautyImageActivity.class, intent).setup().get();

        TextView brightnessNum = page.findViewById(R.id.shop_beauty_brightness_num);
        assertEquals("0", brightnessNum.getText().toString());
        ((SeekBar) page.findViewById(R.id.shop_beauty_brightness)).setProgress(30);

        assertEquals("-70", brightnessNum.getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.shop_beauty_img)).getDrawable()).getBitmap();
        int pixel = shown.getPixel(20, 20);
        assertTrue(Color.red(pixel) < 120 && Color.red(pixel) > 40);
    }
}
