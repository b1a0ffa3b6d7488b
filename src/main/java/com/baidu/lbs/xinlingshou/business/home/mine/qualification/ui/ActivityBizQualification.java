/*
 * Displays one business qualification record handed in through the launching intent, with the
 * layout built in createContentView and the fields filled by the presenter. onCreate reads the
 * record, then creates the presenter and passes the record to it. The presenter calls back through
 * the UI interface, mainly showBizView, to fill in the text rows, photos and expiry warning.
 * Clicking the scope row opens a list screen with the scope items kept from the last fill. The
 * example link is routed through the presenter and back to gotoExample.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterBizQualification;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.QualificationNecessaryItems;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityBizQualification extends BaseTitleActivity implements PresenterBizQualification.UI, View.OnClickListener {

	private static final String TAG = "ActivityBizQualification";

	/**
	 * Created in initView and set to null in onDestroy, so it exists only between onCreate and
	 * onDestroy.
	 */
	private PresenterBizQualification presenter;
	private ItemTvRvLayout photoLayout;

	private ItemTvTvLayout typeLayout;
	private ItemTvTvLayout companyNameLayout;
	private ItemTvTvLayout legalPersonLayout;
	private ItemTvTvLayout typeNumberLayout;
	private ItemTvTvLayout companyAddressLayout;
	private ItemTvTvLayout validTimeLayout;
	private ItemTvTvLayout businessFormat;
	private ItemTvTvLayout businessMode;
	private ItemTvTvLayout businessScopeLayout;
	private ItemTvTvLayout businessScopeDescLayout;
	private TextView tvExample;

	/**
	 * Warning text shown whenever the qualification's time state is anything other than fine.
	 */
	private TextView itemExpireTips;
	/**
	 * Starts empty and is replaced only by a non-empty list from showBizView, so the scope screen
	 * can open with an empty list.
	 */
	private ArrayList<FoodBusinessScopeMo> businessScopeList = new ArrayList<FoodBusinessScopeMo>();
	/**
	 * The extra key here must match the one read in initVariable, and the entity travels as a
	 * Serializable extra.
	 */
	public static void start(Activity mContext, BizQualificationEntity data) {
		Intent intent = new Intent(mContext, ActivityBizQualification.class);
		intent.putExtra("BizQualificationEntity", data);
		mContext.startActivity(intent);
	}

	/**
	 * Read from the intent in initVariable; showBizView reads its level2 value, so the presenter
	 * must not call back before it is set.
	 */
	private BizQualificationEntity entity;

	@Override
	protected View createContentView() {
		View contentView = View.inflate(this, R.layout.activity_qualification_biz, null);

		typeLayout = (ItemTvTvLayout) contentView.findViewById(R.id.type);
		companyNameLayout = (ItemTvTvLayout) contentView.findViewById(R.id.company_name);
		legalPersonLayout = (ItemTvTvLayout) contentView.findViewById(R.id.legal_person);
		typeNumberLayout = (ItemTvTvLayout) contentView.findViewById(R.id.type_number);
		companyAddressLayout = (ItemTvTvLayout) contentView.findViewById(R.id.company_address);
		validTimeLayout = (ItemTvTvLayout) contentView.findViewById(R.id.valid_time);
		businessFormat = (ItemTvTvLayout) contentView.findViewById(R.id.business_format);
		businessMode = (ItemTvTvLayout) contentView.findViewById(R.id.business_mode);
		tvExample = (TextView) contentView.findViewById(R.id.tv_example);
		itemExpireTips = (TextView) contentView.findViewById(R.id.item_expire_tips);
		photoLayout = (ItemTvRvLayout) contentView.findViewById(R.id.qualification_photo);

		// The scope and scope description rows start hidden, and showBizView shows them only when
		// the food business type needs them.
		businessScopeLayout = (ItemTvTvLayout) contentView.findViewById(R.id.business_scope);
		ViewUtils.hideView(businessScopeLayout);
		businessScopeLayout.getTvContent().setMaxLines(2);
		businessScopeDescLayout = (ItemTvTvLayout) contentView.findViewById(R.id.business_scope_desc);
		ViewUtils.hideView(businessScopeDescLayout);
		businessScopeDescLayout.getTvContent().setMaxLines(10);

		photoLayout.getRvContent().setCanSeeBigImage(true);

		businessScopeLayout.setOnClickListener(this);
		tvExample.setOnClickListener(this);
		return contentView;
	}

	@Override
	protected String getMidText() {
		return ResUtil.getStringRes(R.string.biz_qualification);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initView so that presenter.init receives the entity from the intent, which
		// stays null if the extra is absent.
		initVariable();
		initView(savedInstanceState);
	}

	private void initVariable() {
		if (getIntent() != null) {
			entity = (BizQualificationEntity) getIntent().getSerializableExtra("BizQualificationEntity");
		}
	}

	private void initView(Bundle savedInstanceState) {

		presenter = new PresenterBizQualification(this);
		presenter.init(entity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.business_scope:
			// 经营范围
			FoodBusinessScopeActivity.startActivity(this, businessScopeList);
			break;
		case R.id.tv_example:
			//查看示例
			presenter.clickExample();
			break;
		}

	}


	/***
	 * @param bizType  食品经营类型
	 */
	@Override
	public void showBizView(QualificationConst.TimeState state, String name, String company, String legalPerson, String address, String identity, String validTime,
	                        boolean shopCarrierIfSame, String bizScope,List<FoodBusinessScopeMo> businessScopeList, List<BeanImageWithTitle> picData, String
			businessFormatText,int bizType,String businessModeText,String businessScopeDesc) {

		// Any state other than fine, including null, shows the expiry warning.
		itemExpireTips.setVisibility(QualificationConst.TimeState.fine.equals(state)? View.GONE : View.VISIBLE);
		typeLayout.getTvContent().setText(name);
		companyNameLayout.getTvContent().setText(company);
		legalPersonLayout.getTvContent().setText(legalPerson);
		companyAddressLayout.getTvContent().setText(address);
		typeNumberLayout.getTvContent().setText(identity);
		validTimeLayout.getTvContent().setText(validTime);
		businessScopeLayout.getTvContent().setText(bizScope);
		businessScopeDescLayout.getTvContent().setText(businessScopeDesc);

		businessFormat.getTvContent().setText(businessFormatText);
		businessMode.getTvContent().setText(businessModeText);

		// The divider under the validity row is shown only for the food management qualification
		// type.
		if(entity.getLevel2() == QualificationConst.Type.BIZ_FOOD_MANAGE.getValue()){
			validTimeLayout.getLine().setVisibility(View.VISIBLE);
		}else{
			validTimeLayout.getLine().setVisibility(View.GONE);

		}
		// A null or empty list keeps the list already held, so earlier scope items survive a later
		// fill that has none.
		if (!CollectionUtil.isEmpty(businessScopeList)) {
			this.businessScopeList = (ArrayList<FoodBusinessScopeMo>) businessScopeList;
		}
		// With no photos, the row shows one upload placeholder image at size 105 instead of an
		// empty grid.
		if(CollectionUtil.isEmpty(picData )){

			photoLayout.getRvContent().setImageSize(105);
			photoLayout.getRvContent().setSingleImageDataEmpty(R.drawable.qualification_upload_photo);
		}else{
			photoLayout.getRvContent().setDataWithTitleForSingleLine(picData ,3);
		}
		//根据食经经营类型判断是否显示经营范围  经营方式
		QualificationNecessaryItems.initList();
		// This method only ever shows the two scope rows and only ever hides the required stars,
		// so a later call with another bizType does not undo an earlier one.
		if(QualificationNecessaryItems.isNeedBusinessScope(bizType)){
			ViewUtils.showView(businessScopeLayout);
		}
		if(!QualificationNecessaryItems.isNeedBusinessMode(bizType)){//经营方式
			businessMode.getTvStar().setVisibility(View.GONE);
		}
		if(!QualificationNecessaryItems.isNeedMainBusiness(bizType)){//主营业务
			businessFormat.getTvStar().setVisibility(View.GONE);
		}
		if(QualificationNecessaryItems.isNeedBusinessScopeDesc(bizType)){
			ViewUtils.showView(businessScopeDescLayout);
		}
	}
	@Override
	public void gotoExample() {
		// Opens a webview page through ERouter, with the page title and target address carried in
		// the route string.
		ERouter.route(mContext,"shopkeeper://native?pageName=webview.com&title=查看示例&url=https://docs.example/o/qualifications-example#/");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is told first, then the reference is dropped, so no later callback in this
		// activity can reach it.
		presenter.onDestory();
		presenter = null;
	}
}
