package com.baidu.lbs.xinlingshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.business.common.login.AutoLoginActivity;
import com.baidu.lbs.xinlingshou.mist.MistInitManager;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: the application and its launcher, as the manifest names them; prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The app's servers stand-in on the folder -Dservers.data names (else an empty one), at -Dservers.port or any. */
    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        String folder = System.getProperty("servers.data");
        File data = folder != null ? new File(folder) : Files.createTempDirectory("servers").toFile();
        try (AppServers servers = new AppServers(data, Integer.getInteger("servers.port", 0)).pointApp()) {
            launch();
            System.out.println("servers " + servers.url() + " received: " + servers.received);
        }
    }

    private static void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(AutoLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen: " + String.join(" | ", texts));
        save(root, new File("target/start.png"));
        assertFalse(texts.isEmpty());
    }

    @Test
    public void agreeingOpensTheSignInPage() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(AutoLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();
        // The start ran through its process check to its tail, where the templates get the app.
        assertSame(activity.getApplication(), MistInitManager.getAppContext());

        Intent signIn = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("LoginHome", signIn.getStringExtra("pageName"));
        RNActivity page = Robolectric.buildActivity(RNActivity.class, signIn).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowChoreographer.setPaused(false);
        assertTrue(page.getReactNativeHost() != null);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Saves a picture of the view (the start's and other screens' tests look at it). */
    public static void save(View view, File file) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
