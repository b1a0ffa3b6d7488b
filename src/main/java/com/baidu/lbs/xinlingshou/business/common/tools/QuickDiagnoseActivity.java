/*
 * Runs the one-tap diagnosis screen. It shows a vertical list of diagnosis rows through
 * DiagnoseAdapter and hands the work to QuickDiagnosePresenter, which talks back through the UI
 * interface. Through that interface the presenter can pass in the item list, ask for a redraw,
 * read the diagnosis type from the launching intent, and reveal the copy button. The copy action
 * in the title bar calls the presenter's copyResult. Views are built in createContentView and
 * wired in onCreate, and onDestroy has the presenter release its resources.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

public class QuickDiagnoseActivity extends BaseTitleActivity implements QuickDiagnosePresenter.UI {
    /**
     * Checked at the top of every method: when AndroidInstantRuntime.support returns true for the
     * method's key, ipc$dispatch handles the call and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * 一键诊断类型：0-简便诊断，1-全面诊断
     */
    public static final String DIAGNOSE_TYPE = "diagnoseType";
    public static final int DIAGNOSE_SIMPLE = 0; // 简便诊断
    public static final int DIAGNOSE_ALL = 1; // 全面诊断

    private RecyclerView recyclerView;

    /**
     * Created in onCreate with this activity as its UI; the copy click and onDestroy check it for
     * null before using it.
     */
    private QuickDiagnosePresenter presenter;

    private DiagnoseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1743702540")) {
            ipChange.ipc$dispatch("1743702540", new Object[]{this, savedInstanceState});
            return;
        }
        // initRecyclerView needs recyclerView, which is assigned in createContentView, and mTitle,
        // so both must exist by the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        initRecyclerView();

        initCopyListener();

        // The adapter must exist before the presenter starts, because setDiagnoseData and
        // refreshView act only when adapter is non-null and would otherwise drop the data.
        presenter = new QuickDiagnosePresenter(this);

        if (presenter != null) {
            presenter.startDiagnose();
        }

        // Called on every creation of this screen, after the diagnosis has been started.
        AppNotification.get().uploadNotificationSettings();
    }

    private void initCopyListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2145725439")) {
            ipChange.ipc$dispatch("2145725439", new Object[]{this});
        } else {
            // A click does nothing until the presenter exists; after that, it asks the presenter
            // to copy the result.
            mTitle.setRightClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-438918169")) {
                        ipChange2.ipc$dispatch("-438918169", new Object[]{this, v});
                    } else if (presenter != null) {
                        presenter.copyResult();
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-677727378")) {
            ipChange.ipc$dispatch("-677727378", new Object[]{this});
            return;
        }
        // The right view gets its label and is hidden; showCopyBtn is the only method here that
        // makes it visible again.
        mTitle.setRightText("一键复制");
        mTitle.getmRightView().setVisibility(View.GONE);
        // Vertical and not reversed, so item 0 is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no list, so the view stays empty until setDiagnoseData supplies one.
        adapter = new DiagnoseAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "582575335")) {
            return (View) ipChange.ipc$dispatch("582575335", new Object[]{this});
        }
        View inflate = View.inflate(this, R.layout.activity_quick_diagnose, null);

        // The height is fixed at 44dp converted to pixels.
        mTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(44.0f)));

        mTitle.getmDividerView().setVisibility(View.GONE);
        mTitle.getmRightView().setVisibility(View.GONE);
        // Assigned here so that initRecyclerView can use it later in onCreate.
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_diagnose);
        return inflate;
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-6900489")) {
            ipChange.ipc$dispatch("-6900489", new Object[]{this});
        } else {
            super.onResume();
        }
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1884184324") ? (String) ipChange.ipc$dispatch("-1884184324", new Object[]{this}) : getResources().getString(R.string.item_quick_diagnose);
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-330471664")) {
            ipChange.ipc$dispatch("-330471664", new Object[]{this});
        } else {
            super.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38727637")) {
            ipChange.ipc$dispatch("38727637", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1804561996")) {
            ipChange.ipc$dispatch("1804561996", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Presenter resources are released after the base teardown, and only if onCreate got as
        // far as creating the presenter.
        if (presenter != null) {
            presenter.releaseRes();
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnosePresenter.UI
    public void refreshView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1547758759")) {
            ipChange.ipc$dispatch("1547758759", new Object[]{this});
        } else if (adapter != null) {
            // Redraws every row, so status changes the presenter has made on the items in the
            // shared list become visible.
            adapter.notifyDataSetChanged();
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnosePresenter.UI
    public int getDiagnoseType() {
        IpChange ipChange = $ipChange;
        // Falls back to 1 (DIAGNOSE_ALL) when the intent carries no diagnoseType extra; for
        // example, a launch with extra 0 gives DIAGNOSE_SIMPLE.
        return AndroidInstantRuntime.support(ipChange, "-625427348") ? ((Integer) ipChange.ipc$dispatch("-625427348", new Object[]{this})).intValue() : getIntent().getIntExtra(DIAGNOSE_TYPE, 1);
    }

    @Override // com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnosePresenter.UI
    public Context getContext() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-745301822") ? (Context) ipChange.ipc$dispatch("-745301822", new Object[]{this}) : mContext;
    }

    @Override // com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnosePresenter.UI
    public void setDiagnoseData(List<BaseDiagnoseItem> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "649056878")) {
            ipChange.ipc$dispatch("649056878", new Object[]{this, list});
        } else if (adapter != null) {
            // The adapter keeps this very list, so later edits to its items show up on
            // refreshView; nothing happens if the adapter has not been created yet.
            adapter.setList(list);
        }
    }

    @Override // com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnosePresenter.UI
    public void showCopyBtn() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1387192419")) {
            ipChange.ipc$dispatch("-1387192419", new Object[]{this});
        } else {
            mTitle.getmRightView().setVisibility(View.VISIBLE);
        }
    }
}
