package com.baidu.lbs.xinlingshou.business.home.mine.about;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "About us": the page names the version that runs. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theRunningVersionIsShown() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.tv_about_version_shop);
        assertEquals(activity.getString(R.string.about_version_shop, AppUtils.getVersionName()), version.getText().toString());
    }
}
