/*
 * Shows a fill-in example for qualification review. The from extra chooses which one of three
 * sections becomes visible: 0 person, 1 business, 2 licence. The static starter is the way callers
 * pass that value.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;

/**
 * description:经营资质审核填写示例
 */
public class AuthenticationExampleActivity extends BaseTitleActivity {
    private static final String FROM = "from";
    private View view;
    /**
     * 来源
     */
    private int from;

    private View ll_person;
    private View ll_business;
    private View ll_licence;

    public static void startAuthenticationExampleAativity(Activity activity,
        int from) {
        Intent intent = new Intent(activity, AuthenticationExampleActivity.class);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        // Stored in a field because initView reads its child views from this inflated layout.
        view = View.inflate(this, R.layout.activity_authentication_example, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, which sets visibility on the views it finds. getExtra
        // must also precede initData, which branches on from.
        initView();
        getExtra();
        initData();
    }

    private void initData() {
        // Any other value, including the -1 default when the extra is missing, makes none of the
        // three sections visible.
        if (from == 0) {
            ll_person.setVisibility(View.VISIBLE);
        } else if (from == 1) {
            ll_business.setVisibility(View.VISIBLE);
        } else if (from == 2) {
            ll_licence.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        ll_person = view.findViewById(R.id.ll_person_example);
        ll_business = view.findViewById(R.id.ll_business);
        ll_licence = view.findViewById(R.id.ll_licence);

    }

    private void getExtra() {
        Intent intent = getIntent();
        // -1 is the fallback when the intent carries no from extra.
        from = intent.getIntExtra(FROM, -1);
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.check_example);
    }
}
