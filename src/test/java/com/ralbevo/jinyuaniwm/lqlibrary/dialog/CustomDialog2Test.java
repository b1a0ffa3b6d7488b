package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomDialog2Test {

    @Test
    public void cancelClosesTheDialogWhileOkLeavesClosingToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView message = new TextView(activity);
        message.setText("确认关闭自动接单吗？");
        final CustomDialog2[] okFrom = new CustomDialog2[1];
        final boolean[] cancelled = new boolean[1];
        final boolean[] dismissed = new boolean[1];
        CustomDialog2 dialog = CustomDialog2.create(activity)
                .setContentView(new DialogContentView(message))
                .setCancelButton("取消", new DialogCancelListener() {
                    @Override
                    public void onCancelClick(CustomDialog2 d, View v) {
                        cancelled[0] = true;
                    }
                })
                .setOkButton("确定", 0, true, new DialogOkListener() {
                    @Override
                    public void onOkClick(CustomDialog2 d, View v) {
                        okFrom[0] = d;
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(CustomDialog2 d) {
                        dismissed[0] = true;
                    }
                })
                .build();
        dialog.show();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        find(root, "确定").performClick();
        assertSame(dialog, okFrom[0]);
        assertTrue(dialog.isShowing());

        find(root, "取消").performClick();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
