/*
 * Drives paged JSON requests and turns each response into a success, failure or cancel call for
 * subclasses. refreshData resets to page one and clears the accumulated rows. getData asks the
 * subclass to send the current page with the shared callback. The callback parses the body into T,
 * appends the rows from extractResponseData, and advances the page only after a non-empty page.
 * The parse mode and JSON keys are read once during construction.
 */
package com.baidu.lbs.xinlingshou.widget.list.temp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valravel.ebai.net.callback.JsonCallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class LogicNetView<T> extends RelativeLayout {
	
	public enum NetParseTypeEnum {
		DATA, FULL
	}

	/**
	 * Holds the rows from every page since the last refreshData; refreshUISuccess receives this
	 * same list, not only the newest page.
	 */
	private List mList = new ArrayList();

	private int mPageNo = 1;
	private boolean mCanLoadMore = false;

	private JsonCallback mCallback;

	private NetParseTypeEnum mParseType;

	private String mErrnoKey = "";
	private String mErrmsgKey = "";
	private String mDataKey = "";

	public LogicNetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LogicNetView(Context context) {
		super(context);
		init();
	}

	public NetParseTypeEnum getParseType() {
		return NetParseTypeEnum.DATA;
	}

	/**
	 * 获取Key值<br>
	 * 重写该方法可以设定自定义errno的Key值
	 * 
	 * @return errno的Key值
	 * */
	public String getErrnoKey() {
		return "errno";
	}

	/**
	 * 获取Key值<br>
	 * 重写该方法可以设定自定义errmsg的Key值
	 * 
	 * @return errmsg的Key值
	 * */
	public String getErrmsgKey() {
		return "errmsg";
	}

	/**
	 * 获取Key值<br>
	 * 重写该方法可以设定自定义data的Key值
	 * 
	 * @return data的Key值
	 * */
	public String getDataKey() {
		return "data";
	}

	/**
	 * 判断错误码是否为成功<br>
	 * 重写该方法可以设定自定义成功条件
	 * 
	 * @return boolean是否成功
	 * */
    public boolean isSuccess(int errno) {
    	boolean isOK = false;
    	if(errno == 0){
    		isOK = true;
    	}
		return isOK;
	}

	/**
	 * 数据开始请求时调用<br>
	 * 重写该方法在请求网络前做些操作
	 * */
	public void refreshData() {
		mPageNo = 1;
		mList.clear();
		getData();
	}

	/**
	 * 数据开始请求时调用<br>
	 * 重写该方法在请求网络前做些操作
	 * */
	public void getData() {
		sendRequest(mPageNo, mCallback);
	}

	/**
	 * 发送请求之后调用，UI刷新请在成功时刷新<br>
	 * 
	 * @param list
	 *            过滤后的列表数据
	 * @param canLoadMore
	 *            是否有更多数据
	 * */
	public abstract void refreshUISuccess(List list, boolean canLoadMore);

	/**
	 * 请求错误时调用<br>
	 * 
	 * @param errno
	 *            错误码
	 * @param errmsg
	 *            错误详情
	 * @param e
	 *            异常
	 * */
	public abstract void refreshUIFail(int errno, String errmsg, Throwable e);

	/**
	 * 请求被取消时调用<br>
	 * */
	public abstract void refreshUICancel();

	/**
	 * 发送请求<br>
	 * 
	 * @param pageNumber
	 *            请求数据的页码
	 * @param callback
	 *            请求结果回调
	 * */
	public abstract void sendRequest(int pageNumber, JsonCallback callback);

	/**
	 * 提取服务器返回数据<br>
	 * 过滤服务器返回数据之后必须将所有符合条件的数据位置一一对应添加到一个新列表中返回。
	 * 
	 * @param data
	 *            服务器返回的对象
	 * @return 过滤后的列表数据
	 * */
	public abstract List extractResponseData(T data);

	/**
	 * 提取服务器返回数据个数
	 * 
	 * @param data
	 *            服务器返回的对象
	 * @return 服务器返回数据个数
	 * */
	public abstract int extractResponseTotalCount(T data);

	private void init() {
		// Runs inside the constructor before any subclass field initializer, so overriding getters
		// must return constants rather than subclass fields.
		mParseType = getParseType();
		mErrnoKey = getErrnoKey();
		mErrmsgKey = getErrmsgKey();
		mDataKey = getDataKey();
		createResponseHandler();
	}

	/**
	 * 创建回调<br>
	 * */
	private void createResponseHandler() {
		mCallback = new JsonCallback() {
			@Override
			public void onCallSuccess(Call call, Response response, String content) {
				if (mParseType == NetParseTypeEnum.DATA) {
					//获取json对象
					T response_entity = null;
					//错误码
					int errno = 0;
					//错误信息
					String errmsg = "";
					//保存返回的json对象内容
					JSONObject jsonObject;
					JSONObject dataObject;
					try {
						jsonObject = new JSONObject(content);
						// errno and errmsg are read before data, so a body missing the data key
						// fails with the errno and errmsg already read, for example errno 0 with
						// its message.
						errno = jsonObject.getInt(mErrnoKey);
						errmsg = jsonObject.getString(mErrmsgKey);
						dataObject = jsonObject.getJSONObject(mDataKey);
						if(dataObject != null){
							response_entity = (T) new Gson().fromJson(dataObject.toString(), getGenericClass());
						}
					} catch (Exception e) {
						e.printStackTrace();
						refreshUIFail(errno, errmsg, e);
						return;
					}
					// A parse exception has already been reported through refreshUIFail above.
					if (isSuccess(errno)) {
						// The page is appended first, so refreshUISuccess sees the updated rows
						// and flag.
						dealResponseData(response_entity);
						refreshUISuccess(mList, mCanLoadMore);
					} else {
						refreshUIFail(errno, errmsg, null);
					}
				} else if (mParseType == NetParseTypeEnum.FULL) {
					Object response_entity = null;
					try {
						response_entity = new Gson().fromJson(content, getGenericClass());
					} catch (Exception e) {
						e.printStackTrace();
						// -1 with an empty message marks failures that carry no server error code;
						// onCallFailure uses the same pair.
						refreshUIFail(-1, "", e);
						return;
					}
					// FULL responses skip the errno check; only a parse error takes the failure path.
					dealResponseData((T) response_entity);
					refreshUISuccess(mList, mCanLoadMore);
				}
			}

			@Override
			public void onCallFailure(Call call, IOException e) {
				refreshUIFail(-1, "", e);
			}

			@Override
			public void onCallCancel(Call call) {
				refreshUICancel();
			}
		};
	}

	/**
	 * 处理响应数据<br>
	 * */
	private void dealResponseData(T response_entity) {
		// A null entity leaves the rows, the page and mCanLoadMore from the previous response
		// unchanged.
		if (response_entity != null) {
			List list = extractResponseData(response_entity);
			// An empty or null list ends paging and mPageNo stays put. Example: page 1 returns 20
			// rows, so mList holds 20 and mPageNo becomes 2; page 2 returns none, so mCanLoadMore
			// turns false and mPageNo stays 2.
			if (list != null && list.size() > 0) {
				mList.addAll(list);
				mCanLoadMore = true;
			} else {
				mCanLoadMore = false;
			}
			if (mCanLoadMore) {
				mPageNo++;
			}
		}
	}

	/**
	 * 获取Type <br>
	 * 
	 * @return Type <br>
	 * */
	private Class<T> getGenericClass() {
		// Walks up from the runtime class and returns the first type argument of the first
		// parameterized superclass; a subclass declared as extends LogicListView<PageResult>
		// yields PageResult.class. A superclass that has no type arguments, or whose argument is
		// not a plain class, throws ClassCastException, which is caught so the walk continues; the
		// method returns null if none matches.
		Class clazz = getClass();
		while (clazz != null) {
			Type superType = clazz.getGenericSuperclass();
			try {
				ParameterizedType pType = (ParameterizedType) superType;
				Type type[] = pType.getActualTypeArguments();
				if (type != null && type.length > 0) {
					return (Class) type[0];
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			} finally {
				clazz = clazz.getSuperclass();
			}
		}
		return null;
	}
}
