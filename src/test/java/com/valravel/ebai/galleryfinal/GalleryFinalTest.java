package com.valravel.ebai.galleryfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryFinalTest {
    private int resultCode = -1;
    private List<PhotoInfo> photos;
    private String error;

    private final GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            resultCode = reqeustCode;
            photos = resultList;
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            resultCode = requestCode;
            error = errorMsg;
        }
    };

    @Test
    public void forcedSquareCropCutsTheMiddleToTheConfiguredSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "wide.jpg");
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FunctionConfig config = new FunctionConfig.Builder().setEnableCrop(true).setCropSquare(true)
                .setCropWidth(50).setCropHeight(50).setForceCrop(true).build();
        File folder = new File(app.getCacheDir(), "edit");
        GalleryFinal.init(new CoreConfig.Builder(app, new NoImages(), new ThemeConfig.Builder().build())
                .setFunctionConfig(config).setEditPhotoCacheFolder(folder).build());

        GalleryFinal.openCrop(7, config, source.getPath(), callback);
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(GalleryActivity.class, started).create();

        assertNull(error);
        assertEquals(7, resultCode);
        assertEquals(1, photos.size());
        PhotoInfo cropped = photos.get(0);
        assertNotEquals(source.getPath(), cropped.getPhotoPath());
        assertEquals(folder.getPath(), new File(cropped.getPhotoPath()).getParent());
        Bitmap result = BitmapFactory.decodeFile(cropped.getPhotoPath());
        assertEquals(50, result.getWidth());
        assertEquals(50, result.getHeight());
    }

    @Test
    public void openingWithoutAnImageLoaderFailsTheRequest() {
        Application app = RuntimeEnvironment.getApplication();
        FunctionConfig config = new FunctionConfig.Builder().setMutiSelectMaxSize(3).build();
        GalleryFinal.init(new CoreConfig.Builder(app, null, new ThemeConfig.Builder().build()).build());

        GalleryFinal.openGalleryMuti(3, config, callback);

        assertEquals(3, resultCode);
        assertEquals("请先初始化GalleryFinal", error);
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cropOfAMissingFileFailsWithoutOpeningAnything() {
        Application app = RuntimeEnvironment.getApplication();
        GalleryFinal.openCrop(4, new FunctionConfig.Builder().build(), new File(app.getCacheDir(), "none.jpg").getPath(), callback);

        assertEquals(4, resultCode);
        assertEquals("图片不存在", error);
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    private static class NoImages implements ImageLoader {
        @Override
        public void displayImage(android.app.Activity activity, String path, com.valravel.ebai.galleryfinal.widget.GFImageView imageView,
                                 android.graphics.drawable.Drawable defaultDrawable, int width, int height) {
        }

        @Override
        public void displayImg(android.app.Activity activity, String path, com.valravel.ebai.galleryfinal.widget.GFImageView imageView,
                               android.graphics.drawable.Drawable defaultDrawable, int width, int height) {
        }

        @Override
        public void clearMemoryCache() {
        }
    }
}
