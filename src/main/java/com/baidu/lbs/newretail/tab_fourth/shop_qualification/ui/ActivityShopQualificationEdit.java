/*
 * Runs the edit screen for a shop's qualification data and passes every user action to
 * PresenterShopQualificationEdit, which calls back through the UI interface to fill views or open
 * other screens. The activity builds its views in createContentView and creates the presenter in
 * onCreate. The presenter is seeded from the saved state if one exists, otherwise from the
 * TotalQualificationEntity in the launching intent. Clicks, text edits, wheel-dialog picks and
 * results from child activities all turn into presenter update calls. Back navigation goes through
 * the presenter, which decides between a leave-confirmation dialog and finishing straight away.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterShopQualificationEdit$UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.QualificationCity;
import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.net.type.ShopBiz;
import com.baidu.lbs.net.type.ShopCategory;
import com.baidu.lbs.newretail.location.ShopLocationActivity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterShopQualificationEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout$TextWatcher;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.XDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.TitleBarListener;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoDeleteListener;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo.ViewLogoContainer;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the presenter's UI contract plus the click, text-watcher, dialog and title-bar
 * callbacks, so a single instance is the listener for all of them.
 */
public class ActivityShopQualificationEdit extends BaseTitleActivity implements
		View.OnClickListener, PresenterShopQualificationEdit$UI,
		ItemTvEdLayout$TextWatcher, DialogClickListener, TitleBarListener {
	
	private static final String TAG = ActivityShopQualificationEdit.class.getSimpleName();
	
	/**
	 * Each child screen gets its own request code so onActivityResult can tell which one returned.
	 * The codes must stay distinct, and changing one means changing both the launching call and
	 * its matching case.
	 */
	private static final int SHOP_ARRANGE_REQUEST_CODE = 2;
	private static final int PERSON_QUALIFICATION_REQUEST_CODE = 4;
	private static final int MAIN_QUALIFICATION_REQUEST_CODE = 5;
	private static final int BIZ_QUALIFICATION_REQUEST_CODE = 6;
	private static final int OTHER_QUALIFICATION_REQUEST_CODE = 7;
	private static final int SHOP_LOCAL_REQUEST_CODE = 3;
	private static final int QUALIFICATION_ADDRESS_REQUEST_CODE = 8;
	/**
	 * The photo codes are public and are also handed to the photo grids through setRequestCode, so
	 * the results those grids start arrive back here under the same codes.
	 */
	public static final int SHOP_FORE_PHOTO_REQUEST_CODE = 9;
	public static final int SHOP_LOBBY_PHOTO_REQUEST_CODE = 10;
	public static final int SHOP_LOGO_PHOTO_REQUEST_CODE = 11;

	/**
	 * A separate code for the direct other-qualification editor, so its result goes to
	 * updateOtherQualification1 rather than updateOtherQualification.
	 */
	public static final int OTHER_QUALIFICATION_REQUEST_CODE1 = 71;
	
	/**
	 * Bundle key for the presenter's working entity in onSaveInstanceState, read back in initView
	 * after the activity is recreated.
	 */
	public static final String QUALIFICATION_ENTITY_NEW = "QualificationEntityNew";
	
	private LinearLayout shopReasonLayout;// 被审核不通过的原因
	private TextView tvReason;// 被审核不通过的原因
	
	private ItemTvEdLayout shopNameLayout;// 门店名称输入
	private ItemTvTvLayout shopIdLayout;// 门店id展示
	private ItemTvTvLayout shopCatagotyLayout;// 门店分类
	private ItemTvTvLayout shopBizLayout;// 区域选择
	private ItemTvTvLayout shopArrangeLayout;// 营业时间
	private ItemTvTvLayout shopAddressRegionLayout;// 门店地址所在区域
	private ItemTvTvLayout shopAddressLayout;// 门店地址
	private ItemTvTvLayout shopLocalLayout;// 门店的经纬度
	private ViewLogoContainer shopLogoLayout;
	private ItemTvRvLayout shopForePhotoLayout;
	private ItemTvRvLayout shopLobbyPhotoLayout;
	
	private ItemTvTvLayout personLayout;// 个人资质
	private ItemTvTvLayout mainLayout;// 法人资质
	private ItemTvTvLayout bizLayout;// 主营品类资质
	private ItemTvTvLayout otherLayout;// 其他资质
	
	PresenterShopQualificationEdit presenter;
	
	/**
	 * Holds the entity exactly as received from the launching intent. It is not the presenter's
	 * edited copy and is passed unchanged to clickSubmit and clickBack.
	 */
	private TotalQualificationEntity entity;
	
	/**
	 * The "QualificationEntity" extra key must match the key read in initVariable, or the screen
	 * starts with a null entity.
	 */
	public static void start(Activity activity, TotalQualificationEntity entity) {
		Intent intent = new Intent(activity, ActivityShopQualificationEdit.class);
		intent.putExtra("QualificationEntity", entity);
		activity.startActivity(intent);
	}
	
	@Override
	public View createContentView() {
		// Binds every row to a field and attaches listeners to the rows that open pickers or
		// editors. The four qualification rows get their click listener later, in the
		// show*QualificationView methods.
		View view = View.inflate(this, R.layout.activity_shop_qualification_edit_earlier, null);
		
		shopReasonLayout = (LinearLayout) view.findViewById(R.id.g_shop_qualification_reason);
		tvReason = (TextView) view.findViewById(R.id.g_shop_qualification_tv_reason);
		
		shopNameLayout = (ItemTvEdLayout) view.findViewById(R.id.g_shop_qualification_ed_name);// 门店名称输入
		// Caps the shop name input at 20 characters.
		shopNameLayout.setMaxLength(20);
		shopIdLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_id);// 门店id展示
		shopCatagotyLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_category);// 门店分类
		shopBizLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_biz);// 区域选择
		shopArrangeLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_arrange);// 营业时间
		shopAddressRegionLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_address_region);// 门店地址所在区域
		// Hides the divider under the address-region row. showShopView hides it again each time it
		// refills the rows.
		shopAddressRegionLayout.getLine().setVisibility(View.GONE);
		shopAddressLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_address);// 门店地址
		shopLocalLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_local);// 门店的经纬度
		shopLogoLayout = (ViewLogoContainer) view.findViewById(R.id.g_shop_qualification_logo);
		shopLogoLayout.setPhotoMode();
		
		shopForePhotoLayout = (ItemTvRvLayout) view.findViewById(R.id.g_shop_qualification_rv_fore_photo);
		// Each photo grid is initialised, tied to its request code and given a delete listener. A
		// deleted item is reported to the presenter tagged with the matching QualificationConst
		// type, PHOTO_FORE here and PHOTO_LOBBY below.
		shopForePhotoLayout.getRvContent().init();
		shopForePhotoLayout.getRvContent().setRequestCode(SHOP_FORE_PHOTO_REQUEST_CODE);
		shopForePhotoLayout.getRvContent().setOnDeleteListener(new PhotoDeleteListener() {
			@Override
			public void onDelete(ImageItem2 item) {
				presenter.updateQualificationPhotosByDelete(QualificationConst.Type.PHOTO_FORE, item);
			}
		});
		shopLobbyPhotoLayout = (ItemTvRvLayout) view.findViewById(R.id.g_shop_qualification_rv_lobby_photo);
		shopLobbyPhotoLayout.getRvContent().init();
		shopLobbyPhotoLayout.getRvContent().setRequestCode(SHOP_LOBBY_PHOTO_REQUEST_CODE);
		shopLobbyPhotoLayout.getRvContent().setOnDeleteListener(new PhotoDeleteListener() {
			@Override
			public void onDelete(ImageItem2 item) {
				presenter.updateQualificationPhotosByDelete(QualificationConst.Type.PHOTO_LOBBY, item);
			}
		});
		
		personLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_person);// 个人资质
		mainLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_main);// 法人资质
		bizLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_type);// 主营品类资质
		otherLayout = (ItemTvTvLayout) view.findViewById(R.id.g_shop_qualification_tt_other);// 其他资质
		
		// The save button is a local variable because it is only needed to register this activity
		// as its click listener.
		Button save = (Button) view.findViewById(R.id.g_shop_qualification_btn_save);
		
		shopCatagotyLayout.setOnClickListener(this);
		shopBizLayout.setOnClickListener(this);
		shopArrangeLayout.setOnClickListener(this);
		shopAddressRegionLayout.setOnClickListener(this);
		shopAddressLayout.setOnClickListener(this);
		shopLocalLayout.setOnClickListener(this);
		save.setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public String getMidText() {
		return ResUtil.getStringRes(R.string.g_shop_qualification_title);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initVariable must run before initView, because the fresh-start branch in initView passes
		// the intent entity to presenter.init.
		super.onCreate(savedInstanceState);
		initVariable();
		initView(savedInstanceState);
	}
	
	private void initVariable() {
		entity = (TotalQualificationEntity) getIntent().getSerializableExtra("QualificationEntity");
	}
	
	private void initView(Bundle savedInstanceState) {
		presenter = new PresenterShopQualificationEdit(this);
		// After recreation the presenter restarts from the entity saved in onSaveInstanceState, so
		// unsubmitted edits survive. Otherwise it starts from the intent entity.
		if (savedInstanceState != null) {
			presenter.init((TotalQualificationEntity) savedInstanceState.get(QUALIFICATION_ENTITY_NEW));
		} else {
			presenter.init(entity);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves presenter.getEntity(), the working copy that includes edits, rather than the
		// entity field.
		outState.putSerializable(QUALIFICATION_ENTITY_NEW, presenter.getEntity());
	}
	
	@Override
	public void onClick(View v) {
		// Routes clicks by view id to the matching presenter action. Ids with no case, such as the
		// name or id rows, fall through to default and do nothing.
		switch (v.getId()) {
			case R.id.g_shop_qualification_tt_category:
				presenter.clickShopCategory();
				break;
			case R.id.g_shop_qualification_tt_biz:
				presenter.clickShopBiz();
				break;
			case R.id.g_shop_qualification_tt_arrange:
				presenter.clickShopArrange();
				break;
			case R.id.g_shop_qualification_tt_address_region:
				presenter.clickAddressRegion();
				break;
			case R.id.g_shop_qualification_tt_address:
				presenter.editAddress();
				break;
			case R.id.g_shop_qualification_tt_local:
				presenter.editLocal();
				break;
			case R.id.g_shop_qualification_tt_person:// 个人资质
				presenter.clickPersonQualification();
				break;
			case R.id.g_shop_qualification_tt_main:// 法人资质
				presenter.clickMainQualification();
				break;
			case R.id.g_shop_qualification_tt_type:// 主营品类资质
				presenter.clickBizQualification();
				break;
			case R.id.g_shop_qualification_tt_other:// 其他资质
				presenter.clickOtherQualification();
				break;
			case R.id.g_shop_qualification_btn_save:
				// Submit receives the entity from the launching intent, not the presenter's edited
				// copy.
				presenter.clickSubmit(entity);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onLeftClick() {
		presenter.clickBack(entity);
	}
	
	@Override
	public void itemAfterTextChanged(View v, Editable s) {
		// Only the shop name field is watched. Every text change is pushed to
		// presenter.updateName, so the presenter's name always matches the field.
		switch (v.getId()) {
			case R.id.g_shop_qualification_ed_name:
				presenter.updateName(s.toString());
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onCancelClick(CustomDialog2 dialog, View view) {
		// Cancel in a CustomDialog2 that uses this activity as its listener closes the whole
		// screen, while OK below only closes the dialog.
		finish();
	}
	
	@Override
	public void onOkClick(CustomDialog2 dialog, View view) {
		dialog.dismiss();
	}
	
	@Override
	public void onBackPressed() {
		onLeftClick();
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
		AlertMessage.show(msg);
	}
	
	@Override
	public void showMessageDialog(int type, String msg) {
		// Shows msg in the submit-error dialog, whose single close button just dismisses it.
		DialogUtil.showSubmitError(this, msg, ResUtil.getStringRes(R.string.g_bus_alert_close), new DialogUtil.OnClickListener() {
			@Override
			public void onClick(CustomDialog2 dialog, Object... objects) {
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void showShopView(boolean access, String noAccessReason,
	                         String name, String id, String category, String business, String arrange,
	                         String addressRegion, String address, String local,
	                         boolean logoEdit, List<PhotoInfo2> logoPhotos, List<ImageItem2> forePhotos, List<ImageItem2> lobbyPhotos) {
		// The reason panel is hidden first and made visible only when access is true, with
		// noAccessReason placed into the formatted reason string.
		shopReasonLayout.setVisibility(View.GONE);
		if (access) {
			shopReasonLayout.setVisibility(View.VISIBLE);
			tvReason.setText(ResUtil.getStringRes(R.string.g_shop_qualification_reason, noAccessReason));
		}
		shopNameLayout.setContentText(name);
		// The watcher is attached after the initial name has been filled in, so later edits reach
		// itemAfterTextChanged.
		shopNameLayout.setItemTextWatcher(this);
		shopIdLayout.getTvContent().setText(id);
		shopIdLayout.getTvContent().setTextColor(ResUtil.getColor(R.color.g_phoneTextBlue));
		
		// Category, business area and opening hours show the "not set" string when the value is
		// null or empty. Region, address and location are shown exactly as given.
		shopCatagotyLayout.getTvContent().setText(TextUtils.isEmpty(category) ? ResUtil.getStringRes(R.string.g_noSet) : category);
		shopBizLayout.getTvContent().setText(TextUtils.isEmpty(business) ? ResUtil.getStringRes(R.string.g_noSet) : business);
		shopArrangeLayout.getTvContent().setText(TextUtils.isEmpty(arrange) ? ResUtil.getStringRes(R.string.g_noSet) : arrange);
		shopAddressRegionLayout.getTvContent().setText(addressRegion);
		shopAddressRegionLayout.getLine().setVisibility(View.GONE);
		shopAddressLayout.getTvContent().setText(address);
		// Address and location are held to one line and cut at the end with an ellipsis, so long
		// text cannot stretch the row.
		shopAddressLayout.getTvContent().setSingleLine(true);
		shopAddressLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
		shopLocalLayout.getTvContent().setText(local);
		shopLocalLayout.getTvContent().setSingleLine(true);
		shopLocalLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
		
		shopLogoLayout.enableAlbum();
		// Whether a new logo can be picked follows the logoEdit flag, and the album source is
		// enabled first.
		shopLogoLayout.setSelectable(logoEdit);
		shopLogoLayout.setImages(logoPhotos);
		// The first fill passes 10 as a second argument to setPhotos, while later updates from
		// showForePhotoView and showLobbyPhotoView use the one-argument overload.
		shopForePhotoLayout.getRvContent().setPhotos(forePhotos, 10);
		shopLobbyPhotoLayout.getRvContent().setPhotos(lobbyPhotos, 10);
	}
	
	@Override
	public void showShopCatagory(String name){
		shopCatagotyLayout.getTvContent().setText(name);
	}
	
	@Override
	public void showShopBiz(String name) {
		shopBizLayout.getTvContent().setText(name);
	}
	
	@Override
	public void showShopArrange(String arrange) {
		shopArrangeLayout.getTvContent().setText(arrange);
	}
	
	@Override
	public void showShopAddressRegion(String region) {
		shopAddressRegionLayout.getTvContent().setText(region);
	}
	
	@Override
	public void showShopAddress(String address) {
		shopAddressLayout.getTvContent().setText(address);
	}
	
	@Override
	public void showShopLocal(String local) {
		shopLocalLayout.getTvContent().setText(local);
	}
	
	@Override
	public void showForePhotoView(List<ImageItem2> list) {
		shopForePhotoLayout.getRvContent().setPhotos(list);
	}
	
	@Override
	public void showLobbyPhotoView(List<ImageItem2> list) {
		shopLobbyPhotoLayout.getRvContent().setPhotos(list);
	}
	
	@Override
	public void showLogoPhotoView(List<PhotoInfo2> list) {
		shopLogoLayout.setImages(list);
	}
	
	@Override
	public void showPersonQualificationView(boolean isVisible, QualificationConst.State state, Object number) {
		// Each qualification row shows the state's text, with color and trailing icon taken from
		// QualificationUtil for that state. Its click listener is attached only here, so the row
		// does nothing until the presenter has called this method.
		personLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		personLayout.getTvContent().setText(state.toString());
		personLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));
		personLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);
		personLayout.setOnClickListener(this);
	}
	
	@Override
	public void showMainQualificationView(boolean isVisible, QualificationConst.State state, Object number) {
		mainLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		mainLayout.getTvContent().setText(state.toString());
		mainLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));
		mainLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);
		mainLayout.setOnClickListener(this);
	}
	
	@Override
	public void showBizQualificationView(boolean isVisible, QualificationConst.State state, Object number) {
		bizLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		bizLayout.getTvContent().setText(state.toString());
		bizLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));
		bizLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);
		
		bizLayout.setOnClickListener(this);
	}
	
	@Override
	public void showOtherQualificationView(boolean isVisible, QualificationConst.State state, Object number) {
		otherLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		// An unLoad state shows only its text. Any other state appends the count, for example a
		// state text followed by number 3 gives that text plus "3个".
		otherLayout.getTvContent().setText(state == QualificationConst.State.unLoad ? state.toString() : String.format(Locale.getDefault(), "%s%s个", state.toString(), number));
		otherLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));
		otherLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);
		otherLayout.setOnClickListener(this);
	}
	
	@Override
	public void gotoCategoryView(List<ShopCategory> categories, ShopCategory category) {
		// Opens a category wheel preset to the current category. Commit dismisses the dialog,
		// reads the pick from objects[0] and sends it to updateShopCategory. Cancel only
		// dismisses.
		DialogUtil.showShopCatagoryWheel(this, categories, category, ResUtil.getStringRes(R.string.g_bus_commit), new DialogUtil.OnClickListener() {
			@Override
			public void onClick(CustomDialog2 dialog, Object... objects) {
				dialog.dismiss();
				ShopCategory shopCategory = (ShopCategory) objects[0];
				presenter.updateShopCategory(shopCategory);
			}
		}, ResUtil.getStringRes(R.string.g_bus_cancel), new DialogUtil.OnClickListener() {
			@Override
			public void onClick(CustomDialog2 dialog, Object... objects) {
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void gotoBizView(List<ShopBiz> bizs, ShopBiz biz) {
		// Works the same way as the category wheel, but hands the chosen ShopBiz to updateShopBiz.
		DialogUtil.showShopBizWheel(this, bizs, biz, ResUtil.getStringRes(R.string.g_bus_commit), new DialogUtil.OnClickListener() {
			@Override
			public void onClick(CustomDialog2 dialog, Object... objects) {
				dialog.dismiss();
				ShopBiz shopBiz = (ShopBiz) objects[0];
				presenter.updateShopBiz(shopBiz);
			}
		}, ResUtil.getStringRes(R.string.g_bus_cancel), new DialogUtil.OnClickListener() {
			@Override
			public void onClick(CustomDialog2 dialog, Object... objects) {
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void gotoArrangeView(String arrange, ArrayList<ShopArrange.Detail> details) {
		// Opening hours are edited in ActivityShopArrangeEdit, and the result returns under
		// SHOP_ARRANGE_REQUEST_CODE as the "Arranges" extra.
		ActivityShopArrangeEdit.startForResult(SHOP_ARRANGE_REQUEST_CODE, this, arrange, details);
	}
	
	@Override
	public void gotoAddressRegionView(List<QualificationCity> listProvince, QualificationCity defProvince, QualificationCity defCity, QualificationCity defDistrict) {
		// The commit callback receives province, city and district as objects[0], objects[1] and
		// objects[2], the same order as the default arguments, and passes them on in that order.
		DialogUtil.showAddressWheel(this, listProvince, defProvince, defCity, defDistrict, ResUtil.getStringRes(R.string.g_bus_commit), new DialogUtil.OnClickListener() {
			@Override
			public void onClick(CustomDialog2 dialog, Object... objects) {
				dialog.dismiss();
				presenter.updateAddressRegion((QualificationCity) objects[0], (QualificationCity) objects[1], (QualificationCity) objects[2]);
			}
		}, ResUtil.getStringRes(R.string.g_bus_cancel), new DialogUtil.OnClickListener() {
			@Override
			public void onClick(CustomDialog2 dialog, Object... objects) {
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void gotoAddressView(String address) {
		ActivityQualificationAddressEdit.startForResult(QUALIFICATION_ADDRESS_REQUEST_CODE, this, address);
	}
	
	@Override
	public void gotoLocal(double lng, double lat) {
		// Locale.US keeps the decimal separator a dot whatever the device locale. For example, lng
		// 120.5 and lat 30.25 become "120.500000,30.250000", with longitude first.
		ShopLocationActivity.startShopLocationActivity(this, String.format(Locale.US, "%f,%f", lng, lat), SHOP_LOCAL_REQUEST_CODE);
	}
	
	@Override
	public void gotoPersonQualificationEdit(boolean isRequested, final PersonQualificationEntity entity) {
		// A requested entity opens the editor directly. Otherwise the user must first retype the
		// stored certificate number in an XDialog, prompted with the type name.
		if (isRequested) {
			ActivityPersonQualificationEdit.startForResult(PERSON_QUALIFICATION_REQUEST_CODE, this, entity);
		} else {
			String hint = String.format(Locale.getDefault(), "请输入%s", entity.getDetail().getTypeName());
			XDialog.show(getSupportFragmentManager(), hint, new XDialog.ActionCallback() {
				@Override
				public boolean onAction(XDialog dialog, Object... params) {
					String number = (String) params[0];
					// A non-empty entry equal to getTypeNumber dismisses the dialog and re-enters
					// this method with isRequested true, which opens the editor, and the callback
					// returns false. Any other entry sets the error text and returns true.
					if (!TextUtils.isEmpty(number) && number.equals(entity.getTypeNumber())) {
						dialog.dismiss();
						gotoPersonQualificationEdit(true, entity);// 信息修改
						return false;
					}
					dialog.setErrorMessage("您输入的证件号码有误");
					return true;
				}
			});
		}
	}
	
	@Override
	public void gotoMainQualificationEdit(MainQualificationEntity entity) {
		ActivityMainQualificationEdit.startForResult(MAIN_QUALIFICATION_REQUEST_CODE, this, entity);
	}
	
	@Override
	public void gotoBizQualificationEdit(BizQualificationEntity entity) {
		ActivityBizQualificationEdit.startForResult(BIZ_QUALIFICATION_REQUEST_CODE, this, entity);
	}
	
	@Override
	public void gotoOtherQualificationEdit(boolean isRequested, OtherQualificationEntity entity) {
		// A requested entity opens the guide screen under OTHER_QUALIFICATION_REQUEST_CODE.
		// Otherwise the direct editor is opened with -1 under OTHER_QUALIFICATION_REQUEST_CODE1,
		// and each code maps to a different presenter update.
		if (isRequested) {
			ActivityOtherQualificationGuideEdit.startForResult(OTHER_QUALIFICATION_REQUEST_CODE, this, entity);
		} else {
			ActivityOtherQualificationEdit.startForResult(OTHER_QUALIFICATION_REQUEST_CODE1, this, -1, entity);
		}
	}
	
	@Override
	public void gotoBack(boolean isEdit) {
		// With unsaved edits the user is asked to confirm. The left "留下" button only dismisses the
		// dialog, and the right "离开" button dismisses it and finishes. Without edits the screen
		// finishes at once.
		if (isEdit) {
			int layout = R.layout.g_item_text_view;
			String msg = "您所编辑的内容还未提交审核，确认离开此页面吗";
			String clickLeft = "留下";
			String clickRight = "离开";
			DialogUtil.showTvNormal(this, layout, msg, clickLeft, new DialogUtil.OnClickListener() {
				@Override
				public void onClick(CustomDialog2 dialog, Object[] objects) {
					dialog.dismiss();
				}
			}, clickRight, new DialogUtil.OnClickListener() {
				@Override
				public void onClick(CustomDialog2 dialog, Object[] objects) {
					dialog.dismiss();
					finish();
				}
			});
		} else {
			finish();
		}
	}
	
	@Override
	public void gotoFinish() {
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every case acts only when the result is RESULT_OK and data is non-null, so a cancelled
		// child screen leaves the presenter unchanged. A request code with no case is ignored.
		switch (requestCode) {
			case SHOP_ARRANGE_REQUEST_CODE:// 营业时间
				if (resultCode == RESULT_OK && data != null) {
					Serializable extra = data.getSerializableExtra("Arranges");
					presenter.updateShopArrange((List<ShopArrange.Detail>) extra);
				}
				break;
			case SHOP_LOCAL_REQUEST_CODE:// 门店经纬度
				if (resultCode == RESULT_OK && data != null) {
					// The location screen returns longitude and latitude as strings under "lng"
					// and "lat". They are parsed with NumberUtil before being passed to
					// updateLocal.
					double lng = NumberUtil.String2Double(data.getStringExtra("lng"));
					double lat = NumberUtil.String2Double(data.getStringExtra("lat"));
					presenter.updateLocal(lng, lat);
				}
				break;
			case PERSON_QUALIFICATION_REQUEST_CODE:
				if (resultCode == RESULT_OK && data != null) {
					PersonQualificationEntity entity = (PersonQualificationEntity) data.getSerializableExtra("PersonQualificationEntityNew");
					presenter.updatePersonQualification(entity);
				}
				break;
			case MAIN_QUALIFICATION_REQUEST_CODE:
				if (resultCode == RESULT_OK && data != null) {
					MainQualificationEntity entity = (MainQualificationEntity) data.getSerializableExtra("MainQualificationEntityNew");
					presenter.updateMainQualification(entity);
				}
				break;
			case BIZ_QUALIFICATION_REQUEST_CODE:// 主营品类资质
				if (resultCode == RESULT_OK && data != null) {
					BizQualificationEntity entity = (BizQualificationEntity) data.getSerializableExtra("BizQualificationEntityNew");
					presenter.updateBizQualification(entity);
				}
				break;
			case OTHER_QUALIFICATION_REQUEST_CODE:// 其他资质
				if (resultCode == RESULT_OK && data != null) {
					OtherQualificationEntity entity = (OtherQualificationEntity) data.getSerializableExtra("OtherQualificationEntityNew");
					presenter.updateOtherQualification(entity);
				}
				break;
			// Results from the direct other-qualification editor carry the same extra key as the
			// guide screen but go to updateOtherQualification1.
			case OTHER_QUALIFICATION_REQUEST_CODE1:// 其他资质
				if (resultCode == RESULT_OK && data != null) {
					OtherQualificationEntity entity = (OtherQualificationEntity) data.getSerializableExtra("OtherQualificationEntityNew");
					presenter.updateOtherQualification1(entity);
				}
				break;
			case QUALIFICATION_ADDRESS_REQUEST_CODE:// 营业地址
				if (resultCode == RESULT_OK && data != null) {
					String address = data.getStringExtra("QualificationAddressNew");
					presenter.updateAddress(address);
				}
				break;
			case SHOP_FORE_PHOTO_REQUEST_CODE:
				if (resultCode == RESULT_OK && data != null) {
					// The photo picker returns its selection as a JSON array under "imagelist",
					// which Gson turns back into ImageItem objects. A missing extra makes Gson
					// return null.
					Gson gson = new Gson();
					String imagelist = data.getStringExtra("imagelist");
					Type listType = new TypeToken<List<ImageItem>>() {}.getType();
					List<ImageItem> list = gson.fromJson(imagelist, listType);
					if (!CollectionUtil.isEmpty(list)) {
						// The counter i is the position in the returned list. For example, three
						// fore photos get types 2, 10 and 18, since (0<<3)|2 is 2, (1<<3)|2 is 10
						// and (2<<3)|2 is 18.
						int i = 0;
						for (ImageItem item : list) {
							// index in the upper bits, photo kind in the lower three
							item.setType((i << 3) | 2);
							i++;
						}
						presenter.uploadPhotos(list);
					}
				}
				break;
			case SHOP_LOBBY_PHOTO_REQUEST_CODE:
				if (resultCode == RESULT_OK && data != null) {
					Gson gson = new Gson();
					String imagelist = data.getStringExtra("imagelist");
					Type listType = new TypeToken<List<ImageItem>>() {}.getType();
					List<ImageItem> list = gson.fromJson(imagelist, listType);
					if (!CollectionUtil.isEmpty(list)) {
						int i = 0;
						for (ImageItem item : list) {
							// Lobby photos use the same packing with 4 in the low bits, so three
							// images get types 4, 12 and 20.
							item.setType((i << 3) | 4);
							i++;
						}
						presenter.uploadPhotos(list);
					}
				}
				break;
			case SHOP_LOGO_PHOTO_REQUEST_CODE:
				if (resultCode == RESULT_OK && data != null) {
					Gson gson = new Gson();
					String imagelist = data.getStringExtra("imagelist");
					Type listType = new TypeToken<List<ImageItem>>() {}.getType();
					List<ImageItem> list = gson.fromJson(imagelist, listType);
					// The logo result is uploaded only if it holds at least two images. The first
					// is tagged 3 and the second 5, and a list of one image is dropped without
					// uploading.
					if (!CollectionUtil.isEmpty(list) && list.size() >= 2) {
						list.get(0).setType(3);
						list.get(1).setType(5);
						presenter.uploadPhotos(list);
					}
				}
				break;
		}
	}
}
