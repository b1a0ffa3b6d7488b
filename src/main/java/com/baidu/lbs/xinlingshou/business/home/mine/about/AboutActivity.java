package com.baidu.lbs.xinlingshou.business.home.mine.about;

import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.util.AppUtils;

/** "About us" page of the account tab: the app's name and the version that runs. */
public class AboutActivity extends BaseTitleActivity {

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_about_shop, null);
        TextView version = (TextView) view.findViewById(R.id.tv_about_version_shop);
        version.setText(getString(R.string.about_version_shop, AppUtils.getVersionName()));
        return view;
    }

    @Override
    protected String getMidText() {
        return getString(R.string.about_title_shop);
    }
}
