/*
 * Lets the user pick which reply templates are in use for one shop and one review level. onCreate
 * wires the list and its click listener first. It then reads the intent, whose type sets the title
 * and evaluateLevel and starts loadTemplates. Tapping a row sends that row's template id and
 * isUsed value to the server through useTemplate, and each success reloads the whole list. Leaving
 * by the title's left button or the back key goes through saveSelection. saveSelection stores a
 * summary of the used templates in shared preferences under a key chosen by level, then calls
 * onBackPressed.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter.ReplyChooseAdapter;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class TemplateChooseActivity extends BaseTitleActivity {
    /**
     * When a runtime patch is set here, each method's guard hands the call to ipc$dispatch with
     * that method's string id and skips the body; otherwise the body runs as written.
     */
    private static transient IpChange $ipChange;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ReplyChooseAdapter adapter;
    private String shopId;
    /**
     * Set to 1, 2 or 3 by initFromIntent from the type extra; it stays 0 when the type matches
     * none of the three, so the load sends level 0 and saveSelection writes no key.
     */
    private int evaluateLevel;
    /**
     * Replaced by whatever list each load returns. It starts as an empty list, so saving before
     * the first load finishes writes an empty summary.
     */
    private List<AutoReplyTemplates> templates = new ArrayList<>();
    private int selectedPosition;
    private SharedPrefManager prefManager;

    @Override
    protected View createContentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2114586697")) {
            return (View) change.ipc$dispatch("-2114586697", new Object[]{this});
        }
        // Inflated with no parent; the rv view is kept so setupRecyclerView can attach the adapter
        // to it.
        final View view = View.inflate(this, R.layout.activity_template_choose, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2129449764")) {
            change.ipc$dispatch("-2129449764", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before initFromIntent, because the load started there ends in adapter.setData
        // and needs the adapter to exist.
        setupRecyclerView();
        initFromIntent();
    }

    private void initFromIntent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "408195961")) {
            change.ipc$dispatch("408195961", new Object[]{this});
            return;
        }
        // Used only by saveSelection to store the summary text.
        prefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            String type = getIntent().getStringExtra("type");
            // TextUtils.equals accepts a null type, which simply matches no branch and leaves the
            // title from getMidText.
            if (TextUtils.equals(type, "好评")) {
                mTitle.setMidText("好评模板选择");
                evaluateLevel = 1;
            } else if (TextUtils.equals(type, "中评")) {
                mTitle.setMidText("中评模板选择");
                evaluateLevel = 2;
            } else if (TextUtils.equals(type, "差评")) {
                mTitle.setMidText("差评模板选择");
                evaluateLevel = 3;
            }
            // Loads once per intent, after the level is known; with no intent nothing is loaded.
            loadTemplates();
        }
    }

    private void setupRecyclerView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-580771170")) {
            change.ipc$dispatch("-580771170", new Object[]{this});
            return;
        }
        adapter = new ReplyChooseAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports the row position, the template id and its current isUsed value; the
        // id and isUsed value go to the server unchanged.
        adapter.setOnClickListener(new ReplyChooseAdapter.onClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void OnClick(int position, int id, int isUsed) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44849864")) {
                    change.ipc$dispatch("44849864", new Object[]{this, position, id, isUsed});
                    return;
                }
                selectedPosition = position;
                useTemplate(id, isUsed);
            }
        });
    }


    private void loadTemplates() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1475292041")) {
            change.ipc$dispatch("-1475292041", new Object[]{this});
            return;
        }
        // Matched by hideLoading in both the success and the error callbacks.
        showLoading();
        MtopService.getAutoReplyTemplates(this, shopId, evaluateLevel, new MtopDataListCallback<AutoReplyTemplates>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retCode, String retMsg, List<AutoReplyTemplates> list, int total) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1663050526")) {
                    change.ipc$dispatch("-1663050526", new Object[]{this, retCode, retMsg, list, total});
                    return;
                }
                hideLoading();
                // The adapter gets the same list reference, so the isUsed flags that saveSelection
                // reads are the ones last shown.
                templates = list;
                adapter.setData(templates);
            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-565793004")) {
                    change.ipc$dispatch("-565793004", new Object[]{this, i, mtopResponse, s, o});
                    return;
                }
                super.onCallError(i, mtopResponse, s, o);
                hideLoading();
            }
        });
    }

    private void useTemplate(int id, int isUsed) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1422283418")) {
            change.ipc$dispatch("1422283418", new Object[]{this, id, isUsed});
            return;
        }
        // On success the list is reloaded rather than patched locally, so the shown state and the
        // saved summary both follow what the server reports.
        MtopService.useAutoReplyTemplates(this, shopId, id, isUsed, new MtopDataCallback<Void>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retCode, String retMsg, Void data) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1424142904")) {
                    change.ipc$dispatch("1424142904", new Object[]{this, retCode, retMsg, data});
                    return;
                }
                loadTemplates();
            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1084343795")) {
                    change.ipc$dispatch("1084343795", new Object[]{this, i, mtopResponse, s, o});
                    return;
                }

                super.onCallError(i, mtopResponse, s, o);
                hideLoading();
            }
        });
    }

    @Override
    protected void onLeftClick() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1437124021")) {
            change.ipc$dispatch("1437124021", new Object[]{this});
            return;
        }
        // The title's left button saves the summary before leaving, the same as the back key.
        saveSelection();
    }

    private void saveSelection() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-782358441")) {
            change.ipc$dispatch("-782358441", new Object[]{this});
            return;
        }
        // Numbers are 1-based list positions, not template ids: if the rows at index 0 and 2 are
        // used, the text becomes 模板1、模板3.
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtil.isEmpty(templates)) {
            for (int i = 0; i < templates.size(); i++) {
                // Only the string "1" counts as used.
                if (templates.get(i).getIsUsed().equals("1")) {
                    builder.append("模板").append(i + 1).append("、");
                }
            }
            if (builder.length() > 0) {
                // Drops the trailing separator, so 模板1、模板3、 becomes 模板1、模板3; an empty builder is
                // skipped.
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        // Each level has its own key. When nothing is used, an empty string overwrites that
        // level's earlier summary.
        if (evaluateLevel == 1) {
            prefManager.putString("good", builder.toString());
        } else if (evaluateLevel == 2) {
            prefManager.putString("mid", builder.toString());
        } else if (evaluateLevel == 3) {
            prefManager.putString("bad", builder.toString());
        }
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1987772274")) {
            return (Boolean) change.ipc$dispatch("1987772274", new Object[]{this, keyCode, event});
        }
        // Consumes the back key and routes it through saveSelection, which stores the summary and
        // then calls onBackPressed itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getMidText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1462369332")) {
            return (String) change.ipc$dispatch("-1462369332", new Object[]{this});
        }
        // Default title, shown until initFromIntent sets a level-specific one.
        return "模板选择";
    }
}
