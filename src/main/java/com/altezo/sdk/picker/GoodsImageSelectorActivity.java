/*
 * Picker screen whose getResourceId returns 0, so no layout is inflated on create.
 */
package com.altezo.sdk.picker;

public class GoodsImageSelectorActivity extends ImageSelectorBaseActivity {

    @Override
    public int getResourceId() {
        return 0;
    }
}
