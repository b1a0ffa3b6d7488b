package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Keeps the clear icon's visibility in step with the title text, reacting only after each edit is
 * applied.
 */
public class ActivityShopWindowConfigure$5 implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$5(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    /**
     * Only the final text matters, so this callback and onTextChanged do nothing.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The clear icon shows only while the title is non-empty.
     * The field is read directly and holds the same text as s.
     */
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 5126, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 5126, new Class[]{Editable.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(this.this$0.mItemTitle.getText().toString())) {
            this.this$0.itemClearEdit.setVisibility(View.GONE);
        } else {
            this.this$0.itemClearEdit.setVisibility(View.VISIBLE);
        }
    }
}
