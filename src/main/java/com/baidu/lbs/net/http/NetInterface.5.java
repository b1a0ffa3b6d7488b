package com.baidu.lbs.net.http;

import android.text.TextUtils;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.meituan.robust.ChangeQuickRedirect;
import okhttp3.CacheControl;

/**
 * Every method follows the same pattern. It builds the shared get and post parameter sets and puts
 * its request fields into the post set. It then appends a path ending in "?" to an environment
 * base URL and hands everything to mOkHttpClient. Results reach callers only through the callback.
 */
public class NetInterface {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Starts null and is never assigned in this class. It must be set before any method here runs,
	 * or the sendRequest call throws NullPointerException.
	 */
	public static RedirectWMHttpClient mOkHttpClient = null;

	public static void getCouponList(String cityId, int isHistory, String shopId,
			int actState, int activityType, int qrSize, int curPage,
			JsonCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		// A null or empty shopId or cityId leaves that field out of the request.
		if(!TextUtils.isEmpty(shopId)) {
			postParams.put("shop_id", shopId);
		}

		if(!TextUtils.isEmpty(cityId)) {
			postParams.put("city_id", cityId);
		}

		// qrSize 0 and actState 0 both mean "leave the field out". is_history and activity_type
		// are always sent, even when 0.
		if(qrSize != 0) {
			postParams.put("qr_size", String.valueOf(qrSize));
		}

		postParams.put("is_history", String.valueOf(isHistory));
		if(actState != 0) {
			postParams.put("dish_act_state", String.valueOf(actState));
		}
		postParams.put("activity_type", String.valueOf(activityType));
		postParams.put("cur_page", String.valueOf(curPage));
		// Page size is fixed at 10 whatever the caller wants. curPage only picks which block of
		// 10.
		postParams.put("per_page", "10");
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getcouponlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getCouponList", true);
	}

	public static void getdishActList(int activityState, String shopId, String cityId,
			int curPage, int perPage, JsonCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		if(!TextUtils.isEmpty(shopId)) {
			postParams.put("shop_id", shopId);
		}

		if(!TextUtils.isEmpty(cityId)) {
			postParams.put("city_id", cityId);
		}

		// activityState is sent under the is_history key. This request has no separate state
		// field.
		postParams.put("is_history", String.valueOf(activityState));
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishactlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getdishActList", true);
	}

	public static void getDishActData(String dishActId, JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		// dishActId is put even when null or empty, unlike getSpecialEventDetail, which skips
		// empty values.
		postParams.put("dish_act_id", dishActId);
		
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishactdata?";
        mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getDishActData", true);
	}

	public static void getSpecialEventDetail(String status, String dishActId, JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();
		
		if (!TextUtils.isEmpty(dishActId)) {
			postParams.put("dish_act_id", dishActId);
		}

		if (!TextUtils.isEmpty(status)) {
			postParams.put("activity_state", status);
		}

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishactdetail?";
        mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getSpecialEventDetail", true);
	}

	public static void modifydishActName(String dishActId,
			String dishActName, JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
	    postParams.put("dish_act_name", dishActName);

		// Calls that change data (rename, stop, recover) go to the getCOMMITEnv base. Every read
		// call in this class uses getCRMEnv.
		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/updatedishactname?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "modifydishActName", true);
	}

	public static void stopSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/stopdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "stopSellDish", true);
	}

	public static void cancelSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		// Posts to the same stopdish path with the same two fields as stopSellDish. Only the
		// request tag differs.
		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/stopdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "cancelSellDish", true);
	}

	public static void recoverSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/recoverdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "recoverSellDish", true);
	}

	public static void reSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		// Same path and fields as recoverSellDish. Only the tag "reSelleDish" differs.
		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/recoverdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "reSelleDish", true);
	}

	public static void getActivityBannerList(JsonDataCallback callback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getactivitybannerlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getActivityBannerList", true);
	}

	/**
	 * 获取单个品类下的详情
	 */
	public static void getSingleCategory(String categoryId, JsonDataCallback callback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();
		postParams.put("dish_category_id", categoryId);
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getsinglecategoryv1?";
		// 不使用缓存
		CacheControl cacheControl = new CacheControl.Builder().noCache().build();
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getSingleCategory", true, cacheControl);
	}

	/**
	 * 获取历史状态记录列表
	 * @param beginTime
	 * @param endTime
	 * @param curPage
	 * @param perPage
	 */
	public static void getTradeHisList(long beginTime, long endTime, int curPage, int perPage,
							   JsonCallback callback){
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		// Both bounds go out as the long's decimal string. No range check is made, so a begin
		// after end is passed through unchanged.
		postParams.put("begin_time", String.valueOf(beginTime));
		postParams.put("end_time", String.valueOf(endTime));
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getstaterecordlistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeHisList", true);
	}

	/**
	 * 获取历史状态记录详情列表
	 * @param recordId
	 */
	public static void getTradeHisDetailList(String recordId,
										JsonCallback callback){
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("record_id", recordId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getstaterecordv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeHisDetailList", true);
	}

	// 老板派ai获取橱窗
	public static void getShopWindowAI(JsonDataCallback callback){
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/displayaishopwindowv1?";
		// Uses the shorter sendRequest overload, with no tag and no flag.
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback);
	}

	/**
	 * 获取结算单列表
	 * @param beginTime
	 * @param endTime
	 * @param curPage
	 * @param perPage
	 */
	public static void getTradeStatementList(long beginTime, long endTime, int curPage, int perPage,
									   JsonCallback callback){
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("begin_time", String.valueOf(beginTime));
		postParams.put("end_time", String.valueOf(endTime));
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getstatelistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeStatementList", true);
	}

	/**
	 * 获取账单详情列表
	 * @param statementId
	 * @param curPage
	 * @param perPage
	 */
	public static void getTradeStatementDetailList(String statementId,int curPage, int perPage,
											 JsonCallback callback){
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("statement_id", statementId);
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getorderlistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeStatementDetailList", true);
	}

	/**
	 * 获取评价列表
	 * @param replyStatus
	 * @param commentType
	 * @param pageNum
	 * @param shopId
	 */
	public static void getUserReviewList(String replyStatus, String commentType,
			int pageNum, String shopId, JsonCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		// reply_status is sent in both branches. Only comment_type depends on commentType being
		// non-empty.
		if(TextUtils.isEmpty(commentType)) {
			postParams.put("reply_status", replyStatus);
		} else {
			postParams.put("reply_status", replyStatus);
			postParams.put("comment_type", commentType);
		}

		postParams.put("page_num", String.valueOf(pageNum));
		// Fixed page size of 10. pageNum picks the block.
		postParams.put("page_count", "10");
		// shop_id is put without an emptiness check, unlike the shop and city ids in the other
		// list calls.
		postParams.put("shop_id", shopId);

		final String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcommentlistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getUserReviewList", true);
	}

	/**
	 * 获取用户百度评论列表
	 *
	 * @param page_num
	 * @param replystatus 回复状态，作为nonempty传递
	 * @param type        筛选类型
	 */
	public static void getBaiduUserEvalList(String ePoiId, String supplierId, int page_num, int replystatus, int type, JsonDataCallback callback) {

		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		// shop_id wins when both ids are given. supplier_id is sent only when ePoiId is null or
		// empty, and neither is sent when both are.
		if (!TextUtils.isEmpty(ePoiId))
			postParams.put("shop_id", ePoiId);
		else if (!TextUtils.isEmpty(supplierId))
			postParams.put("supplier_id", supplierId);

		postParams.put("page_num", String.valueOf(page_num));
		// replystatus goes out under the nonempty key, as the int's decimal string.
		postParams.put("nonempty", String.valueOf(replystatus));
		postParams.put("type", String.valueOf(type));
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getcommentlist?";
		// The tag is the same one getUserReviewList passes, so the two requests share a tag.
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getUserReviewList", true);
	}

	/**
	 * 获取用户饿了么评论列表
	 *
	 * @param pageNum
	 * @param nonEmpty    为空时不传
	 * @param replyStatus 回复状态
	 * @param userScore   评分等级
	 */
	public static void getEleUserEvalList(String ePoiId, String supplierId, int pageNum, String nonEmpty, int replyStatus
			, int userScore, JsonDataCallback callback) {

		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		if (!TextUtils.isEmpty(ePoiId)) {
			postParams.put("shop_id", ePoiId);
		} else if (!TextUtils.isEmpty(supplierId)) {
			postParams.put("supplier_id", supplierId);
		}
		postParams.put("page_num", String.valueOf(pageNum));

		// nonEmpty is left out when null or empty. reply_status and level are always sent.
		if (!TextUtils.isEmpty(nonEmpty)) {
			postParams.put("nonempty", nonEmpty);
		}

		postParams.put("reply_status", String.valueOf(replyStatus));
		// userScore is sent under the level key.
		postParams.put("level", String.valueOf(userScore));
		final String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getelecommentlist?";
		// Among the calls that pass the trailing sendRequest flag, this is the only one passing
		// false.
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getEleUserReviewList", false);
	}
}
