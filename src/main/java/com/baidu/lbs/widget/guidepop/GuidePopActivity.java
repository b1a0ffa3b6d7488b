/*
 * Shows a full-screen guide image at most once per key, and only when the running app's version
 * matches the one the caller names. A caller uses the static showGuidePop, which builds a key from
 * the type and version, checks it against the shared-preference flag through canShowGuide, and
 * starts this activity with the image resource id as an extra. onCreate puts a stretched ImageView
 * over the content area, and a tap on it closes the screen. initReceiveData then loads the
 * drawable from the extra. canShowGuide reads the flag and clears it, so the first check for a key
 * passes and later ones fail. testShowGuidePop clears the flag without showing anything.
 */
package com.baidu.lbs.widget.guidepop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuidePopActivity extends Activity {

    /**
     * Intent extra key that carries the drawable resource id from showGuidePop to initReceiveData.
     */
    public static final String GUIDE_INTENT_IMG_ID =  "IMAGE_ID";

    /**
     * Suffix that canShowGuide appends to the type-plus-version key to form the preference name.
     */
    public static final String GUIDE_PERFERENCE_KEY = "_CAN_SHOW_GUIDE";

    /**
     * When PatchProxy reports that this redirect supports a method, the call is dispatched through
     * it and the method's own body below is skipped. The same pattern guards every method in the
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 6916,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, false, 6916,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // No layout is inflated, so the image view is added straight into the window's content
        // frame.
        ViewGroup parentLayout = (ViewGroup) findViewById(android.R.id.content);
        imageView = new ImageView(this);
        // FIT_XY stretches the image to fill the whole screen and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(imageView, params);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this,
                        changeQuickRedirect, false, 6915,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this,
                            changeQuickRedirect, false, 6915,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                finish();
            }
        });

        // This must come after imageView is created, because initReceiveData sets the drawable on
        // it.
        initReceiveData();
    }

    public static void showGuidePop(Context context, String type, int imgResId, String thatAppNeeds) {
        if (PatchProxy.isSupport(
                new Object[]{context, type, new Integer(imgResId), thatAppNeeds},
                null, changeQuickRedirect, true, 6917,
                new Class[]{Context.class, String.class, int.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, type, new Integer(imgResId), thatAppNeeds},
                    null, changeQuickRedirect, true, 6917,
                    new Class[]{Context.class, String.class, int.class, String.class}, Void.TYPE);
            return;
        }
        DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
        String versionName = deviceInfo.getAppVersionName();
        // The key joins type and version, so each version gets its own flag. For example, type
        // "home" with version "X" becomes "homeX", and canShowGuide then looks up
        // "homeX_CAN_SHOW_GUIDE".
        type += thatAppNeeds;

        // The && short-circuits, so the flag is read and cleared only when the versions match
        // (ignoring case). A mismatch leaves the flag for a later version check. A null
        // thatAppNeeds throws here.
        if (thatAppNeeds.equalsIgnoreCase(versionName) && canShowGuide(type)) {
            Intent intent = new Intent(context, GuidePopActivity.class);
            // A context that is not an activity, such as the application context, can start an
            // activity only with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(GUIDE_INTENT_IMG_ID, imgResId);
            context.startActivity(intent);
        }
    }

    public static void testShowGuidePop(Context context, String type, int imgResId, String thatAppNeeds) {
        if (PatchProxy.isSupport(
                new Object[]{context, type, new Integer(imgResId), thatAppNeeds},
                null, changeQuickRedirect, true, 6918,
                new Class[]{Context.class, String.class, int.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, type, new Integer(imgResId), thatAppNeeds},
                    null, changeQuickRedirect, true, 6918,
                    new Class[]{Context.class, String.class, int.class, String.class}, Void.TYPE);
            return;
        }
        DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
        String versionName = deviceInfo.getAppVersionName();
        // The key is built exactly as in showGuidePop, so the flag consumed here is the one
        // showGuidePop would check.
        type += thatAppNeeds;

        if (thatAppNeeds.equalsIgnoreCase(versionName)) {
            // only marks the guide as shown, nothing is displayed
            canShowGuide(type);
        }
    }

    private void initReceiveData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                6919, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6919, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // A missing extra yields -1. getDrawable then throws for that id, and the catch closes the
        // screen.
        int imgResId = intent.getIntExtra(GUIDE_INTENT_IMG_ID, -1);
        try {
            imageView.setImageDrawable(ContextCompat.getDrawable(this, imgResId));
        } catch (Exception e) {
            e.printStackTrace();
            // The activity finishes rather than stay on screen with no image.
            finish();
        }
    }

    private static boolean canShowGuide(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true,
                6920, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 6920, new Class[]{String.class}, Boolean.TYPE);
        }
        type += GUIDE_PERFERENCE_KEY;
        // An unseen key defaults to true, so the guide shows the first time.
        boolean result = SharedPrefManager.getBoolean(type, true);
        // The flag is cleared even when it was already false, which makes this a read-and-clear.
        // The first call for a key returns true and every later call returns false.
        SharedPrefManager.saveBoolean(type, false);
        return result;
    }

}
