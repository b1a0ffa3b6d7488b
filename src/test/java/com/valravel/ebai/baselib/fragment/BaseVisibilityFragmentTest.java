package com.valravel.ebai.baselib.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A tab fragment tells its listeners once that it is hidden, however its hint and pauses interleave. */
@RunWith(RobolectricTestRunner.class)
public class BaseVisibilityFragmentTest {

    public static class TabFragment extends BaseVisibilityFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void aTabHiddenWhilePausedIsNotReportedHiddenAgainOnResume() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TabFragment tab = new TabFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final int[] shownHidden = new int[2];
        tab.addFragmentVisibilityCallback(new FragmentVisibilityLifeCycle() {
            @Override
            public void onVisible() {
                shownHidden[0]++;
            }

            @Override
            public void onInvisible() {
                shownHidden[1]++;
            }
        });
        tab.setUserVisibleHint(true);
        controller.pause();
        tab.setUserVisibleHint(false);
        controller.resume();
        assertEquals(1, shownHidden[0]);
        assertEquals(1, shownHidden[1]);
    }
}
