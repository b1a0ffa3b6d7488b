/*
 * Lets the user pick food business scopes from a vertical list and hands the edited list back to
 * the screen that launched it. The caller passes a scope list, two level numbers and a type number
 * through the launch intent. PresenterFoodBusinessScopeEdit holds the selection logic. The
 * activity forwards item clicks, retry taps and back presses to it, and implements its UI
 * callbacks to switch between the list and the error view, refresh rows and enable the complete
 * button. The presenter must exist before loadData or any click, and the list survives recreation
 * through the saved-instance bundle under ARRANGES.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.FoodBusinessScopeEditAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterFoodBusinessScopeEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营范围列表
 */
public class FoodBusinessScopeEditActivity extends BaseTitleActivity implements
        View.OnClickListener, PresenterFoodBusinessScopeEdit.UI {
    private PresenterFoodBusinessScopeEdit presenter;
    private RecyclerView rv;
    private BasicNetView netView;
    private FoodBusinessScopeEditAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Scope list read from the launch intent; it is what the back path hands to the presenter, not
     * the restored or edited list.
     */
    private ArrayList<FoodBusinessScopeMo> list;
    private ArrayList<FoodBusinessScopeMo> recommendlist;
    public static final String ARRANGES = "Arranges";
    public static final String LEVEL1 = "level1";
    public static final String LEVEL2 = "level2";
    public static final String TYPE_NUMBER = "typeNumber";
    private int level1;
    private int level2;
    private String typeNumber;

    public FoodBusinessScopeEditActivity() {
    }

    /**
     * The list must be a Serializable ArrayList under ARRANGES. The edited list comes back under
     * the same key with RESULT_OK only when the complete button is tapped.
     */
    public static void startForResult(int requestCode,Activity context, ArrayList<FoodBusinessScopeMo> list,int level1,int level2,String typeNumber) {
        Intent intent = new Intent(context, FoodBusinessScopeEditActivity.class);
        intent.putExtra(ARRANGES, list);
        intent.putExtra(LEVEL1, level1);
        intent.putExtra(LEVEL2, level2);
        intent.putExtra(TYPE_NUMBER, typeNumber);
        context.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariable must run first because initView passes the intent list to presenter.init.
        // loadData must run last because it calls the presenter that initView creates.
        initVariable();
        initView(savedInstanceState);
        loadData();

    }

    @Override
    protected View createContentView() {
        View v = View.inflate(this, R.layout.activity_qualification_arrange, null);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll);
        // The ll block of the shared layout is not used on this screen, so it stays hidden.
        ll.setVisibility(View.GONE);
        netView = (BasicNetView) v.findViewById(R.id.net_empty_view);
        rv = (RecyclerView) v.findViewById(R.id.rv);
        adapter = new FoodBusinessScopeEditAdapter(this);
        mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        rv.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(
                new FoodBusinessScopeEditAdapter.onItemClickListener() {
                    @Override
                    public void OnClick(int position, int type) {
                        presenter.onSelectClick(position, adapter.getData());
                    }
                });

        netView.getButton().setOnClickListener(this);
        // Both the list and the error view start hidden, until showView or showErrorView picks
        // one.
        rv.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        return v;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_arrange);
    }

    private void initVariable(){
        // Unchecked cast; list is null when the extra is absent.
        list = getIntent() == null ? null : (ArrayList<FoodBusinessScopeMo>) getIntent().getSerializableExtra(ARRANGES);
        // A missing level defaults to 0, and a 0 level in loadData skips the recommendation
        // request.
        level1 = getIntent() == null ? 0 : getIntent().getIntExtra(LEVEL1,0);
        level2 = getIntent() == null ? 0 : getIntent().getIntExtra(LEVEL2,0);
        typeNumber = getIntent() == null ? "" : getIntent().getStringExtra(TYPE_NUMBER);
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterFoodBusinessScopeEdit(this);
        // A saved bundle wins over the intent, so selections made before recreation are kept;
        // onSaveInstanceState writes this key.
        if(savedInstanceState!=null)
            presenter.init((ArrayList<FoodBusinessScopeMo>)savedInstanceState.getSerializable(ARRANGES));
        else
            presenter.init(list);
    }

    private void loadData() {
        // level2 is sent as text, so a missing level becomes "0".
        presenter.load(level2+"");
        // Recommendations need all three values. For example, level1=3, level2=7 and a non-empty
        // typeNumber load them, while level1=0 skips them.
        if(level1!=0&&level2!=0&&!TextUtils.isEmpty(typeNumber)){
            presenter.loadAptitudeRecommend(level1, level2, typeNumber);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the error view's retry button is wired to this listener; it reloads the list with
        // the same level2.
        if (v.getId() == R.id.basic_net_btn) {
            presenter.load(level2+"");
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same path as the title's left button.
        onLeftClick();
    }

    @Override
    protected void onLeftClick() {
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
    public void showMessage(String s) {
        // Long toast via AlertMessage.
        AlertMessage.showLong(this, s);
    }

    @Override
    public void showErrorView() {
        netView.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    @Override
    public void updateCompleteView(boolean isSelect) {
        // When isSelect is true the button gets the darker gray and returns the presenter's list
        // with RESULT_OK. Otherwise it is grayed out and its listener is removed, so taps do
        // nothing.
        setRightText(ResUtil.getStringRes(R.string.complete));
        if(isSelect){
            mTitle.getmRightView().setTextColor(ResUtil.getColor(R.color.gray_667080));
            mTitle.getmRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra(ARRANGES, presenter.getList());
                    FoodBusinessScopeEditActivity.this.setResult(RESULT_OK, intent);
                    FoodBusinessScopeEditActivity.this.finish();
                }
            });
        }else{
            mTitle.getmRightView().setTextColor(ResUtil.getColor(R.color.gray_C7CCD4));
            mTitle.getmRightView().setOnClickListener(null);
        }
    }

    @Override
    public void showView(List<FoodBusinessScopeMo> lists) {
        netView.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        adapter.setData(lists);
        // After setting the rows, the adapter's own data is fed back to the presenter.
        presenter.updataList(adapter.getData());
    }

    @Override
    public void updateItemView(int position) {
        // Redraws only the row at position, not the whole list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void gotoBack(boolean modify) {
        if (modify) {
            // With unsaved changes, a two-button dialog asks to confirm. The first button only
            // dismisses it; the second finishes with RESULT_CANCELED, discarding the edits.
            DialogUtil.showTvNormal(this, R.layout.dialog_tv_center, "经营范围已修改，确认离开此页面吗", "留下",
                    new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object[]
                                otherParams) {
                            dialog.dismiss();
                        }
                    }, "离开",
                    new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object[]
                                otherParams) {
                            dialog.dismiss();
                            FoodBusinessScopeEditActivity.this.setResult(RESULT_CANCELED);
                            FoodBusinessScopeEditActivity.this.finish();
                        }
                    });
            // Stops the unconditional finish below from closing the screen while the dialog is
            // open.
            return;
        }
        FoodBusinessScopeEditActivity.this.setResult(RESULT_CANCELED);
        FoodBusinessScopeEditActivity.this.finish();

    }

    @Override
    public void updateRecommendBusinessScope(List<FoodBusinessScopeMo> list) {
        // Unchecked cast to ArrayList; a list of another List type would throw ClassCastException
        // here.
        recommendlist = (ArrayList<FoodBusinessScopeMo>) list;
        adapter.setRecommendList(recommendlist);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter's current list so initView can restore it after recreation.
        outState.putSerializable(ARRANGES,presenter.getList());
    }
}
