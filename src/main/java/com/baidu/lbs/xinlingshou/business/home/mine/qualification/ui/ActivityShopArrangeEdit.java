/*
 * Lets the user pick business scope entries for a category and mark one as the main entry, then
 * returns the picked list as an activity result. The presenter is seeded with the caller's list,
 * or with the list saved in onSaveInstanceState, and then loads data for the category id. It
 * drives the screen through showView, showErrorView, updateItemView and updateCompleteView.
 * Leaving without finishing always yields RESULT_CANCELED, and leaving after changes is confirmed
 * through a dialog.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.ShopArrangeEditAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterShopArrangeEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.ShopArrangeWrap;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class ActivityShopArrangeEdit extends BaseTitleActivity implements BaseRvAdapter.OnItemActionXListener
    , View.OnClickListener, PresenterShopArrangeEdit.UI {
    /**
     * Public so callers can read the result extra under the same key used for input and saved
     * state.
     */
    public static final String ARRANGES = "Arranges";
    private static final String CATAGORYID = "CatagoryId";
    private String catagoryId;
    /**
     * The list given at launch. It is kept unchanged and passed to clickBack so the presenter can
     * compare it against the current choices.
     */
    private ArrayList<ShopArrangeMo.Detail> list;

    private BasicNetView netView;
    private RecyclerView rv;
    private ShopArrangeEditAdapter adapter;
    private PresenterShopArrangeEdit presenter;

    public static void startForResult(int requestCode, Activity activity, String catagoryId, ArrayList<ShopArrangeMo.Detail> list) {
        Intent intent = new Intent(activity, ActivityShopArrangeEdit.class);
        intent.putExtra(CATAGORYID, catagoryId);
        intent.putExtra(ARRANGES, list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_qualification_arrange, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        // The shared layout's header block is hidden, since this screen does not show the count
        // line that ActivityShopArrange uses.
        ll.setVisibility(View.GONE);
        netView = (BasicNetView) view.findViewById(R.id.net_empty_view);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        adapter = new ShopArrangeEditAdapter(this);
        adapter.setOnItemActionListener(this);
        rv.setAdapter(adapter);
        netView.getButton().setOnClickListener(this);
        // Both the list and the error view start hidden; one of them becomes visible only once the
        // presenter calls showView or showErrorView.
        rv.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_arrange);
    }

    private void initVariable() {
        catagoryId = getIntent() == null ? null : getIntent().getStringExtra(CATAGORYID);
        list = getIntent() == null ? null : (ArrayList<ShopArrangeMo.Detail>) getIntent().getSerializableExtra(ARRANGES);
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterShopArrangeEdit(this);
        // After recreation, the presenter gets the in-progress list saved in onSaveInstanceState
        // instead of the launch list. The list field still holds the launch list for the back
        // check.
        if(savedInstanceState != null) {
            presenter.init((ArrayList<ShopArrangeMo.Detail>) savedInstanceState.getSerializable(ARRANGES));
        } else {
            presenter.init(list);
        }
    }

    private void loadData() {
        // Runs after initView, so the presenter already holds the seed list when the load for this
        // category starts.
        presenter.load(catagoryId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.basic_net_btn:
                // The retry button on the error view reloads the same category.
                presenter.load(catagoryId);
                break;
        }
    }

    @Override
    public void onClick(Context context, int position, Object... objects) {
        // The adapter passes the action name as the first extra argument: "ACTION1" toggles
        // selection of the row and "ACTION2" marks it as the main entry. The presenter receives
        // the adapter's live item list and the row position.
        String action = (String) objects[0];
        switch (action) {
            case "ACTION1":
                presenter.onSelectClick(adapter.getItems(), position);
                break;
            case "ACTION2":
                //主营
                presenter.onPrimaryClick(adapter.getItems(), position);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    protected void onLeftClick() {
        // The launch list is passed so the presenter can decide whether a leave-confirmation
        // dialog is needed.
        presenter.clickBack(list);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showMessage(String msg) {
        AlertMessage.showLong(this, msg);
    }

    @Override
    public void showErrorView() {
        netView.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * The right title button always reads "complete". When isSelect is true, it gets the darker
     * color and returns the presenter's current list with RESULT_OK. Otherwise it is greyed out
     * and its listener is removed, so tapping it does nothing.
     */
    @Override
    public void updateCompleteView(boolean isSelect) {
        setRightText(ResUtil.getStringRes(R.string.complete));
        if(isSelect) {
            mTitle.getmRightView().setTextColor(ResUtil.getColor(R.color.gray_667080));
            mTitle.getmRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(ARRANGES, presenter.getList());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            mTitle.getmRightView().setTextColor(ResUtil.getColor(R.color.gray_C7CCD4));
            mTitle.getmRightView().setOnClickListener(null);
        }
    }

    @Override
    public void showView(List<ShopArrangeWrap> list) {
        netView.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        adapter.updateDataSetChanged(list);
    }

    @Override
    public void updateItemView(int position) {
        // Only the one changed row is redrawn instead of the whole list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void gotoBack(boolean isShowDialog) {
        if (isShowDialog) {
            // Both branches set RESULT_CANCELED before finishing, so the caller never gets a
            // partial edit. "留下" (stay) only closes the dialog.
            DialogUtil.showTvNormal(this, R.layout.dialog_tv_center, "经营范围已修改，确认离开此页面吗", "留下", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(NiceDialog dialog, Object[] values) {
                    dialog.dismiss();

                }
            }, "离开", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(NiceDialog dialog, Object[] values) {
                    dialog.dismiss();
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's current list is saved so that initView can restore it after recreation.
        outState.putSerializable(ARRANGES, presenter.getList());
    }
}
