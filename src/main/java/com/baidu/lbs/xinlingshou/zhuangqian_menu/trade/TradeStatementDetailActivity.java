package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.list.TradeStatementDetailListView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

/**
 * Lists the lines of one statement. The statement id and its date (epoch seconds) come from the
 * launching intent, as TradeStatementActivity and TradeHisDetailActivity send them.
 */
public class TradeStatementDetailActivity extends BaseTitleActivity {
    private String mStatementId;
    private String mDate;
    private TradeStatementDetailListView mListView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mListView.setData(mStatementId, mDate);
        mListView.refreshData();
    }

    @Override
    public View createContentView() {
        return mListView = new TradeStatementDetailListView(this);
    }

    @Override
    public String getMidText() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(Util.msTime2MDCn(Long.parseLong(mDate) * 1000L));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sb.append(getResources().getString(R.string.trade_statement_detail_title)).toString();
    }

    @Override
    public void initReceivedData() {
        super.initReceivedData();
        Intent intent = getIntent();
        mStatementId = intent.getStringExtra(Constant.KEY_STATEMENT_ID);
        mDate = intent.getStringExtra(Constant.KEY_DATE);
    }
}
