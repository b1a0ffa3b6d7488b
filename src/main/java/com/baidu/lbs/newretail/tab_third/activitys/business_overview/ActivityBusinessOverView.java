/*
 * Shows a business summary screen: six metric cells filled from one network response and filtered
 * by channel type, date range and, for supplier accounts, by shop. createContentView binds the
 * views, builds the shop popup and the tip dialog, runs init to wire the selectors, then makes the
 * first request. Each selector writes one filter field (type, date or shopID) and calls getData.
 * getData stores the response in busisnessInfo and calls refresh, which fills the cells through
 * setNumber, setCostNumber and setNumberTitle. isOpen carries the cost-breakdown expand state
 * across refreshes.
 */
package com.baidu.lbs.newretail.tab_third.activitys.business_overview;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;

import com.baidu.lbs.xinlingshou.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BusisnessInfo;
import com.baidu.lbs.net.type.SupplierShopListBean;
import com.baidu.lbs.net.type.SupplierShopListBean.ShopBean;
import com.baidu.lbs.newretail.tab_third.activitys.SingleSelectPopWindowFromTop;
import com.baidu.lbs.uilib.dialog.CustomTipDialog;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityBusinessOverView extends BaseTitleActivity {
	TitleTopItemWrapView typeSelector;
	TitleTabView dateSelector;

	ImageView numberIv;
	TextView numberTitle;
	ViewBusinessNumber line1n1;
	ViewBusinessNumber line1n2;
	ViewBusinessNumber line1n3;
	ViewBusinessNumber line2n1;
	ViewBusinessNumber line2n2;
	ViewBusinessNumber line2n3;

	/**
	 * Starts empty. Once the supplier list loads, index 0 holds a placeholder "全部" entry, so a
	 * popup row position maps straight to an index here.
	 */
	List<ShopBean> shoplist = new ArrayList<ShopBean>();
	CustomTipDialog dialog;
	SingleSelectPopWindowFromTop singleSelectPopWindow;
	/**
	 * Null until a shop row is picked, and sent as-is with every request. Picking row 0 sets it to
	 * the placeholder's wid, which this code never assigns.
	 */
	String shopID;
	BusisnessInfo busisnessInfo;


    @Override
    public String getMidText() {
        return null;
    }

    @Override
    public View createContentView( ) {
        View layout =  View.inflate(ActivityBusinessOverView.this, R.layout.activity_business_overview, null);
		typeSelector =(TitleTopItemWrapView)layout.findViewById(R.id.business_type_ii);
		dateSelector = (TitleTabView)layout.findViewById(R.id.business_date_ii);
		numberTitle= (TextView)layout.findViewById(R.id.business_number_title_ii);
		numberIv= (ImageView)layout.findViewById(R.id.business_number_warn_ii);
		line1n1= (ViewBusinessNumber)layout.findViewById(R.id.business_number1_ii);
		line1n2= (ViewBusinessNumber)layout.findViewById(R.id.business_number2_ii);
		line1n3= (ViewBusinessNumber)layout.findViewById(R.id.business_number3_ii);
		line2n1= (ViewBusinessNumber)layout.findViewById(R.id.business_number4_ii);
		line2n2= (ViewBusinessNumber)layout.findViewById(R.id.business_number5_ii);
		line2n3= (ViewBusinessNumber)layout.findViewById(R.id.business_number6_ii);
		// The popup anchors under the title bar. With focus and outside touch turned off, only
		// openShopSelect's toggle or an item click closes it.
		singleSelectPopWindow = new SingleSelectPopWindowFromTop(ActivityBusinessOverView.this, mTitle);
		singleSelectPopWindow.getPopWindow().setFocusable(false);
		singleSelectPopWindow.getPopWindow().setOutsideTouchable(false);
		dialog=new CustomTipDialog(this);
		// init runs before getData so the listeners and captions exist first. The first request
		// uses type "0", date "0" and a null shopID.
		init();
		getData();
        return layout;
    }

	private void init(){
		// One try block covers every step, so an exception in one step skips all later ones. For
		// example, a failure in initType leaves the date tabs, captions, picker and dialog unset.
		try{
		initType();
		initDate();
		initNumber();
		initSupplier();
		initDialog();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Holds the channel code sent to the server. Tab order and codes differ: position 1 sends "2"
	 * and position 2 sends "1".
	 */
	String type ="0";
	private void initType(){
		String[] strings={"全部","饿了么","饿了么星选"};
		typeSelector.setTitle(strings);
		typeSelector.setOnTitleSelectedListener(new TitleTopItemWrapView$OnTitleSelectedListener() {
			@Override
			public void onTitleSelected(int position) {
				// A position outside 0–2 keeps the previous type but still triggers a refetch.
				switch (position){
					case 0:{
						type="0";
						break;
					}
					case 1:{
						type="2";
						break;
					}
					case 2:{
						type="1";
						break;
					}
				}
				getData();
			}
		});
	}

	/**
	 * Holds the day span sent to the server ("0" today, "1" yesterday, then 7, 30 or 90 days).
	 * setNumberTitle also reads it.
	 */
	String date ="0";
	private void initDate(){
		// The order of the tabs must match the switch cases in onCheck below.
		List<PagerItemModel> videoFilter = new ArrayList<>();
		PagerItemModel model1 = new PagerItemModel(null);
		model1.setTitle("今日");
		model1.setCount(0);
		PagerItemModel model2 = new PagerItemModel(null);
		model2.setTitle("昨日");
		model2.setCount(0);
		PagerItemModel model3 = new PagerItemModel(null);
		model3.setTitle("近7日");
		model3.setCount(0);
		PagerItemModel model4 = new PagerItemModel(null);
		model4.setTitle("近30日");
		model4.setCount(0);
		PagerItemModel model5 = new PagerItemModel(null);
		model5.setTitle("近90日");
		model5.setCount(0);
		videoFilter.add(model1);
		videoFilter.add(model2);
		videoFilter.add(model3);
		videoFilter.add(model4);
		videoFilter.add(model5);
		dateSelector.setTabItems(videoFilter);

		dateSelector.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
			@Override
			public void onCheck(int position) {
				switch (position){
					case 0:{
						date ="0";
						break;
					}
					case 1:{
						date ="1";
						break;
					}
					case 2:{
						date ="7";
						break;
					}
					case 3:{
						date ="30";
						break;
					}
					case 4:{
						date ="90";
						break;
					}
				}
				getData();
			}
		});
	}
	/**
	 * 设置数字显示
	 */
	private void initNumber(){
		// Only the caption line t1 is set here. The value and comparison lines come from refresh.
		line1n1.t1.setText("完成订单量");
		line1n2.t1.setText("净收入/元");
		line1n3.t1.setText("总支出");

		line2n1.t1.setText("完成的均价");
		line2n2.t1.setText("无效订单量");
		line2n3.t1.setText("预计损失");
	}
	private void initSupplier(){
		// Supplier accounts get a tappable shop picker in the title. Other accounts see their own
		// shop name with no picker.
		if (LoginManager.getInstance().isSupplier()){
			mTitle.getmMidView().setText("全部");
			Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
			drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
			mTitle.getmMidView().setCompoundDrawables(null,null, drawable,null );
			mTitle.getmMidView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					openShopSelect();
				}
			});

			// The request is asynchronous. The popup strings and shoplist stay empty until it
			// succeeds.
			NetInterface.getSupplierShoplist(new NetCallback<SupplierShopListBean>() {
				@Override
				public void onRequestSuccess(int code, String message, SupplierShopListBean supplierShopListBean) {
					shoplist = supplierShopListBean.list;
					// The popup strings are built before the placeholder is inserted, so both
					// lists put "全部" at index 0. With shops A and B, the popup holds
					// ["全部","A","B"] and shoplist holds [placeholder,A,B], so tapping row 2 picks
					// B.
					List<String> datas = new ArrayList<>();
					datas.add("全部");
					for (ShopBean shopBean : shoplist){
						datas.add(shopBean.name);
					}
					singleSelectPopWindow.setStrArray(datas);
					ShopBean shopBean = new ShopBean();
					shopBean.name="全部";
					shoplist.add(0,shopBean);
				}
			});
			singleSelectPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// The fetch starts before isAllShop is updated.
					shopID = shoplist.get(position).wid;
					mTitle.getmMidView().setText(shoplist.get(position).name);
					getData();
					hideShopSelect();
					if (position==0){
						isAllShop = true;
					}else {
						isAllShop = false;
					}
				}
			});
			// The title arrow points down again whenever the popup closes, whatever closed it.
			singleSelectPopWindow.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
					drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
					mTitle.getmMidView().setCompoundDrawables(null,null, drawable,null );
				}
			});
		}else {
			mTitle.setMidText(LoginManager.getInstance().getShopName());
		}
	}


	/**
	 * Toggles the popup. The arrow points up while it is shown.
	 */
	final void openShopSelect() {
		if (singleSelectPopWindow != null && singleSelectPopWindow.getPopWindow() != null) {
			if (singleSelectPopWindow.getPopWindow().isShowing()) {
				singleSelectPopWindow.dismiss();
			} else {
				Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_up);
				drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
				mTitle.getmMidView().setCompoundDrawables(null,null, drawable,null );
				singleSelectPopWindow.getPopWindow().showAsDropDown(mTitle);
			}
		}
	}

	/**
	 * The arrow is reset here as well as in the dismiss listener, so it is correct even if dismiss
	 * bypasses that listener.
	 */
	final void hideShopSelect() {
		Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
		drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		mTitle.getmMidView().setCompoundDrawables(null,null, drawable,null );
		singleSelectPopWindow.dismiss();
	}
	/**
	 * The dialog content is a fixed layout. Tapping the warning icon next to the stats title shows
	 * it.
	 */
	private void initDialog(){
		View view = View.inflate(this,R.layout.popup_title,null);
		dialog.setContent(view);
		dialog.getOkView().setText("知道了");
		numberIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.show();
			}
		});
	}
	/**
	 * isOpen is not reset by refresh or by a filter change, so an expanded breakdown stays
	 * expanded when new data arrives.
	 */
	boolean isOpen = false;
	boolean  isAllShop = true;
	final void getData(){
    	// Every callback path calls hideLoading, so the indicator clears on success, on a server
    	// error and on a transport failure.
    	showLoading();
    	NetInterface.getBusinessOverView(date, type, shopID, new NetCallback<BusisnessInfo>() {
    		@Override
    		public void onRequestSuccess(int code, String message, BusisnessInfo busisnessInfo) {
    			hideLoading();
    			// Each success overwrites the stored response. If requests overlap, the last reply
    			// to arrive is the one shown.
    			ActivityBusinessOverView.this.busisnessInfo = busisnessInfo;
    			// refresh reads deeply nested fields. Catching here means an absent part leaves
    			// only some cells updated and does not crash the callback.
    			try{
                    refresh();
                }catch (Exception e){
    			    e.printStackTrace();
                }
    		}

    		@Override
    		public void onRequestFailure(int code, String message, BusisnessInfo busisnessInfo) {
    			super.onRequestFailure(code, message, busisnessInfo);
    			hideLoading();
    		}

			@Override
			public void onCallFailure(Call call, IOException e) {
    			super.onCallFailure(call, e);
    			hideLoading();
			}
		});

	}
	 final void refresh(){
    	 // Each cell receives the selected period's value, its trend flag, the shared comparison
    	 // title and that metric's compared value.
    	 setNumber(line1n1
		        ,busisnessInfo.businessData.selectedData.orderCount.value
                ,busisnessInfo.businessData.selectedData.orderCount.increase
                ,busisnessInfo.businessData.comparedData.title
                ,busisnessInfo.businessData.comparedData.orderCount);
		 setNumber(line1n2
				 ,busisnessInfo.businessData.selectedData.orderSum.value
				 ,busisnessInfo.businessData.selectedData.orderSum.increase
				 ,busisnessInfo.businessData.comparedData.title
				 ,busisnessInfo.businessData.comparedData.orderSum);
		 setNumber(line1n3
				 ,busisnessInfo.businessData.selectedData.orderCost.value
				 ,busisnessInfo.businessData.selectedData.orderCost.increase
				 ,busisnessInfo.businessData.comparedData.title
				 ,busisnessInfo.businessData.comparedData.orderCost);

		 setNumber(line2n1
				 ,busisnessInfo.businessData.selectedData.averPrice.value
				 ,busisnessInfo.businessData.selectedData.averPrice.increase
				 ,busisnessInfo.businessData.comparedData.title
				 ,busisnessInfo.businessData.comparedData.averPrice);
		 setNumber(line2n2
				 ,busisnessInfo.businessData.selectedData.canceledOrderCount.value
				 ,busisnessInfo.businessData.selectedData.canceledOrderCount.increase
				 ,busisnessInfo.businessData.comparedData.title
				 ,busisnessInfo.businessData.comparedData.canceledOrderCount);
		 setNumber(line2n3
				 ,busisnessInfo.businessData.selectedData.canceledOrderSum.value
				 ,busisnessInfo.businessData.selectedData.canceledOrderSum.increase
				 ,busisnessInfo.businessData.comparedData.title
				 ,busisnessInfo.businessData.comparedData.canceledOrderSum);
		 setCostNumber();
		 setNumberTitle( busisnessInfo.startDay, busisnessInfo.endDay);
	 }
	 /**
	  * The total-cost cell also carries a two-row breakdown in l0, which its own click toggles.
	  */
	 private  void setCostNumber(){
		 line1n3.l1T1.setText("平台佣金");
		 line1n3.l1T2.setText(busisnessInfo.businessData.selectedData.commissionCost.value);
		 line1n3.l2T1.setText("商户补贴");
		 line1n3.l2T2.setText(busisnessInfo.businessData.selectedData.butieCost.value);
		 // Every refresh sets the arrow to match isOpen but does not change isOpen or the breakdown's
		 // visibility.
		 Drawable drawable = getResources().getDrawable(isOpen ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
		 drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		 line1n3.t1.setCompoundDrawables(null,null, drawable,null );
		 // A fresh listener replaces the previous one on each refresh. The listener reads isOpen,
		 // so the toggle state survives re-registration.
		 line1n3.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				if (isOpen){
					isOpen=false;
					line1n3.l0.setVisibility(View.GONE);
					Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
					drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
					line1n3.t1.setCompoundDrawables(null,null, drawable,null );
				}else {
					isOpen=true;
					line1n3.l0.setVisibility(View.VISIBLE);
					Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_up);
					drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
					line1n3.t1.setCompoundDrawables(null,null, drawable,null );
				}
			 }
		 });
	 }
	 /**
	  * t2 shows the value and t3 shows the comparison title and value joined by a space, e.g. "X"
	  * and "12" give "X 12". A stat of -1 gives red text with a down icon, 0 gives gray with no
	  * icon, and 1 gives green with an up icon. Any other stat keeps the cell's previous color and
	  * icon.
	  */
	 private void setNumber(ViewBusinessNumber view,String macin,int stat,String date,String forregin){

    	 view.t2.setText(macin);
    	 view.t3.setText(date+" "+forregin);
    	 switch (stat){
    		 case -1:{
    			 Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
	    		     drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
					 view.t2.setTextColor(getResources().getColor(R.color.detail_red));
					 view.t2.setCompoundDrawables(null,null, drawable,null );
    		 		break;
			 }
			 case 0:{
				 view.t2.setTextColor(getResources().getColor(R.color.gray_666666));
				 view.t2.setCompoundDrawables(null,null, null,null );
				 break;
			 }
			 case 1:{
				 Drawable drawable = getResources().getDrawable(R.drawable.icon_up);
				 drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
				 view.t2.setTextColor(getResources().getColor(R.color.detail_green));
				 view.t2.setCompoundDrawables(null,null, drawable,null );
				 break;
			 }
		 }
	 }
	 private void setNumberTitle(String startData,String endDate){
    	String h;
    	// A single-day span ("0" or "1") shows only the start day. Longer spans show a range, e.g.
    	// startDay "a" and endDay "b" with date "7" produce "营业统计(a-b)".
    	if (date.equals("0")||date.equals("1")){
    		h =startData;
		}else {
    		h =startData+"-"+endDate;
		}
		 numberTitle.setText(String.format("营业统计(%s)",h));
	 }
}
