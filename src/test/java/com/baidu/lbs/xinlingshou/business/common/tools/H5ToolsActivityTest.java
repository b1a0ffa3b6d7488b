package com.baidu.lbs.xinlingshou.business.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug tools' H5 page: prefill a scheme, finish the address and open it in the web container. */
@RunWith(RobolectricTestRunner.class)
public class H5ToolsActivityTest {

    @Test
    public void theTypedAddressOpensInTheWebContainer() {
        H5ToolsActivity activity = Robolectric.buildActivity(H5ToolsActivity.class).setup().get();
        View https = activity.findViewById(R.id.use_https);
        View ok = activity.findViewById(R.id.h5_ok);
        assertTrue(https.getHeight() > 0 && ok.getHeight() > 0);
        https.performClick();
        EditText url = activity.findViewById(R.id.et_h5_url);
        url.append("shop.example/a?b=1");
        ok.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://shop.example/a?b=1", started.getStringExtra("key_url"));
    }
}
