package com.ralrolia.android.ltracker.torch;

import static org.junit.Assert.assertNull;

import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TorchCreatorTest {

    @Test
    public void unparsableSourceParamsBuildNoClickFragment() {
        TorchCreator creator = new TorchCreator();
        creator.setTorchConfig("{\"click_torchpass_list\":[\"realtitle\"],\"torchpass_version\":\"1\",\"torchpass_on\":\"1\"}");
        Object page = new Object();
        LTrackerPageHelper.updatePageProperties(page,
                Collections.singletonMap("ltracker_source_params", "shop%3D1"));

        assertNull(creator.createTorchPass(TorchCreator.TORCH_EVT_CLICK, page, "a.b"));
    }
}
