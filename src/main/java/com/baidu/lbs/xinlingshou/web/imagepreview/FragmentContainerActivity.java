package com.baidu.lbs.xinlingshou.web.imagepreview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;

/**
 * Full-window host for one fragment (route /imagepreview/fragmentcontainer). The fragment's class
 * name comes in the extra KEY_FRAGMENT; the other extras become its arguments. Without a fragment
 * that can be made, the page closes.
 */
public class FragmentContainerActivity extends BaseEBaiActivity {

    public static final String KEY_FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The fragment manager restores the fragment itself.
            return;
        }
        String className = getIntent().getStringExtra(KEY_FRAGMENT);
        if (className == null) {
            finish();
            return;
        }
        Fragment fragment;
        try {
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        args.remove(KEY_FRAGMENT);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
