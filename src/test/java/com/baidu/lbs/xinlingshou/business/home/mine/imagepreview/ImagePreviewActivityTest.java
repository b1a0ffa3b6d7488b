package com.baidu.lbs.xinlingshou.business.home.mine.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import appservers.AppServers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The big-picture viewer that pages and chat messages open: the page fills the screen with its picture, the count and close show above it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void theSecondOfTwoPicturesFillsTheScreenAndCloseLeaves() throws Exception {
        try (AppServers cdn = new AppServers(java.nio.file.Files.createTempDirectory("cdn").toFile(), 0)) {
            for (String name : new String[] {"a.png", "b.png"}) {
                try (OutputStream out = new FileOutputStream(new File(cdn.data, name))) {
                    Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            ImagePreviewActivity.startImagePreviewActivity(Robolectric.buildActivity(Activity.class).setup().get(),
                    new ArrayList<>(Arrays.asList(cdn.url() + "/a.png", cdn.url() + "/b.png")), 1);
            Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                    MainLooper.started(ImagePreviewActivity.class)).setup().visible().get();
            View close = preview.findViewById(R.id.iv_close);
            MainLooper.await(() -> close.getHeight() > 0);
            assertEquals("2/2", ((TextView) preview.findViewById(R.id.txtIndicator)).getText().toString());
            View page = preview.findViewById(R.id.imgPager);
            assertTrue(page.getHeight() == preview.getWindow().getDecorView().findViewById(android.R.id.content).getHeight());
            ViewGroup pages = (ViewGroup) page;
            MainLooper.await(() -> pages.getChildCount() == 2
                    && ((ImageView) pages.getChildAt(0).findViewById(R.id.image)).getDrawable() != null, 100);
            assertTrue(((ImageView) pages.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
            close.performClick();
            assertTrue(preview.isFinishing());
        }
    }
}
