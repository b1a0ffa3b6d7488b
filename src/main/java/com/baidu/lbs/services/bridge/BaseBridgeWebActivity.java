/*
 * Hosts a bridge-enabled web page inside a native title bar whose right-side buttons the page can
 * set. onCreate attaches the two client classes to the web view and reads the URL, page data,
 * title and share settings from the launching intent, optionally adding common device parameters
 * to the URL. The web view reports title, button and share changes through the UpdatableListener
 * methods, which fill the two title slots and rebuild the overflow popup menu. Back presses go to
 * the page, whose console reply decides whether to go back in history or close. onActivityResult
 * routes picker, scanner and web results back to the web view.
 */
package com.baidu.lbs.services.bridge;

import com.baidu.lbs.xinlingshou.R;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.manager.BaseWebActivityTrackManager;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseWebActivity;
import com.baidu.waimai.pass.util.CommonParam;
import com.bumptech.glide.Glide;
import com.valravel.ebai.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBridgeWebActivity extends BaseWebActivity implements
		BaseShopKeeperWebView.UpdatableListener {

	public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shown while pages load; the chrome client updates it and finally hides it.
     */
    protected ProgressBar mProgressBar;
	protected BaseShopKeeperWebView mWebView;
	private BaseBridgeWebActivity$ShopKeeperWebViewClient mWebViewClient;
	private BaseBridgeWebActivity$ShopKeeperWebChromeClient mWebChromeClient;
	/**
	 * Raw JSON from the "shareparams" extra; non-empty text turns on the default share button in
	 * onCreate.
	 */
	private String mShareParams;
	/**
	 * Page data from the "pagedata" extra, handed to the web view before its URL is set.
	 */
	private String mPageData;

	private ImageView mIvFirstIcon;
	private ImageView mIvSecondIcon;
	private TextView mTvFirstIcon;
	private TextView mTvSecondIcon;

	/**
	 * Content of mMenuPopwindow; it is cleared and refilled each time the button list changes.
	 */
	private LinearLayout mMenuContainer;
	/**
	 * Package-visible so the numbered click listeners can show and dismiss it.
	 */
	PopupWindow mMenuPopwindow;

    /**
     * Used by the API 21 chooser in the chrome client and must match the code it starts the picker
     * with.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Code used by the legacy openFileChooser paths.
     */
    private final static int FILECHOOSER_RESULTCODE=2;

    /**
     * Set by the chrome client while a video view replaces the web view; onBackPressed skips
     * asking the page while it is true.
     */
    boolean mIsFullscreen = false;
    /**
     * Pending API 21 file callback; it must be completed once and then nulled, here or in the
     * chrome client.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Pending single-Uri callback for the legacy chooser paths.
     */
    ValueCallback<Uri> mUploadMessage;
	
	@Override
	public View createContentView() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5521, new Class[]{}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5521, new Class[]{}, View.class);
		} else {
			// Only the progress bar and web view come from the inflated container; the four title
			// slot views are looked up on the activity itself.
			View webContainer = View.inflate(this, R.layout.activity_base_bridge_web, null);
			mProgressBar = (ProgressBar) webContainer.findViewById(R.id.bar);
			mIvFirstIcon = (ImageView) findViewById(R.id.iv_first_icon);
			mTvFirstIcon = (TextView) findViewById(R.id.tv_first_icon);
			mIvSecondIcon = (ImageView) findViewById(R.id.iv_second_icon);
			mTvSecondIcon = (TextView) findViewById(R.id.tv_second_icon);

			// Vertical list that generateBarBtn rows are added to; the popup wraps it at its
			// content size.
			mMenuContainer = new LinearLayout(this);
			mMenuContainer.setOrientation(LinearLayout.VERTICAL);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mMenuContainer.setLayoutParams(lp);
			// Passing true makes the popup focusable, so it takes focus while open.
			mMenuPopwindow = new PopupWindow(mMenuContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mMenuPopwindow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.web_title_pop));

            mWebView = (BaseShopKeeperWebView) webContainer.findViewById(R.id.webView);
            mWebView.setActivityContext(this);
			return webContainer;
		}
	}

	@Override
    public void onBackClick() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5522, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5522, new Class[]{}, void.class);
		} else {
			// Only notifies the page; this activity goes back or finishes solely through
			// onBackResponse, reached from a console reply.
			mWebView.notifyListener("onBack", null);
		}
	}

	@Override
    public void onCloseClick() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5523, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5523, new Class[]{}, void.class);
		} else {
			// Close always finishes directly, without asking the page.
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5524, new Class[]{Bundle.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5524, new Class[]{Bundle.class}, void.class);
		} else {
			super.onCreate(savedInstanceState);
			// Relies on super.onCreate having built the content view, because mWebView is only set
			// in createContentView.
			WMBridgeManager manager = mWebView.getBridgeManager();
			// Both clients are built on the web view's own bridge manager.
			mWebViewClient = new BaseBridgeWebActivity$ShopKeeperWebViewClient(this, manager);
			mWebChromeClient = new BaseBridgeWebActivity$ShopKeeperWebChromeClient(this, manager);
			mWebView.setWebViewClient(mWebViewClient);
			mWebView.setWebChromeClient(mWebChromeClient);
			mWebView.setTitleView(mTitle);
			// Registers this activity to receive title, button and share updates from the web
			// view.
			mWebView.setUpdatableListener(this);

			// Must run before the share check below, because it is what fills mShareParams.
			initUrl();
			if (!TextUtils.isEmpty(mShareParams)) {//默认分享
				setShareBtnAutomatically();
			}
		}
	}

	/**
	 * 初始化url,pagedata,title,shareparams
	 */
	public void initUrl() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5525, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5525, new Class[]{}, void.class);
		} else {
			Intent intent = getIntent();
			// The title extra is shown as-is, even when it is missing.
			String title = intent.getStringExtra("key_title");
			if (intent.hasExtra("pagedata")) {
				mPageData = intent.getStringExtra("pagedata");
			}
			mTitle.setText(title);
			boolean withComParams = intent.getBooleanExtra(
					"key_with_common_params", false);
			String url;
			// A data URI on the intent takes precedence over the "key_url" extra.
			Uri uri = intent.getData();
			if (uri != null && uri.toString() != null) {
				url = uri.toString();
			} else {
				url = intent.getStringExtra("key_url");
			}
			// Page data is handed over only when non-empty, and before the URL is set.
			if (!TextUtils.isEmpty(mPageData)) {
				mWebView.setWebSDKPageData(mPageData);
			}
			mShareParams = intent.getStringExtra("shareparams");
			// With "key_with_common_params" true, the buildComGetParams values are appended as a
			// query, so for example "page?a=1" gains "&display=json" among the other pairs.
			if (withComParams) {
				url = getQueryUrl(url, buildComGetParams());
				mWebView.setLoadUrl(url);
			} else {
				mWebView.setLoadUrl(url);
			}
		}
	}

	@Override
	public void onPause() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5526, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5526, new Class[]{}, void.class);
		} else {
			super.onPause();
			try {
				// Errors from the web view's pause are printed and ignored, after the activity's
				// own pause has already run.
				mWebView.onPause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5527, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5527, new Class[]{}, void.class);
		} else {
			super.onResume();
			try {
				// The soft keyboard is hidden each time the page returns to the foreground.
				Utils.hideInputMethod(this);
				mWebView.onResume();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5528, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5528, new Class[]{}, void.class);
		} else {
			super.onDestroy();
			try {
				// The listener is removed before destroy, and mWebView is null afterwards.
				mWebView.removeUpdatableListener();
				mWebView.destroy();
				mWebView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5529, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5529, new Class[]{}, void.class);
		} else {
            // While a video is fullscreen, back does not reach the page; it only closes the video
            // below.
            if (!mIsFullscreen) {
                onBackClick();
            }
			try {
				// Called on every back press; with no video shown it just clears mIsFullscreen.
				// super.onBackPressed is never called, so back never finishes the activity
				// directly.
				mWebChromeClient.onHideCustomView();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 默认的分享按钮
	 */
	private void setShareBtnAutomatically() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5530, new Class[]{}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5530, new Class[]{}, void.class);
		} else {
			try {
				// All four keys are required; a missing key or bad JSON throws JSONException,
				// which is printed, and no share button is set.
				JSONObject shareJson = new JSONObject(mShareParams);
				String imgUrl = shareJson.getString("img_url");
				String title = shareJson.getString("title");
				String desc = shareJson.getString("desc");
				String linkUrl = shareJson.getString("link_url");
				updateShareBtn(title, imgUrl, desc, linkUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5531, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5531, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
			// Web, QR scanner and reload results are acted on only with RESULT_OK.
			if (resultCode == RESULT_OK && requestCode == WebViewUtils.TO_WEBVIEW_REQUEST) {
				mWebView.executeOnResult(data);
			}
			if (resultCode == RESULT_OK && requestCode == BaseShopKeeperWebView.REQUEST_CODE_QRSCANNER) {
				mWebView.onQrScannerReturn(data.getStringExtra("result"));
			}
			// A reload result closes this page and passes RESULT_OK up to its own caller.
			if (resultCode == RESULT_OK && requestCode == BaseShopKeeperWebView.REQUEST_CODE_RELOAD) {
				setResult(RESULT_OK);
				finish();
			}
			// From API 21 on, only request 100 is resolved here; the two else-if branches run only
			// on older versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {
					// parseResult turns the picker result into a Uri array, or null when
					// cancelled, and the callback is nulled so it is completed only once.
					uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
					uploadMessage = null;
				}
			} else if (requestCode == FILECHOOSER_RESULTCODE) {
				if (mUploadMessage != null) {
					// A cancelled pick or missing data still completes the callback, with null.
					Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
					mUploadMessage.onReceiveValue(result);
					mUploadMessage = null;
				}
			} else if (requestCode == REQUEST_SELECT_FILE) {
				// On older versions a request 100 result has no callback to deliver to, so a
				// failure toast is shown.
				Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void updateTitleText(final String title) {
		if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 5532, new Class[]{String.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 5532, new Class[]{String.class}, void.class);
		} else {
			changeTitle(title);
		}
		
	}

	@Override
	public void updateRightBtn(List<BaseShopKeeperWebView.BarData> barDatas) {
		if (PatchProxy.isSupport(new Object[]{barDatas}, this, changeQuickRedirect, false, 5533, new Class[]{List.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{barDatas}, this, changeQuickRedirect, false, 5533, new Class[]{List.class}, void.class);
		} else {
			// Old menu rows are removed first so they never pile up across updates.
			mMenuContainer.removeAllViews();
			if (barDatas.isEmpty()) {//0个按钮
				Util.hideView(mIvSecondIcon);
				return;
			}
			Util.showView(mIvSecondIcon);
			//单个按钮的处理
			if (barDatas.size() == 1) {
				// With one button, an icon URL is loaded into the second slot; otherwise the
				// button's title is shown as text there.
				if (!TextUtils.isEmpty(barDatas.get(0).icon)) {
					BaseShopKeeperWebView.BarData bar = barDatas.get(0);
					ImageLoader.loadImage(this, bar.icon, mIvSecondIcon);
					mIvSecondIcon.setOnClickListener(bar.onClickListener);
					mTvSecondIcon.setVisibility(View.GONE);
				} else {
					mTvSecondIcon.setVisibility(View.VISIBLE);
					mIvSecondIcon.setVisibility(View.GONE);
					mTvSecondIcon.setText(Utils.safe(barDatas.get(0).title));
					String titleColor = barDatas.get(0).titleColor;
					if (!TextUtils.isEmpty(titleColor)) {
						try {
							// A color like "0xFF3300" becomes "#FF3300" for Color.parseColor; an
							// unparseable value keeps the current color.
							mTvSecondIcon.setTextColor(Color.parseColor(titleColor.replace("0x", "#")));
						} catch (Exception e) {
							//not a color
						}
					}
					mTvSecondIcon.setOnClickListener(barDatas.get(0).onClickListener);
				}
				return;
			}

			//多个按钮的处理
			mIvSecondIcon.setImageDrawable(getResources().getDrawable(2130838345));
			for (int i = 0; i < barDatas.size(); i++) {
				BaseShopKeeperWebView.BarData barData = barDatas.get(i);
				boolean isLast = i == barDatas.size() - 1;
				mMenuContainer.addView(generateBarBtn(barData.icon, barData.title, barData.onClickListener, isLast));
			}
			mIvSecondIcon.setOnClickListener(new BaseBridgeWebActivity$1(this));
		}
	}

	@Override
	public void customRightBtn(List<BaseShopKeeperWebView.BarData> barDatas) {
		if (PatchProxy.isSupport(new Object[]{barDatas}, this, changeQuickRedirect, false, 5534, new Class[]{List.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{barDatas}, this, changeQuickRedirect, false, 5534, new Class[]{List.class}, void.class);
		} else {
			// All four slots are hidden first so leftovers from an earlier update disappear.
			mMenuContainer.removeAllViews();
			mIvFirstIcon.setVisibility(View.GONE);
			mIvSecondIcon.setVisibility(View.GONE);
			mTvFirstIcon.setVisibility(View.GONE);
			mTvSecondIcon.setVisibility(View.GONE);
			if (barDatas == null || barDatas.size() == 0) {
				Util.hideView(mIvSecondIcon);
				return;
			}
			// One or two buttons fill the first and second slots in order; three or more use the
			// popup menu.
			switch (barDatas.size()) {
			case 1:
			case 2:
				ImageView ivBtn;
				TextView tvBtn;
				for (int i = 0; i < barDatas.size(); i++) {
					if (i == 0) {
						ivBtn = mIvFirstIcon;
						tvBtn = mTvFirstIcon;
					} else {
						ivBtn = mIvSecondIcon;
						tvBtn = mTvSecondIcon;
					}
					BaseShopKeeperWebView.BarData barData = barDatas.get(i);
					// An icon takes precedence over a title; with neither, the slot stays hidden.
					if (!TextUtils.isEmpty(barData.icon)) {
						ImageLoader.loadImage(this, barData.icon, ivBtn);
						ivBtn.setOnClickListener(barData.onClickListener);
						ivBtn.setVisibility(View.VISIBLE);
					} else if (barData.title != null) {
						tvBtn.setVisibility(View.VISIBLE);
						tvBtn.setText(barData.title);
						tvBtn.setOnClickListener(barData.onClickListener);
						if (!TextUtils.isEmpty(barData.titleColor)) {
							try {
								tvBtn.setTextColor(Color.parseColor(barData.titleColor.replace("0x", "#")));
							} catch (Exception e) {
								//not a color
							}
						}
					}
				}
				break;
			default:
				// Only the first "selfIcon" entry is pinned to the first slot; it is removed from
				// the passed list, which changes the caller's list, and the loop stops.
				for (int i = 0; i < barDatas.size(); i++) {
					//自定义图标按钮固定在最左侧，并从菜单列表中移除
					if ((barDatas.get(i).type).equals("selfIcon")) {
						// Icon first, else text; with neither, the entry is still removed and
						// nothing is shown for it.
						if(!TextUtils.isEmpty(barDatas.get(i).icon)) {
							ImageLoader.loadImage(this, barDatas.get(i).icon,
									mIvFirstIcon);
							mIvFirstIcon.setOnClickListener(barDatas.get(i).onClickListener);
							mIvFirstIcon.setVisibility(View.VISIBLE);
						} else {
							if(!TextUtils.isEmpty(barDatas.get(i).title)) {
								mIvFirstIcon.setVisibility(View.GONE);
								mTvFirstIcon.setText(barDatas.get(i).title);
								if (!TextUtils.isEmpty(barDatas.get(i).titleColor)) {
									try {
										String color = barDatas.get(i).titleColor.replace("0x", "#");
										mTvFirstIcon.setTextColor(Color.parseColor(color));
									} catch (Exception e) {
										//not a color
									}
								}
								mTvFirstIcon.setOnClickListener(barDatas.get(i).onClickListener);
								mTvFirstIcon.setVisibility(View.VISIBLE);
							}

						}
						barDatas.remove(i);
						break;
					}
				}
				// The second slot becomes the menu trigger for the remaining entries; four buttons
				// including one selfIcon give a pinned button plus three menu rows.
				mIvSecondIcon.setImageResource(2130838345);
				mIvSecondIcon.setVisibility(View.VISIBLE);
				for (int i = 0; i < barDatas.size(); i++) {
					BaseShopKeeperWebView.BarData barData = barDatas.get(i);
					boolean isLast = i == barDatas.size() - 1;
					mMenuContainer.addView(generateBarBtn(barData.icon, barData.title, barData.onClickListener, isLast));
				}
				mIvSecondIcon.setOnClickListener(new BaseBridgeWebActivity$2(this));
				break;
			}
		}
		
	}

	@Override
	public void updateShareBtn(final String title, final String imgUrl, final String desc, final String linkUrl) {
		if (PatchProxy.isSupport(new Object[]{title, imgUrl, desc, linkUrl}, this, changeQuickRedirect, false, 5535, new Class[]{String.class, String.class, String.class, String.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{title, imgUrl, desc, linkUrl}, this, changeQuickRedirect, false, 5535, new Class[]{String.class, String.class, String.class, String.class}, void.class);
		} else {
			// The first slot becomes the share button; a later customRightBtn call hides it again.
			mIvFirstIcon.setVisibility(View.VISIBLE);
			mIvFirstIcon.setOnClickListener(new BaseBridgeWebActivity$3(this, title, desc, linkUrl, imgUrl));
		}
	}

	@Override
	public void notifyBtnClicked(BaseShopKeeperWebView.BarData barData) {
		if (PatchProxy.isSupport(new Object[]{barData}, this, changeQuickRedirect, false, 5536, new Class[]{BaseShopKeeperWebView.BarData.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{barData}, this, changeQuickRedirect, false, 5536, new Class[]{BaseShopKeeperWebView.BarData.class}, void.class);
		} else {
			// Closes the popup once a bar button has been clicked.
			if (mMenuPopwindow != null) {
				mMenuPopwindow.dismiss();
			}
		}
	}

	public View generateBarBtn(String iconUrl, String title, View.OnClickListener listener, boolean isLast) {
		if (PatchProxy.isSupport(new Object[]{iconUrl, title, listener, new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5537, new Class[]{String.class, String.class, View.OnClickListener.class, Boolean.TYPE}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{iconUrl, title, listener, new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5537, new Class[]{String.class, String.class, View.OnClickListener.class, Boolean.TYPE},
					View.class);
		} else {
			// 根布局
			final LinearLayout rootView = new LinearLayout(this);
			rootView.setOrientation(LinearLayout.VERTICAL);
			rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// 按钮icon与文字水平布局
			final LinearLayout linearLayout = new LinearLayout(this);
			// Each row is 40 dp tall and at least 150 dp wide, converted to pixels for this
			// screen.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dip2px(this, 40));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setLayoutParams(lp);
			linearLayout.setMinimumWidth(Util.dip2px(this, 150));

			// 按钮icon
			final ImageButton icon = new ImageButton(this);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp1.gravity = Gravity.CENTER;
			icon.setLayoutParams(lp1);
			icon.setBackgroundColor(getResources().getColor(2131558667));

			//按钮文字
			TextView textView = new TextView(this);
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			textView.setLayoutParams(lp3);
			textView.setText(title);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView.setTextColor(getResources().getColor(2131558671));
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setBackgroundColor(getResources().getColor(2131558667));

			//按钮及文字的背景
			linearLayout.setBackgroundColor(getResources().getColor(2131558667));
			// The icon is fetched asynchronously into the button by the Glide target; a row
			// without an icon URL shows text only, and a request that throws is printed.
			if (!TextUtils.isEmpty(iconUrl)) {
				try {
					BaseBridgeWebActivity$4 target = new BaseBridgeWebActivity$4(this, icon);
					Glide.with(this).load(iconUrl).asBitmap().into(target);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click listener sits on the whole row, not on the icon or the text alone.
			linearLayout.setOnClickListener(listener);
			linearLayout.addView(icon);
			linearLayout.addView(textView);

			// 按钮间隔分割线
			View line = new View(this);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
			line.setLayoutParams(lp2);
			line.setBackgroundColor(getResources().getColor(2131558671));

			rootView.addView(linearLayout);
			// The last row gets no divider, so n rows have n - 1 divider lines.
			if (!isLast) {
				rootView.addView(line);
			}
			return rootView;
		}
	}
	
	/**
	 * web返回按钮的回调
	 * @param result
	 */
	public void onBackResponse(String result) {
		if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 5538, new Class[]{String.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 5538, new Class[]{String.class}, void.class);
		} else {
			// "0" means the page handles back itself; "1" or "-1" go back in history, or finish at
			// the first page; any other value is ignored.
			if (Utils.isEmpty(result))
				return;
			if (result.equals("0"))
				return;
			if (result.equals("1") || result.equals("-1")) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		}
	}
	
	/**
	 * console中的返回
	 * @param log
	 */
	final void dispatchOnConsoleMessage(String log) {
		if (PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, 5539, new Class[]{String.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, 5539, new Class[]{String.class}, void.class);
		} else {
			if (Utils.isEmpty(log))
				return;
			try {
				// Messages are expected as JSON such as {"fnName":"onBack","return":"1"}, which
				// leads to onBackResponse("1"); plain log text fails to parse and is dropped
				// silently.
				JSONObject jsonResult = new JSONObject(log);
				String fnName = Utils.getValue(jsonResult, "fnName");
				String response = Utils.getValue(jsonResult, "return");
				if (!Utils.isEmpty(fnName)) {
					// Only onBack is recognized; other function names are ignored.
					switch (fnName) {
					case "onBack":
						onBackResponse(response);
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 拼接url
	 * @param url
	 * @param params
	 * @return
	 */
	private String getQueryUrl(String url, RequestParams params) {
		if (PatchProxy.isSupport(new Object[]{url, params}, this, changeQuickRedirect, false, 5540, new Class[]{String.class, RequestParams.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{url, params}, this, changeQuickRedirect, false, 5540, new Class[]{String.class, RequestParams.class}, String.class);
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(url);
			// "&" if the URL already has a query, otherwise "?"; a null URL appends the text
			// "null" and then starts the query with "?".
			String separator = url != null && url.contains("?") ? "&" : "?";
			if (params != null) {
				Map<String, String> urlParams = params.getUrlParams();
				if (urlParams != null && urlParams.size() > 0) {
					for (Map.Entry<String, String> entry : urlParams.entrySet()) {
						String key = entry.getKey();
						String value = entry.getValue();
						try {
							// The separator switches to "&" after the first pair, so "page" with k
							// = "a b" gives "page?k=a+b". Pairs follow the map's iteration order.
							sb.append(separator);
							separator = "&";
							// Keys and values are form-encoded as UTF-8, so a space becomes "+".
							sb.append(URLEncoder.encode(key, "UTF-8"));
							sb.append("=");
							sb.append(URLEncoder.encode(value, "UTF-8"));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			return sb.toString();
		}
	}

	/**
	 * 添加公共参数
	 *
	 * @return
	 */
	public static RequestParams buildComGetParams() {
		// Static, so it reads device data through the application context rather than an activity.
		if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 5541, new Class[]{}, RequestParams.class)) {
			return (RequestParams) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, 5541, new Class[]{}, RequestParams.class);
		} else {
			DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
			RequestParams params = new RequestParams();
			params.put("display", "json");
			params.put("channel", "mobile");
			// app_ver and serv_ver both carry the app version name.
			params.put("app_ver", deviceInfo.getAppVersionName());
			params.put("serv_ver", deviceInfo.getAppVersionName());
			params.put("os_ver", deviceInfo.getSysVersion());
			params.put("platform", deviceInfo.getDeviceModel());
			params.put("brand", Build.BRAND);
			// Tracking ids from BaseWebActivityTrackManager are copied in when present.
			ConcurrentHashMap<String, String> baiduIds = BaseWebActivityTrackManager.getInstance().getParams();
            if (baiduIds != null) {
                for (Map.Entry<String, String> entry : baiduIds.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
			}
			}
			params.put("from", "android");
            // "hardware" is added only when Util.isJihe() is true.
            if (Util.isJihe()) {
                params.put("hardware", "androidjihe");
            }
			// cuid
			try {
				// If the CUID lookup throws, the error is printed and the parameter is left out.
				String cuid = CommonParam.getCUID(DuApp.getAppContext());
				params.put("cuid", cuid);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// May be an empty string; see getWebviewVer.
			params.put("webview_ver",getWebviewVer());
			return params;
		}
	}

	private static String getWebviewVer() {
		if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 5542, new Class[]{}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, 5542, new Class[]{}, String.class);
		} else {
			String chromeVer = "";
			try {
				String defaultUA = "";
				// Below API 17 the user agent is not read, so the result stays empty.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					defaultUA = WebSettings.getDefaultUserAgent(DuApp.getAppContext());
				}
				// The user agent is split on spaces, and the text after "/" in a token starting
				// with "chrome" is taken, so "Chrome/X.Y" gives "X.Y"; the last such token wins.
				String[] splitedUA = defaultUA.split(" ");
				for (int i = 0; i < splitedUA.length; i++) {
					if (splitedUA[i].toLowerCase().startsWith("chrome")) {
						chromeVer = splitedUA[i].split("/")[1].toString();
					}
				}
			} catch (Exception e) {
				// Any failure, such as a "chrome" token without "/", is printed, and the value
				// found so far is returned.
				e.printStackTrace();
			}
			return chromeVer;
		}
	}

}
