package me.ele.im.limoo.activity.member.sidebar;

import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The letter bar of the @-member list. */
@RunWith(RobolectricTestRunner.class)
public class SideBarViewTest {

    @Test
    public void aShorterLetterListAfterALateLetterWasSelectedCanStillBeFollowed() {
        SideBarView bar = new SideBarView(RuntimeEnvironment.getApplication(), null);
        bar.setLayoutParams(new ViewGroup.LayoutParams(40, 0));
        bar.setLetters(Arrays.asList("A", "B", "C", "D"), 400);
        bar.onUpdateSideBar("D");

        bar.setLetters(Arrays.asList("A", "B"), 200);
        bar.onUpdateSideBar("B");
    }
}
