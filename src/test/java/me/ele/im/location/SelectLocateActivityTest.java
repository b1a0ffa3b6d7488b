package me.ele.im.location;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The chat's location picker: its send button, back button and search box show and answer. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocateActivityTest {

    @Test
    public void thePickerShowsSendBackAndASearchBoxWhoseClearIconAppearsOnTyping() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLocateActivity.class);
        SelectLocateActivity activity = Robolectric.buildActivity(SelectLocateActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.findViewById(R.id.tv_confirm).isShown() && activity.findViewById(R.id.tv_confirm).getHeight() > 0);
        EditText search = activity.findViewById(R.id.edit_search_view);
        assertTrue(search.isShown() && search.getHeight() > 0);
        assertTrue(activity.findViewById(R.id.layout_map_container).getHeight() > 0);
        search.setText("人民广场");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.delete_icon).isShown());
        activity.findViewById(R.id.v_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
