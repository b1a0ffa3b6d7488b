package com.baidu.lbs.xinlingshou.ordermanage_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Order search: the search bar's field, clear icon and cancel sit in a row above the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theBarShowsItsControlsAndCancelCloses() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        assertTrue(activity.findViewById(R.id.loading_list_view).getHeight() > 0);
        EditText field = activity.findViewById(R.id.tv_search);
        field.setText("1001");
        View clear = activity.findViewById(R.id.iv_et_del);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        View cancel = activity.findViewById(R.id.tv_regist_back);
        assertTrue(cancel.getWidth() > 0);
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }
}
