package com.valravel.ebai.niceuilib.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropIwaViewTest {

    @Test
    public void cropsWhatTheViewShowsAndTellsTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final File target = new File(app.getFilesDir(), "cropped.png");
        final Uri[] success = new Uri[1];
        final Throwable[] failure = new Throwable[1];
        CropIwaResultReceiver receiver = new CropIwaResultReceiver();
        receiver.setListener(new CropIwaResultReceiver.Listener() {
            @Override
            public void onCropSuccess(Uri croppedUri) {
                success[0] = croppedUri;
            }

            @Override
            public void onCropFailed(Throwable e) {
                failure[0] = e;
            }
        });
        receiver.register(app);

        CropIwaView view = new CropIwaView(app);
        view.setImageUri(Uri.fromFile(source));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.crop(new CropIwaSaveConfig.Builder(Uri.fromFile(target)).setCompressFormat(Bitmap.CompressFormat.PNG).build());

        for (int i = 0; i < 1500 && success[0] == null && failure[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        receiver.unregister(app);

        assertNull(failure[0]);
        assertEquals(Uri.fromFile(target), success[0]);
        Bitmap cropped = BitmapFactory.decodeFile(target.getPath());
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }
}
