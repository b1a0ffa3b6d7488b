package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing one other qualification: its fields are rows of a list built once the scope list arrives. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOtherQualificationEditTest {
    @Test
    public void theFieldsAreListedAsRows() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.eleme.newretail.shop.admin.ebai.aptitude.getBusinessScope",
                    "{\"data\":[{\"scopeCode\":1,\"scopeName\":\"预包装食品销售\"}]}");
            OtherQualificationEntity entity = new OtherQualificationEntity();
            entity.setLevel2(501);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOtherQualificationEdit.class)
                    .putExtra(ActivityOtherQualificationEdit.POSITION, -1).putExtra("OtherQualificationEntity", entity);
            ActivityOtherQualificationEdit edit = Robolectric.buildActivity(ActivityOtherQualificationEdit.class, intent).setup().get();
            RecyclerView rv = edit.findViewById(R.id.rv);
            MainLooper.await(() -> rv.getChildCount() > 1, 100);
            TextView title = rv.getChildAt(1).findViewById(R.id.tv_title);
            assertEquals("资质名称", title.getText().toString());
        }
    }

    @Test
    public void theFieldsAreListedAgainAfterTheScreenIsRecreated() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.eleme.newretail.shop.admin.ebai.aptitude.getBusinessScope",
                    "{\"data\":[{\"scopeCode\":1,\"scopeName\":\"预包装食品销售\"}]}");
            OtherQualificationEntity entity = new OtherQualificationEntity();
            entity.setLevel2(501);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOtherQualificationEdit.class)
                    .putExtra(ActivityOtherQualificationEdit.POSITION, -1).putExtra("OtherQualificationEntity", entity);
            ActivityOtherQualificationEdit edit = Robolectric.buildActivity(ActivityOtherQualificationEdit.class, intent).setup().recreate().get();
            RecyclerView rv = edit.findViewById(R.id.rv);
            MainLooper.await(() -> rv.getChildCount() > 1, 100);
            TextView title = rv.getChildAt(1).findViewById(R.id.tv_title);
            assertEquals("资质名称", title.getText().toString());
        }
    }

    @Test
    public void theValidityWheelOffersLongTermAsATappableChoice() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.eleme.newretail.shop.admin.ebai.aptitude.getBusinessScope",
                    "{\"data\":[{\"scopeCode\":1,\"scopeName\":\"预包装食品销售\"}]}");
            OtherQualificationEntity entity = new OtherQualificationEntity();
            entity.setLevel2(501);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOtherQualificationEdit.class)
                    .putExtra(ActivityOtherQualificationEdit.POSITION, -1).putExtra("OtherQualificationEntity", entity);
            ActivityOtherQualificationEdit edit = Robolectric.buildActivity(ActivityOtherQualificationEdit.class, intent).setup().get();
            RecyclerView rv = edit.findViewById(R.id.rv);
            MainLooper.await(() -> rv.getChildCount() > 3, 100);
            android.view.View validity = rv.getChildAt(3);
            assertEquals("有效期", ((TextView) validity.findViewById(R.id.tv_title)).getText().toString());
            validity.findViewById(R.id.ll).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View wheels = (android.view.View) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                    .findViewById(R.id.swv_one).getParent().getParent();
            TextView longTerm = wheels.findViewById(R.id.tv);
            assertEquals("长期有效", longTerm.getText().toString());
            assertTrue(longTerm.getWidth() > 0 && longTerm.getHeight() > 0);
            longTerm.performClick();
            assertTrue(longTerm.isSelected());
        }
    }

    @Test
    public void theScopeRowOpensTallScopeRowsWhoseTickShowsWhatIsPicked() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.eleme.newretail.shop.admin.ebai.aptitude.getBusinessScope",
                    "{\"data\":[{\"scopeCode\":1,\"scopeName\":\"预包装食品销售\"},{\"scopeCode\":2,\"scopeName\":\"散装食品销售\"}]}");
            OtherQualificationEntity entity = new OtherQualificationEntity();
            entity.setLevel2(1308);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOtherQualificationEdit.class)
                    .putExtra(ActivityOtherQualificationEdit.POSITION, -1).putExtra("OtherQualificationEntity", entity);
            ActivityOtherQualificationEdit edit = Robolectric.buildActivity(ActivityOtherQualificationEdit.class, intent).setup().get();
            RecyclerView rv = edit.findViewById(R.id.rv);
            android.view.View[] scope = new android.view.View[1];
            MainLooper.await(() -> {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
                    if (title != null && "经营范围".contentEquals(title.getText())) scope[0] = rv.getChildAt(i).findViewById(R.id.ll);
                }
                rv.scrollBy(0, 200);
                return scope[0] != null;
            }, 100);
            scope[0].performClick();
            FoodBusinessScopeEditActivity scopes = Robolectric.buildActivity(FoodBusinessScopeEditActivity.class,
                    MainLooper.started(FoodBusinessScopeEditActivity.class)).setup().get();
            RecyclerView list = scopes.findViewById(R.id.rv);
            MainLooper.await(() -> list.getChildCount() == 2 && list.getChildAt(1).getHeight() > 0, 100);
            TextView first = list.getChildAt(0).findViewById(R.id.tv);
            first.performClick();
            ((TextView) list.getChildAt(1).findViewById(R.id.tv)).performClick();
            ((TextView) list.getChildAt(1).findViewById(R.id.tv)).performClick();
            MainLooper.await(() -> list.getChildAt(0).findViewById(R.id.tv).isSelected() && !list.getChildAt(1).findViewById(R.id.tv).isSelected(), 100);
            TextView picked = list.getChildAt(0).findViewById(R.id.tv);
            TextView left = list.getChildAt(1).findViewById(R.id.tv);
            assertTrue(left.getHeight() >= 48 * left.getResources().getDisplayMetrics().density);
            assertTrue(tick(picked) != tick(left));
        }
    }

    @Test
    public void theScopePickerShowsItsErrorViewWhenTheScopesFailToLoad() throws Exception {
        try (AppServers gateway = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodBusinessScopeEditActivity.class)
                    .putExtra(FoodBusinessScopeEditActivity.LEVEL2, 1399);
            FoodBusinessScopeEditActivity scopes = Robolectric.buildActivity(FoodBusinessScopeEditActivity.class, intent).setup().get();
            android.view.View error = scopes.findViewById(R.id.net_empty_view);
            MainLooper.await(() -> error.getVisibility() == android.view.View.VISIBLE, 100);
            assertEquals(android.view.View.VISIBLE, error.getVisibility());
        }
    }

    @Test
    public void aPickedValidityStaysWhenTheScreenIsRecreated() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.eleme.newretail.shop.admin.ebai.aptitude.getBusinessScope",
                    "{\"data\":[{\"scopeCode\":1,\"scopeName\":\"预包装食品销售\"}]}");
            OtherQualificationEntity entity = new OtherQualificationEntity();
            entity.setLevel2(501);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOtherQualificationEdit.class)
                    .putExtra(ActivityOtherQualificationEdit.POSITION, -1).putExtra("OtherQualificationEntity", entity);
            org.robolectric.android.controller.ActivityController<ActivityOtherQualificationEdit> screen
                    = Robolectric.buildActivity(ActivityOtherQualificationEdit.class, intent).setup();
            RecyclerView rv = screen.get().findViewById(R.id.rv);
            MainLooper.await(() -> rv.getChildCount() > 3, 100);
            String unset = ((TextView) rv.getChildAt(3).findViewById(R.id.tv_content)).getText().toString();
            rv.getChildAt(3).findViewById(R.id.ll).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            java.util.ArrayList<android.view.View> ok = new java.util.ArrayList<>();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    .findViewsWithText(ok, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
            ok.get(0).performClick();
            MainLooper.await(() -> !unset.contentEquals(((TextView) rv.getChildAt(3).findViewById(R.id.tv_content)).getText()), 100);
            String picked = ((TextView) rv.getChildAt(3).findViewById(R.id.tv_content)).getText().toString();
            RecyclerView again = screen.recreate().get().findViewById(R.id.rv);
            MainLooper.await(() -> again.getChildCount() > 3, 100);
            assertTrue(!picked.equals(unset));
            assertEquals(picked, ((TextView) again.getChildAt(3).findViewById(R.id.tv_content)).getText().toString());
        }
    }

    /** The colour of a scope row's tick as drawn for its state. */
    private static int tick(TextView row) {
        return ((android.graphics.drawable.BitmapDrawable) row.getCompoundDrawables()[2].getCurrent()).getBitmap().getPixel(0, 0);
    }
}
