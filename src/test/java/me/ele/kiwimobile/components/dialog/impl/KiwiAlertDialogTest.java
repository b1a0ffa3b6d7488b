package me.ele.kiwimobile.components.dialog.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KiwiAlertDialogTest {

    @Test
    public void anAlertShowsItsTextsAndItsConfirmRunsAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] confirmed = {false};
        new KiwiAlertDialogFragment.Builder(activity)
                .setTitle("Close the shop?")
                .setMessage("Orders stop coming in.")
                .setPositive("Close", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmed[0] = true;
                    }
                })
                .show(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        Fragment shown = activity.getSupportFragmentManager().getFragments().get(0);
        Dialog dialog = ((KiwiAlertDialogFragment) shown).getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Close the shop?", ((TextView) dialog.findViewById(R.id.alertDialog_title_textView)).getText().toString());
        assertEquals("Orders stop coming in.", ((TextView) dialog.findViewById(R.id.alertDialog_message_textView)).getText().toString());
        TextView positive = dialog.findViewById(R.id.alertDialog_positive_textView);
        assertEquals("Close", positive.getText().toString());
        assertTrue(positive.isShown() && positive.getHeight() > 0);

        positive.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDialogWithAContentViewShowsAgainAfterItClosed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView content = new TextView(activity);
        KiwiAlertDialogFragment.Builder builder = new KiwiAlertDialogFragment.Builder(activity)
                .setTitle("Print receipt?").setContentView(content);
        for (int i = 0; i < 2; i++) {
            builder.show(activity.getSupportFragmentManager());
            activity.getSupportFragmentManager().executePendingTransactions();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ((KiwiAlertDialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
            assertTrue(dialog.isShowing());
            assertTrue(content.getParent() == dialog.findViewById(R.id.alertDialog_extend_layout));
            builder.dismissDialog();
            activity.getSupportFragmentManager().executePendingTransactions();
            ShadowLooper.idleMainLooper();
        }
    }
}
