package com.baidu.lbs.xinlingshou.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainBindingTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void contentSetOnTheBindingShowsInItsTextViewOnceBound() {
        ActivityMainBinding binding = ActivityMainBinding.inflate(inflater());

        binding.setContent("3 new orders");
        binding.executePendingBindings();

        assertEquals("3 new orders", binding.clickableTextView.getText().toString());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void viewsWithoutBindingTagsAreFoundByTheirIds() {
        ItemImOrderBannerBinding binding = ItemImOrderBannerBinding.inflate(inflater());

        assertSame(binding.getRoot().findViewById(R.id.tv_im_banner_title), binding.tvImBannerTitle);
        assertSame(binding.getRoot().findViewById(R.id.tv_im_banner_source), binding.tvImBannerSource);
        assertSame(binding.getRoot(), binding.llImBannerContainer);
    }
}
