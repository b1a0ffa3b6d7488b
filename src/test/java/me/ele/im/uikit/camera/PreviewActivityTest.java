package me.ele.im.uikit.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.baidu.lbs.xinlingshou.MainLooper;

import java.io.File;
import java.io.FileOutputStream;

import me.ele.im.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A screen on the support library's AppCompatActivity sets its content from the support copies of AppCompat's layouts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    @Test
    public void confirmingThePreviewHandsBackThePictureAndItsSize() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        intent.putExtra("me.ele.im.camera.EXTRA.FILE_PATH", picture.getPath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        MainLooper.await(() -> preview.findViewById(R.id.btn_done).isEnabled());

        preview.findViewById(R.id.btn_done).performClick();

        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(picture.getPath(), result.getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH"));
        assertEquals(300, result.getIntExtra("me.ele.im.camera.EXTRA.FILE_WIDTH", 0));
        assertEquals(200, result.getIntExtra("me.ele.im.camera.EXTRA.FILE_HEIGHT", 0));
    }
}
